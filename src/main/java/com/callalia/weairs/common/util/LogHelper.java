package com.callalia.weairs.common.util;

import com.callalia.weairs.config.NimSDKOptionConfig;
import com.callalia.weairs.db.DemoCache;
import com.netease.nim.uikit.common.util.log.LogUtil;

import java.io.File;

/** The app's log folder, beside the UI kit's cache folder ({@code <app cache>/app/log}). */
public class LogHelper {

    public static void init() {
        File dir = new File(NimSDKOptionConfig.getAppCacheDir(DemoCache.getContext()) + "/app/log");
        dir.mkdirs();
        LogUtil.i("LogHelper", "log folder " + dir);
    }
}
