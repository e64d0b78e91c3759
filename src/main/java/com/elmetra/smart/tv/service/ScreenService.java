/*
 * Accessibility service that drives the screen saver. When connected, it creates one shared
 * ScreenPresenter in AppListConstant and starts its tips timer. When the timer fires, the
 * presenter's callback opens ScreenSaverActivity. Each key event the service receives resets that
 * timer, and accessibility events are ignored.
 */
package com.elmetra.smart.tv.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.elmetra.smart.tv.CustomApplication;
import com.elmetra.smart.tv.constants.AppListConstant;
import com.elmetra.smart.tv.prestener.ScreenPresenter;
import com.elmetra.smart.tv.ui.ScreenSaverActivity;

public class ScreenService extends AccessibilityService {

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

        // The guard keeps a reconnect from creating a second presenter and starting a second
        // timer.
        if (AppListConstant.curScreenPresenter == null) {
            AppListConstant.curScreenPresenter = new ScreenPresenter(CustomApplication.getContext(), new ScreenPresenter.ScreenInterface() {
                @Override
                public void showTipsView() {
                    Intent intent = new Intent(getBaseContext(), ScreenSaverActivity.class);
                    // NEW_TASK is required to start an activity from this non-activity context;
                    // MULTIPLE_TASK lets it open in a separate task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    getBaseContext().startActivity(intent);
                }
            });

            AppListConstant.curScreenPresenter.startTipsTimer();
        }

    }

    // any key press restarts the screen saver countdown
    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        // Relies on onServiceConnected having already set the shared presenter.
        AppListConstant.curScreenPresenter.resetTipsTimer();
        // The superclass result is returned, so the key is passed on to the app rather than
        // consumed here.
        return super.onKeyEvent(event);
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {


    }
}
