/*
 * Reads the user from a JSON extra that may use either key naming, and closes at once with a toast
 * when no account is found. The add and remove buttons follow the friend service's isMyFriend
 * answer and are refreshed after each successful add or remove. account is set in onCreate and
 * read by every click handler.
 */
package com.callalia.weairs.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.callalia.weairs.R;

import org.json.JSONObject;

/**
 * Profile of a user with an IM account, from the JSON of a contact-tree node ("text", "IMid") or
 * of a CompanyList child ("USER_NAME", "IM_ID"): name, account, avatar, add or remove friend,
 * and chat.
 */
public class UserProfileActivity extends UI {

    /**
     * Set once in onCreate, and not empty past the check there. The avatar, the friend calls and
     * the chat all use it.
     */
    private String account;
    private Button addFriendBtn;
    private Button removeFriendBtn;

    /**
     * The JSON string goes into the extra named json, which onCreate parses.
     */
    public static void start(Context context, String json, String flag) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile_activity);
        String name;
        try {
            JSONObject user = new JSONObject(getIntent().getStringExtra("json"));
            // optString with a fallback means a tree node's IMid wins, otherwise a CompanyList
            // child's IM_ID is used. For example, {"IM_ID":"a1"} gives a1, and with neither key
            // the account comes back empty.
            account = user.optString("IMid", user.optString("IM_ID"));
            name = user.optString("text", user.optString("USER_NAME"));
        } catch (Exception e) {
            e.printStackTrace();
            account = null;
            name = null;
        }
        if (TextUtils.isEmpty(account)) {
            ToastHelper.showToast(this, "传入的帐号为空");
            // finish() is followed by return, so no views or listeners are set up for a profile
            // without an account.
            finish();
            return;
        }
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.user_profile;
        setToolBar(R.id.toolbar, options);

        HeadImageView headImageView = findView(R.id.user_head_image);
        headImageView.loadBuddyAvatar(account);
        TextView nameText = findView(R.id.user_name);
        nameText.setText(name);
        TextView accountText = findView(R.id.user_account);
        // The account is formatted into the circle_account string resource.
        accountText.setText(getString(R.string.circle_account, account));
        addFriendBtn = findView(R.id.add_buddy);
        removeFriendBtn = findView(R.id.remove_buddy);
        // Runs before the listeners are set, so the right button is showing from the start.
        updateFriendButtons();

        addFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NIMClient.getService(FriendService.class)
                        .addFriend(new AddFriendData(account, VerifyType.DIRECT_ADD, ""))
                        .setCallback(friendCallback("添加好友成功", "添加好友失败"));
            }
        });
        removeFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NIMClient.getService(FriendService.class).deleteFriend(account)
                        .setCallback(friendCallback("删除好友成功", "删除好友失败"));
            }
        });
        findView(R.id.begin_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NimUIKit.startP2PSession(UserProfileActivity.this, account);
            }
        });
    }

    private void updateFriendButtons() {
        // GONE takes the hidden button out of the layout, so exactly one of add and remove is
        // visible.
        boolean friend = NIMClient.getService(FriendService.class).isMyFriend(account);
        addFriendBtn.setVisibility(friend ? View.GONE : View.VISIBLE);
        removeFriendBtn.setVisibility(friend ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared by add and remove. Success shows its text and re-reads the friendship so the buttons
     * swap. Failure only shows a toast and leaves the buttons as they were, with the SDK code
     * appended on onFailed.
     */
    private RequestCallback<Void> friendCallback(final String success, final String failure) {
        return new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                ToastHelper.showToast(UserProfileActivity.this, success);
                updateFriendButtons();
            }

            @Override
            public void onFailed(int code) {
                ToastHelper.showToast(UserProfileActivity.this, failure + "：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(UserProfileActivity.this, failure);
            }
        };
    }
}
