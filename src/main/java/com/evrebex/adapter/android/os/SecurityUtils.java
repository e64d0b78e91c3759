/*
 * Reports whether the given Context's application has ApplicationInfo.FLAG_SYSTEM set in its
 * flags.
 */
package com.evrebex.adapter.android.os;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 判断调用者的权限
 * 
 */
public class SecurityUtils {

    public static boolean isSystemUid(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) > 0;
    }
}
