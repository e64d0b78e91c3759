/*
 * Presenter with no logic of its own; it only passes the view to RxPresenter's constructor.
 */
package com.elmetra.smart.tv.prestener;

import com.brineto.technical.open.parent.RootView;
import com.brineto.technical.open.parent.RxPresenter;

public class HobbiesPrestener extends RxPresenter {
    public HobbiesPrestener(RootView baseView) {
        super(baseView);
    }
}
