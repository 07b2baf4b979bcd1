/*
 * Runs a two-step phone sign-up screen. The first press of the register button checks the mobile
 * number, swaps its field for the code entry row and starts a 30-second resend countdown. Later
 * presses post the number to the registration URL once the code widget reports a complete entry.
 * The Gson-parsed reply picks the outcome: login screen, error toast, or an automatic NIM SDK
 * login that saves credentials, applies notification settings and opens the main screen. The
 * fields flag and codeEntered, the shared timer and the bound views carry the state between clicks
 * and callbacks.
 */
package com.callalia.weairs.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.callalia.weairs.R;
import com.callalia.weairs.bean.NewLoginBean;
import com.callalia.weairs.bean.NewRegisterData;
import com.callalia.weairs.config.BasuUrl;
import com.callalia.weairs.config.ToastHelper;
import com.callalia.weairs.config.preference.Preferences;
import com.callalia.weairs.config.preference.UserPreferences;
import com.callalia.weairs.contact.ContactHttpClient;
import com.callalia.weairs.db.DemoCache;
import com.callalia.weairs.net.HttpUtils;
import com.callalia.weairs.util.ProgressDialog;
import com.callalia.weairs.util.StatusBarUtils;
import com.callalia.weairs.widget.ClearableEditTextWithIcon;
import com.callalia.weairs.widget.PhoneCode;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends AppCompatActivity {
    private final String TAG = RegisterActivity.class.getSimpleName();
    ToolBarOptions options; // toolbar的参数
    private Toolbar toolbar;
    ClearableEditTextWithIcon edit_register_workNo, edit_register_account, edit_register_password;
    Button register_login_tip_register; // 注册按钮
    TextView txtTime; // 验证码时间
    TextView txtPhoneNumber; // 电话号码
    LinearLayout linCode; // 验证码输入框
    private PhoneCode pc_1;
    private AbortableFuture<LoginInfo> loginRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.tittle_back);// 修改状态栏颜色
        // setToolBar reads titleId and navigateId from these options; the back arrow is installed
        // only if options.isNeedNavigate is true, which is left at whatever NimToolBarOptions
        // sets.
        options = new NimToolBarOptions();
        options.titleId = R.string.register;
        options.navigateId = R.drawable.back;
        setToolBar(R.id.toolbar, options);
        // Every listener below dereferences these views, so the bindings must follow
        // setContentView and come before any click can arrive.
        edit_register_workNo = (ClearableEditTextWithIcon) findViewById(R.id.edit_register_workNo);
        edit_register_account = (ClearableEditTextWithIcon) findViewById(R.id.edit_register_account);
        edit_register_password = (ClearableEditTextWithIcon) findViewById(R.id.edit_register_password);
        txtTime = (TextView) findViewById(R.id.txtTime);
        linCode = (LinearLayout) findViewById(R.id.linCode);
        txtPhoneNumber = (TextView) findViewById(R.id.txtPhoneNumber);
        // The code row stays hidden until a number passes isPhone in the first register press,
        // which makes it visible.
        linCode.setVisibility(View.GONE);
        register_login_tip_register = (Button) findViewById(R.id.register_login_tip_register);
        edit_register_workNo.setIconResource(R.mipmap.user_pwd_lock_icon);
        edit_register_account.setIconResource(R.mipmap.icon_phone);
        edit_register_password.setIconResource(R.mipmap.user_account_icon);
        // 获取验证码
        txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are turned off so the countdown cannot be started again while it runs;
                // the timer's onFinish turns them back on for a resend.
                showTwo();
                // 当button被点击了的时候，启动倒计时
                timer.start();
                txtTime.setClickable(false);
            }
        });

        // 注册按钮
        register_login_tip_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击注册执行的事件
                if (flag == 0) {
                    // 手机号码验证(判断手机号码是否符合格式)
                    String phone = edit_register_account.getText().toString().trim();
                    // flag 0 is the number step. A valid number moves to the code step and is
                    // copied into txtPhoneNumber, because the input field is hidden from now on
                    // and the later register call reads the number from there. flag becomes 1 so
                    // the next press takes the else branch. Example: "13800138000" has 11
                    // characters and prefix 138, so it passes.
                    if (isPhone(phone)) {
                        linCode.setVisibility(View.VISIBLE);
                        edit_register_account.setVisibility(View.GONE);
                        timer.start();
                        txtTime.setClickable(false);
                        txtPhoneNumber.setText(phone);
                        showTwo();
                        // 将flag置为1,代表手机号码输入框已经消失,下次执行下面的方法
                        flag = 1;
                    } else {
                        ToastHelper.showToast(RegisterActivity.this, "请输入正确的手机号码格式");
                    }
                } else {
                    // In the code step a press does nothing until the PhoneCode widget has set
                    // codeEntered; register then receives the number held in txtPhoneNumber and a
                    // literal password.
                    if (codeEntered) {
                        // 验证码输入完成后注册
                        register(txtPhoneNumber.getText().toString().trim(), "123456");
                    }

                }
            }
        });
        // The widget reports a finished entry through onSucess, which is the only place
        // codeEntered changes.
        pc_1 = (PhoneCode) findViewById(R.id.pc_1);
        // 输入验证码监听
        pc_1.setOnInputListener(new PhoneCode.OnInputListener() {
            // Called by PhoneCode when the entry is complete; codeEntered then stays true for the
            // rest of this screen's life, since nothing here resets it.
            @Override
            public void onSucess(String code) {
                // 验证码输入完成
                codeEntered = true;
            }

            @Override
            public void onInput() {
            }
        });
    }

    // 用来标记注册按钮刷新方式
    int flag = 0;
    /**
     * Guards the second-step register call; false until the code widget reports a full entry.
     */
    boolean codeEntered = false;

    // 弹出验证码
    private void showTwo() {
        // 弹窗显示验证码
        new AlertDialog.Builder(this).setTitle("验证码")//设置对话框标题
                .setMessage("3876")//设置显示的内容
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                    // The confirm listener has no body. AlertDialog buttons dismiss the dialog
                    // after their listener runs, so either button closes it.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件
                        dialog.dismiss();
                    }

                }).create().show();//在按键响应事件中显示此对话框
    }

    // 倒数30秒后的 更改
    CountDownTimer timer = new CountDownTimer(30000, 1000) {
        // millisUntilFinished 还剩余的时间
        @Override
        public void onTick(long millisUntilFinished) {
            //到计时的过程中显示的
            txtTime.setText("还剩" + millisUntilFinished / 1000 + "秒");
        }

        // Runs once after 30000 ms. Before that, onTick shows whole seconds by integer division,
        // e.g. 29400 ms left shows 29. Making txtTime clickable again lets its listener show the
        // dialog and restart the countdown.
        @Override
        public void onFinish() {
            //计时完成后需要显示的文字与变化
            txtTime.setText("重新发送");
            txtTime.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown holds this screen and updates its views, so it stops with it.
        timer.cancel();
    }

    /**
     * The length check runs first, so only 11-character input reaches the regex. The pattern takes
     * a three-digit prefix from the listed ranges followed by exactly 8 digits. Example:
     * 15412345678 fails because 154 is not in 15([0-3]|[5-9]). A null argument throws on length(),
     * but the click handler always passes trimmed text.
     */
    public static boolean isPhone(String str) {
        if (str.length() != 11) {
            return false;
        } else {
            Pattern p1 = null;
            Matcher m = null;
            boolean b = false;
            p1 = Pattern.compile("^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(166)|(17[0135678])" +
                    "|(18[0-9])|(19[89]))\\d{8}$");  // 验证手机号
            m = p1.matcher(str);
            b = m.matches();
            return b;
        }
    }


    /**
     * 设置ToolBar
     *
     * @param toolBarId ToolBar的Id
     * @param options   各种附加功能
     */
    public void setToolBar(int toolBarId, ToolBarOptions options) {
        toolbar = (Toolbar) findViewById(toolBarId);
        toolbar.setBackgroundColor(getResources().getColor(R.color.tittle_back));
        if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        }
        // A non-empty titleString wins over titleId because it is applied second.
        if (!TextUtils.isEmpty(options.titleString)) {
            toolbar.setTitle(options.titleString);
        }
        if (options.logoId != 0) {
            toolbar.setLogo(options.logoId);
        }
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // The toolbar becomes the action bar only after its title, logo and colours are set.
        setSupportActionBar(toolbar);
        if (options.isNeedNavigate) {
            // 用返回按钮,退出时,回到登陆页面
            toolbar.setNavigationIcon(options.navigateId);
            toolbar.setContentInsetStartWithNavigation(0);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back opens LoginActivity as a new screen and finishes this one, rather than
                    // returning through the back stack.
                    startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                    finish();
                }
            });
        }
    }


    /**
     * 注册Nim
     */
    private void registerNim(final String userCode, final String userName, final String userPwd, final String successFlag) {
        // Two requests run in sequence: the IM account is created through ContactHttpClient, and
        // only on success does registerWeair run with the same values. userName fills both of the
        // first two arguments, and successFlag only adds to the toast text. Each request shows and
        // dismisses its own progress dialog, which is why the first is dismissed before the second
        // starts.
        if (!NetworkUtil.isNetAvailable(this)) {
            com.netease.nim.uikit.common.ToastHelper.showToast(this, R.string.network_is_not_available);
            return;
        }
        ProgressDialog.getInstance().show(this, "注册中.....");
        ContactHttpClient.getInstance().register(userName, userName, userPwd, new ContactHttpClient.ContactHttpCallback<Void>() {
            @Override
            public void onSuccess(Void s) {
                ToastHelper.showToast(RegisterActivity.this, "IM" + successFlag);
                ProgressDialog.getInstance().dismiss();
                registerWeair(userCode, userName, userPwd);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastHelper.showToast(RegisterActivity.this, getString(R.string.register_failed, String.valueOf(code), errorMsg));
                ProgressDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * 注册 Weair
     *
     * @param userCode    工号
     * @param userName    账号
     * @param userPwd     密码
     */
    private void registerWeair(String userCode, String userName, String userPwd) {
        // The query string is formed by appending each value directly after its key. Only the base
        // URL is logged, not the assembled one.
        ProgressDialog.getInstance().show(this);
        String url = new StringBuilder().append(BasuUrl.registerUrl)
                .append("?userName=").append(userName)
                .append("&userPwd=").append(userPwd)// 密码
                .append("&userCode=").append(userCode)
                .toString();
        Log.i("registerUrl-------->", BasuUrl.registerUrl);
        HttpUtils.getInstance().doRegist(url, new HttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response) {
                ProgressDialog.getInstance().dismiss();
                Log.i("registerResult-------->", response);
                try {
                    Gson gson = new Gson();
                    NewLoginBean loginBean = gson.fromJson(response, NewLoginBean.class);
                    String message = loginBean.getMessage();//获取返回信息
                    // Success with data whose text form is "1.0" means a new account; any other
                    // non-null data is reported as already registered. A null message or malformed
                    // JSON throws and ends in the catch below. The other known messages get their
                    // own toasts.
                    if (message.equals("成功") && loginBean.getData() != null) {//用户注册成功
                        if (String.valueOf(loginBean.getData()).equals("1.0")) {
                            ToastHelper.showToast(RegisterActivity.this, "账号注册成功");
                        } else {
                            ToastHelper.showToast(RegisterActivity.this, "账号已经注册,请直接登录");
                        }
                    } else if (message.equals("根据当前工号找不到对应用户")) {
                        ToastHelper.showToast(RegisterActivity.this, "工号不存在");
                    } else if (message.equals("already register")) {
                        ToastHelper.showToast(RegisterActivity.this, "账号已被占用");
                    } else {
                        ToastHelper.showToast(RegisterActivity.this, "注册失败,账号注册出现问题");
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        ToastHelper.showToast(RegisterActivity.this, "解析数据出错");
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                ProgressDialog.getInstance().dismiss();
                ToastHelper.showToast(RegisterActivity.this, "访问出错");
            }
        });
    }


    /**
     * Posts the number as a form field to the registration URL and passes null as the second
     * argument. The reply message is tested by substring, in order: already-registered text sends
     * the user to LoginActivity, success text starts the automatic login, and anything else is
     * shown as an error code. An empty or null response and parse errors get their own toasts,
     * while transport failure only shows a failure toast.
     */
    private void register(String phone, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("WejoMi", phone);
        map.put("WejoTxc", "");
        HttpUtils.getInstance().doPost(BasuUrl.registerUrl, null, map, new HttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (response != null && !response.equals("")) {
                        Gson gson = new Gson();
                        NewRegisterData data = gson.fromJson(response, NewRegisterData.class);
                        if (data.getMessage().contains("已经注册")) {
                            ToastHelper.showToast(RegisterActivity.this, data.getMessage() + ",可直接登录");
                            Intent intent = new Intent();
                            intent.setClass(RegisterActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (data.getMessage().contains("成功")) {
                            // The automatic login uses the phone number as the account and a
                            // literal password.
                            ToastHelper.showToast(RegisterActivity.this, "注册成功");
                            // 当注册成功之后，自动登录
                            login(phone,"123456");
                        } else {
                            ToastHelper.showToast(RegisterActivity.this, "注册失败，错误码:" + data.getMessage());
                        }
                    } else {
                        ToastHelper.showToast(RegisterActivity.this, "访问数据出错");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showToast(RegisterActivity.this, "解析数据出错");
                }
            }

            @Override
            public void onFailure(Exception e) {
                com.netease.nim.uikit.common.ToastHelper.showToast(RegisterActivity.this, "注册失败");
            }
        });

    }

    /**************************************************网易云信的登陆方法 **************************************************/
    private void login(final String phone, final String passWord) {
        // The progress dialog opened here is closed through onLoginDone on each of the three
        // callback paths. The result arrives asynchronously through the callback attached to the
        // SDK's login call.
        ProgressDialog.getInstance().show(this);
        LoginInfo info = new LoginInfo(phone, passWord);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        onLoginDone();
                        // Credentials and notification settings are stored before NewMainActivity
                        // starts, and this screen then finishes. The extra "value" carries this
                        // class's name.
                        saveLoginInfo(phone, passWord);//将账号跟密码传递
                        // 初始化消息提醒配置
                        initNotificationConfig();
                        Intent intent = new Intent();
                        intent.putExtra("value", "RegisterActivity");
                        NewMainActivity.start(RegisterActivity.this, intent);
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        onLoginDone();
                        // Codes 302 and 404 share the generic login-failed message; any other code
                        // is shown in its raw form.
                        if (code == 302 || code == 404) {
                            ToastHelper.showToast(RegisterActivity.this, R.string.login_failed);
                        } else {
                            ToastHelper.showToast(RegisterActivity.this, "登录失败，错误码:" + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastHelper.showToast(RegisterActivity.this, R.string.login_exception);
                        onLoginDone();
                    }
                };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    // 登陆完成
    private void onLoginDone() {
        ProgressDialog.getInstance().dismiss();
    }

    // 保存账号 密码
    private void saveLoginInfo(final String account, final String password) {
        // The token is derived by tokenFromPassword, and the raw password is saved separately as
        // well. The account is also set in DemoCache.
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(tokenFromPassword(password));
        Preferences.saveKeyUserPassword(password);
        // 初始化内存缓存
        DemoCache.setAccount(account);
    }

    // 初始化
    private void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // When no status-bar config is stored yet, the DemoCache default is saved, so later runs
        // read it from preferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * MD5 hashing applies only when the manifest app key equals one of the two literal keys
     * compared here. Otherwise, including when readAppKey returns null, the password itself is
     * returned as the token.
     */
    private String tokenFromPassword(String password) {
        String appKey = readAppKey(this);
        boolean isDemo = "YOUR_NIM_DEMO_APP_KEY_1".equals(appKey)
                || "YOUR_NIM_DEMO_APP_KEY_2".equals(appKey);

        return isDemo ? MD5.getStringMD5(password) : password;
    }

    /**
     * Reads the app key from the manifest meta-data. Any exception, including a null metaData
     * bundle, is printed and returns null.
     */
    private static String readAppKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
