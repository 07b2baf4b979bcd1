// Stand-in for the NetEase IM SDK's NIMPushClient: registers the app's handler of vendor push notifications.
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.ImCloud;

public class NIMPushClient {
    /** The handler is asked to clear pushed notifications on sign-in and told of opened ones (HWPushMessageReceiver). */
    public static void registerMixPushMessageHandler(MixPushMessageHandler handler) {
        ImCloud.setMixPushHandler(handler);
    }
}
