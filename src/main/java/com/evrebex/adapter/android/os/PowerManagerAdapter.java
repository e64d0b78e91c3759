/*
 * Wraps the PowerManager fetched from a Context and exposes its goToSleep call, either with an
 * application reason and no flags or with a caller-chosen reason and flags.
 */
package com.evrebex.adapter.android.os;

import android.content.Context;
import android.os.PowerManager;

public class PowerManagerAdapter {

    private static final String TAG = PowerManagerAdapter.class.getSimpleName();    
    
    public static final int GO_TO_SLEEP_REASON_APPLICATION = 0;

    PowerManager mNative = null;
    /**
     * Obtains the PowerManager system service from the given Context.
     * 
     * @see Context#getSystemService
     * @param context
     *            the Context
     */
    public PowerManagerAdapter(Context context) {
        mNative = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    public void goToSleep(long time) {
        // Passes GO_TO_SLEEP_REASON_APPLICATION and zero flags along with the caller's time.
        mNative.goToSleep(time, GO_TO_SLEEP_REASON_APPLICATION, 0);
    }

    public void goToSleep(long time, int reason, int flags) {
        mNative.goToSleep(time, reason, flags);
    }

}
