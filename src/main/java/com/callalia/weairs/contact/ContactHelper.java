package com.callalia.weairs.contact;

import android.content.Context;

import com.callalia.weairs.contact.activity.UserProfileActivity;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

/** Contacts of the UI kit: a contact or its avatar opens the user's profile, a long press opens the chat. */
public class ContactHelper {

    public static void init() {
        NimUIKit.setContactEventListener(new ContactEventListener() {
            @Override
            public void onItemClick(Context context, String account) {
                openProfile(context, account);
            }

            @Override
            public void onItemLongClick(Context context, String account) {
                NimUIKit.startP2PSession(context, account);
            }

            @Override
            public void onAvatarClick(Context context, String account) {
                openProfile(context, account);
            }
        });
    }

    // UserProfileActivity takes the JSON of a contact-tree node (see ExpandAdapterNew)
    private static void openProfile(Context context, String account) {
        JsonObject node = new JsonObject();
        node.addProperty("IMid", account);
        node.addProperty("text", UserInfoHelper.getUserName(account));
        UserProfileActivity.start(context, node.toString(), "userData");
    }
}
