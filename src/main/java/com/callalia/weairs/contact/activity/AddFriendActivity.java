/*
 * A screen with one account field and a button. A click trims the text and rejects it if empty,
 * then sends it to the IM friend service as a direct add with an empty message and reports the
 * outcome by toast. The screen stays open and passes no result back.
 */
package com.callalia.weairs.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.callalia.weairs.R;

/**
 * Adds the IM account typed in as a friend.
 */
public class AddFriendActivity extends UI {

    /**
     * Started from any context with startActivity. There are no extras, since the account is typed
     * in on this screen.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AddFriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_friend_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.circle_add_friend;
        setToolBar(R.id.toolbar, options);

        // Declared final so the click listener can read the field's current text at click time.
        final EditText accountEdit = findView(R.id.add_friend_account);
        findView(R.id.add_friend_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces counts as empty and no request is
                // sent.
                String account = accountEdit.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastHelper.showToast(AddFriendActivity.this, "请输入帐号");
                    return;
                }
                // The request is asynchronous and the click returns at once. One of the three
                // callbacks below later shows the outcome.
                NIMClient.getService(FriendService.class)
                        .addFriend(new AddFriendData(account, VerifyType.DIRECT_ADD, ""))
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                ToastHelper.showToast(AddFriendActivity.this, "添加好友成功");
                            }

                            @Override
                            public void onFailed(int code) {
                                // onFailed carries the SDK's error code, which is appended to the
                                // failure text. onException gets a throwable and no code, so only
                                // the plain text is shown.
                                ToastHelper.showToast(AddFriendActivity.this, "添加好友失败：" + code);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                ToastHelper.showToast(AddFriendActivity.this, "添加好友失败");
                            }
                        });
            }
        });
    }
}
