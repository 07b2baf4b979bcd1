// Stand-in for the NetEase IM SDK's internal message notifier: a status bar notification for each received
// message while notifications are on and a StatusBarNotificationConfig is set. Not part of the real API.
package com.netease.nimlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.user.UserInfoRecord;

public final class MessageNotifier {
    private static final String CHANNEL = "nim_message";

    private MessageNotifier() {
    }

    /** Title: the sender's user name (else the message's nick, else the account); text: the content. */
    public static void notifyReceived(IMMessage message) {
        if (ImCloud.activeNotificationConfig() == null) {
            return;
        }
        Context context = ImCloud.context();
        UserInfoRecord sender = ImCloud.knownUser(message.getFromAccount());
        String title = sender != null && !TextUtils.isEmpty(sender.getName()) ? sender.getName() : message.getFromNick();
        if (TextUtils.isEmpty(title)) {
            title = message.getFromAccount();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message.getContent())
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(message.getFromAccount(), 0, builder.build());
    }
}
