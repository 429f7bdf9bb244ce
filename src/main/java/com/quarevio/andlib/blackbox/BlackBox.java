package com.quarevio.andlib.blackbox;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import java.util.LinkedList;
import java.util.Queue;

/**
 * The log box: keeps operation, page and crash records in files on the device while it is
 * enabled. Records are written on the box's own thread; a crash is written at once, before the
 * process goes down.
 */
public final class BlackBox {
    static Context context;
    static Context appContext;
    private static BoxConfig config;
    private static Handler mainHandler;

    private BlackBox() {
    }

    public static void init(Application application, BoxConfig boxConfig) {
        context = application;
        appContext = application.getApplicationContext();
        config = boxConfig;
        mainHandler = new Handler(Looper.getMainLooper());
        if (boxConfig.isEnabled()) {
            ActivityTracker.register(application);
        }
    }

    static BoxConfig getConfig() {
        return config;
    }

    public static boolean isEnabled() {
        return config != null && config.isEnabled();
    }

    static void execute(Runnable task) {
        LogDispatcher.submit(task);
    }

    static void post(Runnable task) {
        mainHandler.post(task);
    }

    public static void record(DataPackage dataPackage) {
        if (!isEnabled()) return;
        if (config.getErrorHandler() != null) {
            config.getErrorHandler().onLogPackage(dataPackage);
        }
        LogDispatcher.dispatch(dataPackage);
    }

    public static void recordCrash(Throwable throwable) {
        if (!isEnabled()) return;
        Queue<DataPackage> queue = new LinkedList<>();
        queue.add(new DataPackage("crash").put("exception", getStackTraceString(throwable)).setChannel(-1));
        new LogWriterTask(queue, false).run();
    }

    static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".blackbox.provider";
    }

    static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    /** The file name prefix of a sub-channel: its configured type name, else "TYPE_" and its number. */
    static String getTypeName(int subChannel) {
        SparseArray<String> names = config.getTypeNames();
        String name = names == null ? null : names.get(subChannel);
        return name != null ? name : "TYPE_" + subChannel;
    }
}
