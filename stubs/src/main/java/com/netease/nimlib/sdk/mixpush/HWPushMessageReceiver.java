// Stand-in for the NetEase IM SDK's HWPushMessageReceiver: the IM SDK's receiver of Huawei push broadcasts.
// An opened notification goes to the app's registered MixPushMessageHandler; subclasses (declared in the
// manifest) handle token, state and pass-through messages.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.netease.nimlib.ImCloud;

import java.util.HashMap;
import java.util.Map;

public abstract class HWPushMessageReceiver extends PushReceiver {

    /** An opened notification: its extras (as strings) go to the app's MixPushMessageHandler. */
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        MixPushMessageHandler handler = ImCloud.mixPushHandler();
        if (event != Event.NOTIFICATION_OPENED || handler == null) {
            return;
        }
        Map<String, String> payload = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                payload.put(key, String.valueOf(extras.get(key)));
            }
        }
        handler.onNotificationClicked(context, payload);
    }
}
