/*
 * Shows one user's profile screen. start() launches it with the account as an intent extra.
 * onCreate rejects an empty account, sets up the toolbar and an edit action shown only for the
 * logged-in user's own account, binds the views, then requests the user's detail over HTTP. The
 * response is parsed with Gson into DetailData, and its first entry fills the name, employee
 * number, gender icon and the seven attribute rows. A progress dialog stays up for the request,
 * and the friend-button and user-info helpers read NIM SDK state for the same account.
 */
package com.callalia.weairs.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.callalia.weairs.R;
import com.callalia.weairs.bean.DetailData;
import com.callalia.weairs.config.BasuUrl;
import com.callalia.weairs.db.DemoCache;
import com.callalia.weairs.net.HttpUtils;
import com.callalia.weairs.util.ProgressDialog;

public class UserProfileActivityNR extends UI {
    private static final String TAG = UserProfileActivityNR.class.getSimpleName();

    private static String flag;
    private String account;
    private HeadImageView headImageView;
    private TextView nameText;
    private ImageView genderImage;
    private Button addFriendBtn;
    private Button removeFriendBtn;
    private Button chatBtn;
    private TextView accountText;
    private RelativeLayout phone, country, address, departName;
    private RelativeLayout flyDate, entryDate, birthday;

    ListView listView;

    /**
     * The flag argument goes into a static field shared by every instance rather than into the
     * intent. FLAG_ACTIVITY_SINGLE_TOP makes Android reuse an instance already at the top of the
     * task instead of stacking a second one.
     */
    public static void start(Context context, String account, String flag) {
        Intent intent = new Intent();
        intent.setClass(context, UserProfileActivityNR.class);
        UserProfileActivityNR.flag = flag;
        intent.putExtra("account", account);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_profile_activitynr);

        account = getIntent().getStringExtra("account");
        // A missing or empty extra ends the screen before any view or request uses the account.
        // The return is needed because finish() does not stop the rest of onCreate from running.
        if (TextUtils.isEmpty(account)) {
            ToastHelper.showToast(this, "传入的帐号为空");
            finish();

            return;
        }

        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.user_profile;
        setToolBar(R.id.toolbar, options);
        // All three calls need the content view set above. getUserDetail runs last because its
        // callback writes into the views bound by findViews.
        initActionbar();
        findViews();
        getUserDetail(account);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void updateToggleView() {
        updateUserOperatorView();
    }

    private void updateUserOperatorView() {
        // button visible
        chatBtn.setVisibility(View.VISIBLE);
            // The add and remove buttons are kept mutually exclusive based on whether
            // FriendService reports the account as a friend, while chat is shown in both cases.
            if (NIMClient.getService(FriendService.class).isMyFriend(account)) {
                removeFriendBtn.setVisibility(View.VISIBLE);
                addFriendBtn.setVisibility(View.GONE);
            } else {
                addFriendBtn.setVisibility(View.VISIBLE);
                removeFriendBtn.setVisibility(View.GONE);
            }
    }



