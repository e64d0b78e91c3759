/*
 * Thin wrapper over the Logger library. A static initializer registers one Android adapter with a
 * pretty format under a fixed tag, and each level method forwards the message only while the
 * global switch is on.
 */
package com.elmetra.recommenderlib.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class ElmetraLog {
    private static final String TAG =  "RecommenderLib1.0.0";
    /**
     * Process-wide switch read by every level method. It starts enabled, and setLogEnable changes
     * it for all callers.
     */
    private static boolean LOG_ENABLE = true;


    static {
        // Runs once when the class is first used, so the adapter is registered a single time per
        // class load.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .methodCount(1)         // How many method lines to show
                .methodOffset(2)        // Skips some method invokes in stack trace
                .tag(TAG)   // Global tag for every log
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    public static void setLogEnable(boolean b) {
        LOG_ENABLE = b;
    }

    public static void v(String message) {
        if (LOG_ENABLE)
            Logger.v(message);
    }

    public static void d(String message) {
        if (LOG_ENABLE)
            Logger.d(message);
    }

    public static void i(String message) {
        if (LOG_ENABLE)
            Logger.i(message);
    }

    public static void w(String message) {
        if (LOG_ENABLE)
            Logger.w(message);
    }

    public static void e(String message) {
        if (LOG_ENABLE)
            Logger.e(message);
    }
}
