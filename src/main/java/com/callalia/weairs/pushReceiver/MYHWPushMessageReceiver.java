/*
 * Extends the NIM Huawei push receiver. Push payloads are not consumed, token and push-state
 * changes are only logged, and events are ignored.
 */
package com.callalia.weairs.pushReceiver;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.mixpush.HWPushMessageReceiver;

public class MYHWPushMessageReceiver extends HWPushMessageReceiver {

    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
        // Returning false reports the payload as not handled by this override.
        return false;
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        LogUtil.i("MYHWPushMessageReceiver----token", token);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        // The boolean is concatenated into text because LogUtil takes a string.
        LogUtil.i("MYHWPushMessageReceiver---pushState", pushState + "");
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
    }
}
