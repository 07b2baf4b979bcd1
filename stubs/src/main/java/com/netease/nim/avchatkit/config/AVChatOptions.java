// Stand-in for the NetEase AV chat kit's AVChatOptions: the app's settings for the call screens.
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

public abstract class AVChatOptions {
    /** The activity a call notification opens. */
    public Class<? extends Activity> entranceActivity;

    /** Small icon of call notifications. */
    public int notificationIconRes;

    /** Signs the user out of the app (the kit calls it when the account is signed out during a call). */
    public abstract void logout(Context context);
}
