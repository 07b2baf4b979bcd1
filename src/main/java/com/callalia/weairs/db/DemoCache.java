/*
 * Static fields that hold app state for the life of the process, each null until its setter runs.
 * Preferences reads getContext, so setContext has to come first.
 */
package com.callalia.weairs.db;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/** In-memory app state: the application context, the signed-in account and the status bar config. */
public class DemoCache {
    private static Context context;
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    public static void setContext(Context context) {
        DemoCache.context = context;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The account is also passed to the UI kit, so this cache and NimUIKit hold the same signed-in
     * account.
     */
    public static void setAccount(String account) {
        DemoCache.account = account;
        NimUIKit.setAccount(account);
    }

    public static String getAccount() {
        return account;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
