/*
 * Presenter for the settings screen; it only hands its root view to RxPresenter.
 */
package com.elmetra.smart.tv.prestener;

import com.brineto.technical.open.parent.RootView;
import com.brineto.technical.open.parent.RxPresenter;

public class SettingPrestener extends RxPresenter {

    public SettingPrestener(RootView rootView) {
        super(rootView);
    }


}
