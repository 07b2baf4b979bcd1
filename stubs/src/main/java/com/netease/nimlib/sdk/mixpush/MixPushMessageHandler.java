// Stand-in for the NetEase IM SDK's MixPushMessageHandler: the app's handling of vendor (Huawei) push
// notifications.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
    /** A pushed notification was opened; payload holds its extras. True when the app handled it. */
    boolean onNotificationClicked(Context context, Map<String, String> payload);

    /** Pushed notifications of that push type are to be cleared (called on sign-in). True when the app did it. */
    boolean cleanMixPushNotifications(int pushType);
}
