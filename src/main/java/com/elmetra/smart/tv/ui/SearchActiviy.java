/*
 * Shows a SearchView as the screen; back runs the default handling and then calls finish as well.
 */
package com.elmetra.smart.tv.ui;

import com.brineto.technical.open.parent.BaseActivity;
import com.brineto.technical.open.parent.RootView;
import com.elmetra.smart.tv.view.SearchView;

public class SearchActiviy extends BaseActivity {
    @Override
    public RootView bindRootChild() {
        return new SearchView(this);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
