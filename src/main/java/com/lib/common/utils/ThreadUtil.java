package com.lib.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts tasks to the main thread, and removes them again.
 */
public class ThreadUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void runInMain(Runnable task, long delayMillis) {
        MAIN_HANDLER.postDelayed(task, delayMillis);
    }

    public static void removeTask(Runnable task) {
        MAIN_HANDLER.removeCallbacks(task);
    }
}
