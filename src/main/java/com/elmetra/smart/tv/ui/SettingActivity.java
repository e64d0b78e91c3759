/*
 * Shows a SettingView as the screen, and onCreate only defers to BaseActivity.
 */
package com.elmetra.smart.tv.ui;

import android.os.Bundle;

import com.brineto.technical.open.parent.BaseActivity;
import com.brineto.technical.open.parent.RootView;
import com.elmetra.smart.tv.view.SettingView;

public class SettingActivity extends BaseActivity {
    @Override
    public RootView bindRootChild() {
        return new SettingView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