    private void updateUserInfo() {
        // The provider's stored info is tried first. When it returns null, an async fetch is made,
        // and its callback refreshes the view whatever the success flag says.
        NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo != null) {
            updateUserInfoView();
        } else {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(account, new SimpleCallback<NimUserInfo>() {
                @Override
                public void onResult(boolean success, NimUserInfo result, int code) {
                    updateUserInfoView();
                }
            });
        }
    }

    private void updateUserInfoView() {
        headImageView.loadBuddyAvatar(account);
        // The name comes from UserInfoHelper only for the logged-in user's own account. Other
        // accounts get their name from the HTTP detail in initViewData.
        if(TextUtils.equals(account, DemoCache.getAccount())){
            nameText.setText(UserInfoHelper.getUserName(account));
        }
        // The provider is read again only to log when no info is available for the account.
        NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo == null) {
            LogUtil.e(TAG, "userInfo is null when updateUserInfoView");
        }
    }

    private void findViews() {
        listView = findView(R.id.listView);
        headImageView = (HeadImageView) findView(R.id.user_head_image);
        // The avatar is loaded as soon as the view is bound, so it appears before the detail
        // request returns.
        headImageView.loadBuddyAvatar(account);
        nameText = (TextView) findView(R.id.user_name);
        genderImage = (ImageView) findView(R.id.gender_img);
        accountText = (TextView) findView(R.id.user_account);

        departName = (RelativeLayout) findView(R.id.departName);
        address = (RelativeLayout) findView(R.id.address);
        country = (RelativeLayout) findView(R.id.country);
        birthday = (RelativeLayout) findView(R.id.birthday);
        entryDate = (RelativeLayout) findView(R.id.entryDate);
        flyDate = (RelativeLayout) findView(R.id.flyDate);
        phone = (RelativeLayout) findView(R.id.phone);

    }

    private void initViewData(DetailData.DataBean bean) {
        nameText.setText(bean.getReviewEnd());

        accountText.setText("工号:" + bean.getEmployeeId());
        // "M" selects the male icon and "W" the female icon, and any other value hides the icon. A
        // null gender throws here, which the try block in onSuccess catches and reports with the
        // parse-error toast.
        if (bean.getGender().equals("M")) {
            genderImage.setVisibility(View.VISIBLE);
            genderImage.setBackgroundResource(R.drawable.nim_male);
        } else if (bean.getGender().equals("W")) {
            genderImage.setVisibility(View.VISIBLE);
            genderImage.setBackgroundResource(R.drawable.nim_female);
        } else {
            genderImage.setVisibility(View.GONE);
        }

        // Each row layout holds its own TextView with the id attribute, so the search is scoped to
        // that row. Java string concatenation prints a null value as "null" after the label.
        TextView textView = departName.findViewById(R.id.attribute);
        textView.setText("部门：" + bean.getGender());

        textView = address.findViewById(R.id.attribute);
        textView.setText("籍贯：" + bean.getNativePlace());

        textView = country.findViewById(R.id.attribute);
        textView.setText("国籍：" + bean.getUnitName());

        textView = birthday.findViewById(R.id.attribute);
        textView.setText("出生日期：" + bean.getBirthDate());

        textView = entryDate.findViewById(R.id.attribute);
        textView.setText("入职日期：" + bean.getEntryDate());

        textView = flyDate.findViewById(R.id.attribute);
        textView.setText("开飞日期：" + bean.getDeliveryAddress());

        textView = phone.findViewById(R.id.attribute);
        textView.setText("手机号：" + bean.getPaymentMethod());
    }

    /**
     * 获取用户详细信息
     */
    private void getUserDetail(String userAccount) {
        // The dialog is a shared singleton. Both onSuccess and onFailure dismiss it, so it closes
        // whichever way the request ends.
        ProgressDialog.getInstance().show(UserProfileActivityNR.this);
        Log.i(TAG, "get--------params: " + userAccount);
        // The account is sent as the userCode query parameter, and the second argument is passed
        // as null.
        HttpUtils.getInstance().doGet(BasuUrl.userDetailUrl + "?userCode=" + userAccount, null, new HttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String response) {
                ProgressDialog.getInstance().dismiss();
                try {
                    // A null or empty body shows the data-error toast without parsing. Only the
                    // first entry of getData() is used; an empty list throws, and the catch turns
                    // that into the parse-error toast.
                    if (response != null && !response.equals("")) {
                        DetailData detailData = new Gson().fromJson(response, DetailData.class);
                        initViewData(detailData.getData().get(0));
                    } else {
                        ToastHelper.showToast(UserProfileActivityNR.this, "访问数据出错");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showToast(UserProfileActivityNR.this, "解析数据出错");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ProgressDialog.getInstance().dismiss();

                ToastHelper.showToast(UserProfileActivityNR.this, "访问出错");
            }
        });
    }

    private void initActionbar() {
        // For any other account the edit text is hidden, and the early return leaves it without a
        // click listener. For the user's own account, a click opens UserProfileSettingActivity for
        // that account.
        TextView edit = (TextView) findView(R.id.action_bar_right_clickable_textview);
        if(!TextUtils.equals(account, DemoCache.getAccount())){
            edit.setVisibility(View.GONE);
            return;
        }else{
            edit.setVisibility(View.VISIBLE);
        }

        edit.setText(R.string.edit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileSettingActivity.start(UserProfileActivityNR.this, account);
            }
        });
    }
}
