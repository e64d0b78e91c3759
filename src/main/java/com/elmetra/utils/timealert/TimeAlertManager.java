/*
 * Stores the tip interval in the "Alert" preferences under "Time" and copies it into
 * AlartConst.ALERT_TIMES, which drives the one shared AlertPresenter. initAlert is the entry
 * point: on first run it stores 0, otherwise it loads the stored interval, then showAlert builds
 * the presenter. The presenter's callback shows the given layout as a CustomToast while the stored
 * interval is nonzero, then rearms the timer so the tip recurs. setAlertTime saves a new interval
 * and restarts the countdown at once.
 */
package com.elmetra.utils.timealert;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

public class TimeAlertManager {
    private Context mContext;
    private static TimeAlertManager instance = null;


    private TimeAlertManager(Context context) {
        this.mContext = context;
    }

    /**
     * The first context passed is kept; context arguments on later calls are ignored.
     */
    public static TimeAlertManager getInstance(Context context) {
        if (instance == null) {
            instance = new TimeAlertManager(context);
        }
        return instance;
    }

    public void setAlertTime(int time) {
        SharedPreferences sp = mContext.getSharedPreferences("Alert", Context.MODE_PRIVATE);
        sp.edit().putInt("Time", time).apply();
        Log.d("AlertTime", "set:" + time);
        AlartConst.ALERT_TIMES = time;
        // Expects showAlert to have created the presenter. Setting 0 skips the reset, so a tip
        // already queued still fires once, sees Time 0, shows nothing and does not rearm, which
        // ends the cycle.
        AlartConst.curAletPresenter.resetTipsTimer();
    }

    public int getAlertTime() {
        SharedPreferences sp = mContext.getSharedPreferences("Alert", Context.MODE_PRIVATE);
        return sp.getInt("Time", 0);
    }

    public void showAlert(final int resId, final int duration, final int gravity) {
        // Only the first call builds the presenter, so later calls with another layout, duration
        // or gravity change nothing.
        if (AlartConst.curAletPresenter == null) {
            AlartConst.curAletPresenter = new AlertPresenter(mContext, new AlertPresenter.AlertInterface() {
                @Override
                public void showTipsView() {
                    SharedPreferences sp = mContext.getSharedPreferences("Alert", Context.MODE_PRIVATE);
                    if (sp.getInt("Time", 0) != 0) {
                        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        if (inflater != null) {
                            View view = inflater.inflate(resId, null);
                            CustomToast.makeDkToast(mContext, view, duration, gravity);
                            CustomToast.show();
                        }
                    }
                    // Rearming from inside the callback makes the tip repeat every ALERT_TIMES
                    // milliseconds.
                    AlartConst.curAletPresenter.resetTipsTimer();
                }
            });
            AlartConst.curAletPresenter.resetTipsTimer();
        }
    }

    public void initAlert(final int resId, final int duration, final int gravity) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("share", Context.MODE_PRIVATE);
        boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SharedPreferences sp = mContext.getSharedPreferences("Alert", Context.MODE_PRIVATE);
        if (isFirstRun) {
            // ALERT_TIMES is not set here, so it keeps its initial 0 and no timer starts on first
            // run.
            sp.edit().putInt("Time", 0).apply();
            editor.putBoolean("isFirstRun", false).apply();
            Log.d("AlertTime", "isFirstRun");
        } else {
            AlartConst.ALERT_TIMES=sp.getInt("Time", 0);
            Log.d("AlertTime", "get:" + sp.getInt("Time", 0));
        }
        showAlert(resId,duration,gravity);
    }
}
