/*
 * Welcome screen showing a WelcomView that consumes every key event, so no key reaches it or
 * default handling.
 */
package com.elmetra.smart.tv.ui;

import android.view.KeyEvent;

import com.brineto.technical.open.parent.BaseActivity;
import com.brineto.technical.open.parent.RootView;
import com.elmetra.smart.tv.view.WelcomView;

/**
 * @Description: 欢迎页面
 */

public class WelcomeActivity extends BaseActivity{

    @Override
    public RootView bindRootChild() {
        return new WelcomView(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return true;
    }
}
