/*
 * Main screen built on MainView, where back does nothing and key events go to the home view.
 */
package com.elmetra.smart.tv.ui;

import android.view.KeyEvent;

import com.brineto.technical.open.parent.BaseActivity;
import com.brineto.technical.open.parent.RootView;
import com.elmetra.smart.tv.view.MainView;

/**
 * @Description: 主界面
 */

public class MainActivity extends BaseActivity {
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public RootView bindRootChild() {
        return new MainView(this);
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Down and repeat events go to the home view, which returns the result; key-up events take the
     * normal route.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_UP && mRootView != null)
            return ((MainView)mRootView).getCustomHomeView().dispatchKeyEvent(event);

        return super.dispatchKeyEvent(event);
    }

}
