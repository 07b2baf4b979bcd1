/*
 * A lazily created singleton whose constructor installs it as the crash handler, so getInstance
 * must run early. Later calls return the first instance and ignore their context.
 */
package com.callalia.weairs.config.crash;

import android.content.Context;

import com.callalia.weairs.config.NimSDKOptionConfig;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The default uncaught-exception handler: writes the trace to {@code <app cache>/crash/crash_<time>.txt},
 * then hands the exception on to the handler that was the default before.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    private static AppCrashHandler instance;

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private AppCrashHandler(Context context) {
        this.context = context;
        // The old default is read before it is replaced, so the handler chains to whatever was
        // installed earlier and not to itself.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppCrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        File dir = new File(NimSDKOptionConfig.getAppCacheDir(context), "crash");
        // The result of mkdirs is ignored. If the file still cannot be made, the PrintWriter
        // constructor throws and the catch prints the trace to standard error.
        dir.mkdirs();
        try {
            PrintWriter writer = new PrintWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt"));
            ex.printStackTrace(writer);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is null when no default existed before, and then only the file is written.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
