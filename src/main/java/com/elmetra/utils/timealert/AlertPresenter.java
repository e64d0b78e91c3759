/*
 * Repeats a tip after a delay taken from AlartConst.ALERT_TIMES: a runnable posted with that delay
 * sends MSG_SHOW_TIPS to MainHandler, which calls the screen callback and marks the tip as shown.
 * resetTipsTimer cancels any pending post before reposting, so at most one tip is queued by it. An
 * interval equal to ALERT_DISABLE leaves the timer idle. MainHandler uses the no-argument Handler
 * constructor, so it binds to the Looper of the thread that builds the presenter.
 */
package com.elmetra.utils.timealert;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class AlertPresenter {
    public static final int MSG_SHOW_TIPS=1;
    private MainHandler mMainHandler;
    private boolean tipsIsShowed=true;
    private AlertInterface screenInterface;
    public AlertPresenter(Context context, AlertInterface screen){
        this.screenInterface=screen;
        mMainHandler=new MainHandler();
    }

    public void setAlertTime(int time) {

    }
    private Runnable tipsShowRunable=new Runnable() {
        @Override
        public void run() {
            mMainHandler.obtainMessage(MSG_SHOW_TIPS).sendToTarget();
         }
    };
    public void startTipsTimer(){
        // Unlike resetTipsTimer, this does not cancel a post that is already pending.
        if(AlartConst.ALERT_TIMES!=AlartConst.ALERT_DISABLE ){
            mMainHandler.postDelayed(tipsShowRunable,AlartConst.ALERT_TIMES);
        }
    }

    public void endTipsTimer(){
        mMainHandler.removeCallbacks(tipsShowRunable);
    }

    public void resetTipsTimer() {
        if(AlartConst.ALERT_TIMES!=AlartConst.ALERT_DISABLE ) {
            tipsIsShowed = false;
            // Removing first means a reset restarts the full delay instead of adding a second
            // pending tip.
            mMainHandler.removeCallbacks(tipsShowRunable);
            mMainHandler.postDelayed(tipsShowRunable, AlartConst.ALERT_TIMES);
        }
    }
    public interface AlertInterface{
        public void showTipsView();
    }

   public  class MainHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case MSG_SHOW_TIPS:
                    // Runs on the handler's Looper thread, so the callback may touch views created
                    // there.
                    screenInterface.showTipsView();
                    tipsIsShowed=true;
                    break;
                default:
                    break;
            }
        }

    }

}
