// Stand-in for the NetEase IM SDK's NIMUtil: process helpers.
package com.netease.nimlib.sdk.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

public class NIMUtil {
    /** Whether this process is the app's main one (its process name is the package name). */
    public static boolean isMainProcess(Context context) {
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    processName = info.processName;
                }
            }
        }
        if (processName == null && Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        }
        return context.getPackageName().equals(processName);
    }
}
