/*
 * Shared alert defaults and global mutable state: the current tip interval in milliseconds, where
 * zero means disabled, and the single presenter instance.
 */
package com.elmetra.utils.timealert;

import android.view.Gravity;

public class AlartConst {
    public static final int DEFAULT_DURATION=3000;
    public static final int DEFAULT_GRAVITY= Gravity.TOP |Gravity.FILL_HORIZONTAL;
    public static final int DEFAULT_VIEW= R.layout.custom_toast;
    public static final int ALERT_DISABLE=0;
    public static int ALERT_TIMES=0;
    public static AlertPresenter curAletPresenter=null;
}
