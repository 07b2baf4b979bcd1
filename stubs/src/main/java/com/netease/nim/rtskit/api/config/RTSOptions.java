// Stand-in for the NetEase RTS (whiteboard) kit's RTSOptions: the app's settings for the whiteboard screens.
package com.netease.nim.rtskit.api.config;

import android.content.Context;

public abstract class RTSOptions {
    /** Signs the user out of the app (the kit calls it when the account is signed out in a session). */
    public abstract void logout(Context context);
}
