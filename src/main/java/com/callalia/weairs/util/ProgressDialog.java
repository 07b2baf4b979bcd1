/*
 * Keeps at most one platform progress dialog open across the app through a lazily created shared
 * instance.
 */
package com.callalia.weairs.util;

import android.content.Context;

/** The one progress dialog of the app: a new show replaces the one shown. */
public class ProgressDialog {
    private static ProgressDialog instance;
    private android.app.ProgressDialog dialog;

    public static synchronized ProgressDialog getInstance() {
        if (instance == null) {
            instance = new ProgressDialog();
        }
        return instance;
    }

    public void show(Context context) {
        show(context, "加载中...");
    }

    public void show(Context context, String message) {
        // Closing the previous dialog first keeps two calls to show from stacking dialogs.
        dismiss();
        dialog = new android.app.ProgressDialog(context);
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the reference makes a repeated dismiss a no-op.
        dialog = null;
    }
}
