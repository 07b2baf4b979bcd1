package com.callalia.weairs.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.callalia.weairs.config.preference.UserPreferences;
import com.callalia.weairs.db.DemoCache;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Options of the IM SDK: app key from the manifest, storage under the app's cache folder and the status bar
 * notification settings (the saved ones, else new defaults).
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.appKey = readAppKey(context);
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        options.statusBarNotificationConfig = config != null ? config : new StatusBarNotificationConfig();
        DemoCache.setNotificationConfig(options.statusBarNotificationConfig);
        return options;
    }

    /** The app's cache folder on external storage: {@code <external storage>/Android/data/<package>/cache}. */
    public static String getAppCacheDir(Context context) {
        return Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/cache";
    }

    private static String readAppKey(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("com.netease.nim.appKey");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
