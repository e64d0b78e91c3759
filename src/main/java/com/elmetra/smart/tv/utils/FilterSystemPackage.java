/*
 * Reads a comma-separated list of package names from the "systemPackageName" property, in either
 * the normal or the black property set, and returns it as an array.
 */
package com.elmetra.smart.tv.utils;

import android.content.Context;

import java.util.Properties;

public class FilterSystemPackage {
    public static String[] FilterPackage(Context mContext) {
        Properties ps = ProperTies.getProperties(mContext);
        try {
            return ps.getProperty("systemPackageName").split(",");
        } catch (Exception e) {
            return new String[]{};
        }
    }

    public static String[] FilterBlackPackage(Context mContext) {
        Properties ps = ProperTies.getBlackProperties(mContext);
        try {
            return ps.getProperty("systemPackageName").split(",");
        } catch (Exception e) {
            return new String[]{};
        }
    }

}
