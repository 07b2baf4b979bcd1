// Stand-in for the NetEase UI kit's PinYin: the kit's Chinese-to-pinyin support for sorting contacts. The
// stand-in kit has no contact lists, so it only keeps whether it was set up.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;
import android.util.Log;

public class PinYin {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    /** Whether init has run; logs a warning when not. */
    public static boolean validate() {
        if (context == null) {
            Log.w("PinYin", "PinYin used before PinYin.init");
        }
        return context != null;
    }
}
