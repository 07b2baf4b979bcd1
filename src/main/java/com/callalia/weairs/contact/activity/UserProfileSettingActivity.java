/*
 * The signed-in user's settings screen. The account arrives as an intent extra from start, and the
 * nickname field is prefilled from the UI kit's name for it. Save sends only the Name field
 * through UserService.updateUserInfo and reports the result by toast. Logout calls
 * NewMainActivity.logout and then closes this screen.
 */
package com.callalia.weairs.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.callalia.weairs.R;
import com.callalia.weairs.activity.NewMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's own profile: the nickname is saved to the IM user info; log-out.
 */
public class UserProfileSettingActivity extends UI {

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, UserProfileSettingActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile_setting_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.circle_setting;
        setToolBar(R.id.toolbar, options);

        // Only this extra names the user. It is shown in the circle_account string and used to
        // look up the current nickname.
        String account = getIntent().getStringExtra("account");
        TextView accountText = findView(R.id.setting_account);
        accountText.setText(getString(R.string.circle_account, account));
        final EditText nickEdit = findView(R.id.setting_nickname);
        // The field is final, so the save listener reads whatever text it holds at click time, not
        // this prefilled value.
        nickEdit.setText(UserInfoHelper.getUserName(account));

        findView(R.id.setting_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the Name entry is put in the map, so the nickname is the only field this
                // request sends.
                Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
                // The text is trimmed, and an empty result is not stopped but sent as is.
                fields.put(UserInfoFieldEnum.Name, nickEdit.getText().toString().trim());
                NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ToastHelper.showToast(UserProfileSettingActivity.this, "昵称已保存");
                    }

                    @Override
                    public void onFailed(int code) {
                        // onFailed appends the SDK's error code to the failure text. onException
                        // has no code, so it shows the plain text.
                        ToastHelper.showToast(UserProfileSettingActivity.this, "保存失败：" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastHelper.showToast(UserProfileSettingActivity.this, "保存失败");
                    }
                });
            }
        });
        findView(R.id.setting_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs with this activity as its context first, and the screen finishes
                // only afterwards.
                NewMainActivity.logout(UserProfileSettingActivity.this, true);
                finish();
            }
        });
    }
}
