package com.callalia.weairs.config.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Chat sessions of the UI kit: a sender's avatar opens the contact's profile (ContactHelper's listener). */
public class SessionHelper {

    public static void init(Context context) {
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                NimUIKit.getContactEventListener().onAvatarClick(context, message.getFromAccount());
            }
        });
    }
}
