/*
 * Reads board system properties by looking up android.os.SystemProperties through reflection on
 * every call. It returns the caller's default whenever the lookup or the call throws.
 */
package com.elmetra.smart.tv.utils;

import java.lang.reflect.Method;

/**
 * The board's system properties, read through android.os.SystemProperties, which the SDK hides.
 */
public class SystemPropertiesInvoke {

    public static String get(String key, String defaultValue) {
        try {
            // Looks up the two-String get method by its signature, so a missing class or method
            // lands in the catch.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            // Any reflection failure gives the default rather than an exception.
            return defaultValue;
        }
    }

    public static int getInt(String key, int defaultValue) {
        try {
            Method getInt = Class.forName("android.os.SystemProperties").getMethod("getInt", String.class, int.class);
            // The reflected call returns an Integer, which is unboxed here for the int result.
            return (Integer) getInt.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
