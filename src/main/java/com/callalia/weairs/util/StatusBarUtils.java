/*
 * Sets an activity's status bar colour from a colour resource.
 */
package com.callalia.weairs.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

public class StatusBarUtils {

    /** Paints the status bar in that colour (Android 5.0 and later). */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor takes effect only with this flag; below API 21 the method does
            // nothing.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // colorResId is a resource id, which ContextCompat.getColor turns into the colour
            // value.
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        }
    }
}
