/*
 * Sets up the app process and keeps a few app-wide values in static fields. attachBaseContext
 * installs MultiDex and records the instance. onCreate then starts the NIM SDK with any saved
 * login in every process. In the main process only, it also registers push handling and
 * initializes the red packet client, PinYin, UIKit, notifications, NIMInitManager and the
 * audio/video and RTS kits. Last, in every process, it starts the X5 web core. Other classes read
 * and write the login data, version name and flags through the static members.
 */
package com.callalia.weairs;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.rtskit.RTSKit;
import com.netease.nim.rtskit.api.config.RTSOptions;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.smtt.sdk.QbSdk;
import com.callalia.weairs.activity.NewMainActivity;
import com.callalia.weairs.bean.LoginDataNew;
import com.callalia.weairs.chatroom.ChatRoomSessionHelper;
import com.callalia.weairs.common.util.LogHelper;
import com.callalia.weairs.config.NimSDKOptionConfig;
import com.callalia.weairs.config.RTSHelper;
import com.callalia.weairs.config.crash.AppCrashHandler;
import com.callalia.weairs.config.preference.Preferences;
import com.callalia.weairs.config.preference.UserPreferences;
import com.callalia.weairs.config.redpacket.NIMRedPacketClient;
import com.callalia.weairs.config.session.NimDemoLocationProvider;
import com.callalia.weairs.config.session.SessionHelper;
import com.callalia.weairs.contact.ContactHelper;
import com.callalia.weairs.db.DemoCache;
import com.callalia.weairs.event.DemoOnlineStateContentProvider;
import com.callalia.weairs.main.activity.WelcomeActivity;
import com.callalia.weairs.mixpush.DemoMixPushMessageHandler;
import com.callalia.weairs.mixpush.DemoPushContentProvider;

public class MyApplication extends Application {

    /**
     * Assigned in attachBaseContext, which runs before onCreate, so getApplication returns null
     * only if called before the framework attaches the base context.
     */
    private static MyApplication myApplication;
    private static LoginDataNew loginDataNew;
    private static String versionName = "";

    public static int readyFlag = 0;
    public static int arrpovalFlag = 0;
    public static String instanceId = "";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before any class from a secondary dex file is loaded;
        // installing it later could leave those classes unresolvable on devices without native
        // multidex.
        MultiDex.install(this);
        myApplication = this;
    }

    public static MyApplication getApplication() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LeakCanary.isInAnalyzerProcess(this);

        // DemoCache gets its context before the next statement, because getLoginInfo writes the
        // account into DemoCache while building the login argument.
        DemoCache.setContext(this);

        // Runs in every process, outside the main-process check below; getLoginInfo yields null
        // when no account or token is saved.
        NIMClient.init(this, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));

        AppCrashHandler.getInstance(this);

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            // 添加app push第三方辅助通道
            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());

            // init redpacket
            NIMRedPacketClient.init(this);
            Log.i("sdfasdf--------->", "sadfasdfaSf");
            // PinYin.init comes before validate, which works on the data set up by init.
            PinYin.init(this);
            PinYin.validate();
            // 初始化UIKit
            initUIKit();
            // Applies the user's stored notification setting once UIKit is up.
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            NIMInitManager.getInstance().init(true);

            // Runs after initUIKit because the user info provider set inside initAVChatKit
            // delegates to NimUIKit.getUserInfoProvider().
            initAVChatKit();
            initRTSKit();
        }
        // The X5 setup below sits outside the main-process branch, so every process starts it; the
        // callback only logs whether the view init finished.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5内核初始化完成的回调
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
        // 允许非wifi网络下载x5内核
        QbSdk.setDownloadWithoutWifi(true);
    }

    /**
     * RTSKit must be initialized before RTSHelper.init; its logout hook calls
     * NewMainActivity.logout(context, true), the same call the audio/video kit uses.
     */
    private void initRTSKit() {
        RTSOptions option = new RTSOptions() {
            @Override
            public void logout(Context context) {
                NewMainActivity.logout(context, true);
            }
        };

        RTSKit.init(option);
        RTSHelper.init();
    }

    /**
     * 音视频模块初始化
     */
    private void initAVChatKit() {
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {
                NewMainActivity.logout(context, true);
            }
        };

        // The kit opens WelcomeActivity as its entry screen and uses this drawable for its
        // notification icon.
        avChatOptions.entranceActivity = WelcomeActivity.class;
        avChatOptions.notificationIconRes = R.drawable.ic_stat_notify_msg;
        AVChatKit.init(avChatOptions);

        // 初始化日志系统
        LogHelper.init();
        // 设置用户相关资料提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });
        // 设置群组数据提供者
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return TeamHelper.getDisplayNameWithoutMe(teamId, account);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return TeamHelper.getTeamMemberDisplayName(teamId, account);
            }
        });
    }

    /**
     * NimUIKit.init has to come first, since the setters and helper inits that follow register
     * into the initialized kit.
     */
    private void initUIKit() {
        // 初始化
        NimUIKit.init(this, buildUIKitOptions());

        // 设置地理位置提供者
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());

        // 会话窗口的定制初始化。
        SessionHelper.init(this);

        // 聊天室聊天窗口的定制初始化。
        ChatRoomSessionHelper.init();

        // 通讯录列表定制初始化
        ContactHelper.init();

        // 设置自定义推送文案及在线状态内容提供者
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    /**
     * The UIKit cache folder is a subfolder of the SDK cache directory: if getAppCacheDir returns
     * D, UIKit uses D + "/app".
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }

    // 如果已经存在用户登录信息，返回LoginInfo，否则返回null即可
    private LoginInfo getLoginInfo() {
        // Returns login info only when both the saved account and token are non-empty;
        // TextUtils.isEmpty treats null as empty, so a missing value also yields null.
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // Only the cached copy is lowercased, while LoginInfo keeps the stored case: an
            // account "Bob" is cached as "bob" but logged in as "Bob".
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    public static void setLoginDataNew(LoginDataNew loginDataNew) {
        MyApplication.loginDataNew = loginDataNew;
    }

    public static LoginDataNew getLoginDataNew() {
        // Both branches give the same result, the stored value or null if nothing has been set.
        if (loginDataNew != null) {
            return loginDataNew;
        } else {
            return null;
        }
    }

    public static void setVersionName(String versionName) {
        MyApplication.versionName = versionName;
    }

    public static String getVersionName() {
        // Needs a non-null stored value, because after setVersionName(null) this equals call
        // throws NullPointerException; otherwise it returns the stored string, which starts as "".
        if (!versionName.equals("")) {
            return versionName;
        } else {
            return "";
        }
    }

}
