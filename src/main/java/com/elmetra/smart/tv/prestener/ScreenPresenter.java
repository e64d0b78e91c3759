package com.elmetra.smart.tv.prestener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elmetra.smart.tv.constants.AppListConstant;

/**
 * The screen saver's timer: after ScreenTime milliseconds without a key it asks for the screen
 * saver. A ScreenTime of 0 switches it off.
 */
public class ScreenPresenter {
    private final ScreenInterface screenInterface;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable screenShowRunable = new Runnable() {
        @Override
        public void run() {
            screenInterface.showTipsView();
        }
    };

    /** Starts from the time saved by the settings. */
    public ScreenPresenter(Context context, ScreenInterface screenInterface) {
        this.screenInterface = screenInterface;
        AppListConstant.ScreenTime = context.getSharedPreferences("AlertTime", Context.MODE_PRIVATE).getInt("ScreenSaverTime", 0);
    }

    public void startTipsTimer() {
        if (AppListConstant.ScreenTime != 0) {
            mHandler.postDelayed(screenShowRunable, AppListConstant.ScreenTime);
        }
    }

    /** Starts the count again from now, keeping a single pending run. */
    public void resetTipsTimer() {
        mHandler.removeCallbacks(screenShowRunable);
        startTipsTimer();
    }

    public interface ScreenInterface {
        void showTipsView();
    }
}
