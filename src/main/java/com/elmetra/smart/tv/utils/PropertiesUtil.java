package com.elmetra.smart.tv.utils;

import android.content.Context;

public class PropertiesUtil {
    private static PropertiesUtil instance;

    private PropertiesUtil() {
    }

    public static PropertiesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PropertiesUtil();
        }
        return instance;
    }

    /** A system property of the board, or defaultValue when it is unset. */
    public String getSystemProp(String key, String defaultValue) {
        return SystemPropertiesInvoke.get(key, defaultValue);
    }
}
