package com.callalia.weairs.chatroom;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Chat rooms of the UI kit: a member's avatar opens the contact's profile (ContactHelper's listener). */
public class ChatRoomSessionHelper {

    public static void init() {
        NimUIKit.setChatRoomSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                NimUIKit.getContactEventListener().onAvatarClick(context, message.getFromAccount());
            }
        });
    }
}
