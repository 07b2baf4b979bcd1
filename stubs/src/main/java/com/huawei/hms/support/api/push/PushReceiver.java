// Stand-in for Huawei HMS push's PushReceiver: a BroadcastReceiver that hands the push service's broadcasts
// to its callbacks. Broadcasts (declare them in the manifest's intent-filter of the subclass):
//   "com.huawei.android.push.intent.REGISTRATION": extra "device_token" = the token as UTF-8 byte[]
//       (a String is taken too) -> onToken(context, token, extras)
//   "com.huawei.intent.action.PUSH_STATE": extra "push_state" boolean -> onPushState(context, state)
//   "com.huawei.android.push.intent.RECEIVE": extra "msg_data" byte[] -> onPushMsg(context, data, extras)
//   "com.huawei.android.push.intent.CLICK": a notification was opened -> onEvent(context, NOTIFICATION_OPENED, extras)
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.Charset;

public abstract class PushReceiver extends BroadcastReceiver {
    private static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    private static final String ACTION_PUSH_STATE = "com.huawei.intent.action.PUSH_STATE";
    private static final String ACTION_PUSH_MESSAGE = "com.huawei.android.push.intent.RECEIVE";
    private static final String ACTION_CLICK = "com.huawei.android.push.intent.CLICK";

    public enum Event {
        NOTIFICATION_OPENED
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_TOKEN.equals(action)) {
            Object token = extras.get("device_token");
            onToken(context, token instanceof byte[] ? new String((byte[]) token, Charset.forName("UTF-8"))
                    : (String) token, extras);
        } else if (ACTION_PUSH_STATE.equals(action)) {
            onPushState(context, extras.getBoolean("push_state"));
        } else if (ACTION_PUSH_MESSAGE.equals(action)) {
            onPushMsg(context, extras.getByteArray("msg_data"), extras);
        } else if (ACTION_CLICK.equals(action)) {
            onEvent(context, Event.NOTIFICATION_OPENED, extras);
        }
    }

    /** The push token of this device. */
    public abstract void onToken(Context context, String token, Bundle extras);

    /** Whether the push connection is up. */
    public abstract void onPushState(Context context, boolean pushState);

    /** A pass-through message; true when it was handled. */
    public abstract boolean onPushMsg(Context context, byte[] msg, Bundle bundle);

    /** A notification event. */
    public abstract void onEvent(Context context, Event event, Bundle extras);
}
