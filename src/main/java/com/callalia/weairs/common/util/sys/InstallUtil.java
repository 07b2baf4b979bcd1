package com.callalia.weairs.common.util.sys;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class InstallUtil {

    /**
     * The name of the process this code runs in (the package name for the main process).
     */
    public static String getAppProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
