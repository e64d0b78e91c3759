/*
 * Schedules a tips callback on a Handler. startTipsTimer or resetTipsTimer posts a runnable
 * delayed by AppListConstant.AlertTime. The runnable sends MSG_SHOW_TIPS to the same handler,
 * which then calls showTipsView on the supplied interface. A delay of zero disables scheduling,
 * and endTipsTimer cancels any pending post.
 */
package com.elmetra.smart.tv.prestener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elmetra.smart.tv.constants.AppListConstant;

/**
 * 主页显示Tips
 */
public class AlertPresenter {

    public final static int MSG_SHOW_TIPS = 1;     //显示Tips

    private AlertInterface screenInterface;
    private MainHandler mMainHandler;

    private boolean tipsIsShowed = true;

    public void setAlertTime(int mDelyTime){
    }

    public AlertPresenter(Context context,AlertInterface screenInterface) {
        this.screenInterface = screenInterface;

        // The no-argument Handler uses the looper of the thread that runs this constructor, so the
        // presenter must be built on a thread that has a looper.
        this.mMainHandler = new MainHandler();
    }

    private Runnable tipsShowRunable = new Runnable() {
        @Override
        public void run() {
            mMainHandler.obtainMessage(MSG_SHOW_TIPS).sendToTarget();
        }
    };


    public void startTipsTimer() {
        if (AppListConstant.AlertTime != 0)
            mMainHandler.postDelayed(this.tipsShowRunable, AppListConstant.AlertTime);

    }

    public void endTipsTimer() {
        mMainHandler.removeCallbacks(this.tipsShowRunable);
    }

    /**
     * Removing the runnable before posting it keeps at most one pending post, so each reset
     * restarts the full delay.
     */
    public void resetTipsTimer() {
        if (AppListConstant.AlertTime != 0) {
            this.tipsIsShowed = false;
            mMainHandler.removeCallbacks(this.tipsShowRunable);
            mMainHandler.postDelayed(this.tipsShowRunable, AppListConstant.AlertTime);
        }
    }

    public interface AlertInterface {
        void showTipsView();
    }

    public class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_SHOW_TIPS:
                    AlertPresenter.this.screenInterface.showTipsView();
                    tipsIsShowed = true;
                    break;
            }
        }
    }

}
