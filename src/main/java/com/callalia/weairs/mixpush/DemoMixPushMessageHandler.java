/*
 * Handles clicks on vendor push notifications for the IM SDK's mix push, and clears the app's
 * notifications.
 */
package com.callalia.weairs.mixpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.callalia.weairs.db.DemoCache;
import com.callalia.weairs.main.activity.WelcomeActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import java.util.Map;

/** Vendor (mix) push: an opened message push opens the app and the chat with its sender; sign-in clears pushes. */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        String sessionId = payload.get(DemoPushContentProvider.KEY_SESSION_ID);
        // A payload without the sender account, such as one not built by DemoPushContentProvider,
        // is not handled here and false is returned.
        if (sessionId == null) {
            return false;
        }
        // NEW_TASK is needed because context need not be an Activity; the welcome screen is
        // started before the chat opens on top.
        context.startActivity(new Intent(context, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        NimUIKit.startP2PSession(context, sessionId);
        return true;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        ((NotificationManager) DemoCache.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        return true;
    }
}
