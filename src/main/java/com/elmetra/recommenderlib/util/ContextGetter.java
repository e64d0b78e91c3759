package com.elmetra.recommenderlib.util;

import android.content.Context;

/**
 * Holds the application's context for the library; the application hands it over at start.
 */
public class ContextGetter {
    private static Context context;

    public static void init(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }

    public static Context applicationContext() {
        return context;
    }
}
