/*
 * Writes verbose log messages under one tag; a null message logs as "null".
 */
package com.brineto.technical.open.utils;

import android.util.Log;

public class RLog {
    private static final String TAG = "Launcher";

    public static void v(String message) {
        Log.v(TAG, String.valueOf(message));
    }
}
