/*
 * Shows a HobbiesView as the screen, and lets the back key close it only when that view's
 * getCanFinish returns true.
 */
package com.elmetra.smart.tv.ui;

import com.brineto.technical.open.parent.BaseActivity;
import com.brineto.technical.open.parent.RootView;
import com.elmetra.smart.tv.view.HobbiesView;

public class HobbiesActivity extends BaseActivity {

    public RootView bindRootChild() {
        return new HobbiesView(this);
    }

    @Override
    public void onBackPressed() {
        if (!((HobbiesView) mRootView).getCanFinish()) return;
        super.onBackPressed();
    }
}
