package com.elmetra.smart.tv.prestener;

import com.brineto.technical.open.parent.RootView;
import com.brineto.technical.open.parent.RxPresenter;
import com.elmetra.smart.tv.request.RequestApi;
import com.elmetra.smart.tv.view.WelcomView;

import java.util.List;

public class WelcomePrestener extends RxPresenter {

    public WelcomePrestener(RootView rootView) {
        super(rootView);
    }

    /**
     * Asks for the token and the suppliers, then moves on to the home screen, whether the servers
     * answered or not.
     */
    public void getHomeSuppliers() {
        RequestApi.getInitialize().execActionApi(RequestApi.TYPE_SUPPLIERS, null, null, null, new RequestApi.onResponseListener() {
            @Override
            public void onResponseAction(Throwable throwable, List objectList) {
                ((WelcomView) mRootView).jumpToMainActivity();
            }
        });
    }
}
