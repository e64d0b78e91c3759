/*
 * App-wide static slots holding the current screen-saver and eye-care delays and their live
 * presenter instances.
 */
package com.elmetra.smart.tv.constants;

import com.elmetra.smart.tv.prestener.AlertPresenter;
import com.elmetra.smart.tv.prestener.ScreenPresenter;

public class AppListConstant {
    public static int ScreenTime = 0;
    public static ScreenPresenter curScreenPresenter;
    public static int AlertTime = 0;
    public static AlertPresenter curAletPresenter;
}
