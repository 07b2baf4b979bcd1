/*
 * Sends the two push broadcasts through the application context, idles the main looper so their
 * receiver runs, and then searches Robolectric's captured log for the tag and message each should
 * leave. The token is sent as a byte array and is expected in the log as text; the boolean state
 * is expected as "true".
 */
package com.callalia.weairs;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Huawei push broadcasts reach the manifest-declared MYHWPushMessageReceiver, which logs them. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    /**
     * Scans every log line captured so far; the tag and the message must both match exactly.
     */
    private boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (tag.equals(item.tag) && msg.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tokenAndStateBroadcastsAreLogged() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION")
                .putExtra("device_token", "tok-42".getBytes()));
        context.sendBroadcast(new Intent("com.huawei.intent.action.PUSH_STATE").putExtra("push_state", true));
        // sendBroadcast only queues delivery; idling the looper runs the receiver before the log
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("MYHWPushMessageReceiver----token", "tok-42"));
        assertTrue(logged("MYHWPushMessageReceiver---pushState", "true"));
    }
}
