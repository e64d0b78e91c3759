/*
 * Holds the delay choices for the eye-care reminder and the screen saver, all in milliseconds,
 * with 0 meaning off.
 */
package com.elmetra.smart.tv.constants;

public class AlartConst {
    /**保护视力*/
    public static final int ALERT_TIME_DISABLE = 0;
    /**
     * Switch statements compare stored prefs against these exact ints; for example, 2 hours is
     * 7,200,000 ms, so the values must stay distinct.
     */
    public static final int ALERT_TIME_ONE_HOURS = 60 * 60 * 1000;
    public static final int ALERT_TIME_TWO_HOURS = 2 * 60 * 60 * 1000;
    public static final int ALERT_TIME_THREE_HOURS = 3 * 60 * 60 * 1000;
    /**屏保*/
    public static final int SCREEN_SAVER_TIME_DISABLE = 0;
    public static final int SCREEN_SAVER_TIME_FIVE = 5 * 60 * 1000;
    public static final int SCREEN_SAVER_TIME_FIFTEEN = 15 * 60 * 1000;
    public static final int SCREEN_SAVER_TIME_TWO = 2 * 60 * 1000;
    public static final int SCREEN_SAVER_TIME_THIRTY = 30 * 60 * 1000;
}
