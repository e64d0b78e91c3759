/*
 * Shows a group of "what's new" program rows and keeps them filled from the network. init inflates
 * the layout, resets each row and registers refresh and notify callbacks on the root MainView. It
 * then requests data at once and schedules a second, delayed request. A successful response puts
 * the same program list into every row's adapter and saves each row's list to shared preferences,
 * keyed by its position. The presenter and the root view are read from window tags, so both must
 * be stored on the window before this layout is inflated.
 */
package com.elmetra.smart.tv.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brineto.technical.open.utils.RLog;
import com.brineto.technical.open.utils.WidgetUtils;
import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.recommenderlib.domain.ProgsBean;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomChildAdapter;
import com.elmetra.smart.tv.adapter.CustomHomeAdapter;
import com.elmetra.smart.tv.prestener.MainPrestener;
import com.elmetra.smart.tv.request.RequestApi;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.SharedPreferencesUtils;
import com.elmetra.smart.tv.view.MainView;

import java.util.List;

public class WhatNewLinearLayout extends LinearLayout {

    MainPrestener rxPresenter;
    /**
     * Set once a response has filled the rows; a re-link refresh skips the request while it is
     * true, and a plain refresh clears it before requesting again.
     */
    boolean isSueecssRequetData;

    interface onForeachListener {
        void onForeachView(View view, int position);
    }

    public WhatNewLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        rxPresenter = (MainPrestener) AppUtil.getWindowTag(getContext(), R.id.TAG_PRESENTER);

        // Inflation must come before foreachDoAction, which walks the children of the first child,
        // that is, the inflated container of rows.
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_whatnew, this);
        foreachDoAction(new onForeachListener() {
            @Override
            public void onForeachView(View v, int position) {
                // Each row is tagged with its index, given no play list under the what's-new view
                // type, and sized by a height fraction through WidgetUtils.
                v.setTag(position);
                ((CustomChildView) v).setPlayList(null, CustomHomeAdapter.VIEW_TYPE_WHATNEW);
                WidgetUtils.setViewParams(getContext(), v, 0.0, 0.182);
            }
        });

        initRefreshAction();
        requestWhatNewData();
        initNotifyAction();
    }


    void initNotifyAction() {
        MainView mainView = (MainView) AppUtil.getWindowTag(getContext(), R.id.TAG_ROOTVIEW);

        // On a notify, each row's adapter redraws the data it already holds; no new request is
        // made.
        mainView.addOnRefreshNotify(new MainView.OnRefreshNotifyListener() {
            @Override
            public void doNotifyAction() {
                foreachDoAction(new onForeachListener() {
                    @Override
                    public void onForeachView(View v, int position) {
                        RLog.v("WhatNew Notify.");
                        ((CustomChildAdapter) ((CustomChildView) v).getAdapter()).notifyDataSetChanged();
                    }
                });
            }
        });
    }


    void initRefreshAction() {
        MainView mainView = (MainView) AppUtil.getWindowTag(getContext(), R.id.TAG_ROOTVIEW);
        mainView.addOnRefreshRequestListener("", new MainView.OnRefreshRequestListener() {
            @Override
            public void doOnRefreshAction(boolean isNeetReLink) {
                // A re-link refresh retries only while no data has arrived yet, so rows that are
                // already filled are not reloaded; any other refresh always reloads.
                if (isNeetReLink) {
                    if (!isSueecssRequetData) {
                        requestWhatNewData();
                    }
                } else {
                    isSueecssRequetData = false;
                    requestWhatNewData();

                }
            }

        });
        // Adds a request that runs after the delay handled by AppUtil, on top of the immediate
        // request made in init.
        AppUtil.postDelayedRefreshAction(true, this, new AppUtil.OnDelayFinishListener() {
            @Override
            public void onFinish() {
                requestWhatNewData();
            }
        });
    }


    void requestWhatNewData() {

        rxPresenter.getWhatNewDataItems(new RequestApi.onResponseListener() {
            @Override
            public void onResponseAction(Throwable error, List objList) {

                // Only the first response element is used, cast to ProgsBean; its prog list must
                // be non-empty and RequestApi must judge the response successful. Otherwise the
                // rows keep their content and the flag stays unchanged.
                if (error == null && objList != null && objList.size() > 0) {
                    List<ProgBean> progBeanList = ((ProgsBean<List<ProgBean>>) objList.get(0)).prog;
                    if (RequestApi.isRequestSuccessed(error, objList) && progBeanList != null && progBeanList.size() > 0) {

                        isSueecssRequetData = true;
                        foreachDoAction(new onForeachListener() {
                            @Override
                            public void onForeachView(View v, int position) {
                                ((CustomChildAdapter) ((CustomChildView) v).getAdapter()).setObjectListAction(progBeanList);
                                // Saved under "WHATNEW_" plus the row index, for example
                                // "WHATNEW_2" for the third row; the list is read back from the
                                // adapter after it has been set.
                                SharedPreferencesUtils.putList("WHATNEW_" + position, ((CustomChildAdapter) ((CustomChildView) v).getAdapter()).getObjectList());
                            }
                        });

                    }
                }

            }
        });
    }


    /**
     * Visits the rows inside the first child in index order, passing each row with its position;
     * it relies on that child being a ViewGroup.
     */
    void foreachDoAction(onForeachListener onForeachListener) {
        for (int i = 0; i < ((ViewGroup) getChildAt(0)).getChildCount(); i++) {
            onForeachListener.onForeachView(((ViewGroup) getChildAt(0)).getChildAt(i), i);
        }
    }
}
