package com.brineto.technical.open.parent;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ralnefen.R;

import butterknife.ButterKnife;

/**
 * A screen whose body is a RootView. The root view and its presenter are stored on the decor view
 * (TAG_ROOTVIEW, TAG_PRESENTER) before its layout is inflated, so the views inside can find them.
 */
public abstract class BaseActivity extends Activity {
    protected RootView mRootView;

    /**
     * The screen's root view, or null for a screen that sets its own layout.
     */
    public abstract RootView bindRootChild();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = bindRootChild();
        if (mRootView != null) {
            View decorView = getWindow().getDecorView();
            decorView.setTag(R.id.TAG_ROOTVIEW, mRootView);
            decorView.setTag(R.id.TAG_PRESENTER, mRootView.mPresenter);
            setContentView(mRootView);
            mRootView.init();
        }
    }

    /**
     * A screen without a root view gets its own @BindView fields bound once it sets its layout.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (mRootView == null) {
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRootView != null) {
            mRootView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mRootView != null) {
            mRootView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mRootView != null) {
            mRootView.dispatchConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mRootView != null && mRootView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
