package com.brineto.technical.open.parent;

/**
 * The logic behind a RootView.
 */
public class RxPresenter {
    protected RootView mRootView;

    public RxPresenter(RootView rootView) {
        mRootView = rootView;
    }
}
