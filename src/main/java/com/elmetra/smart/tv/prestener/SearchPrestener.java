/*
 * Drives the search screen by running keyword searches and fetching recommended entries through
 * the shared RequestApi instance. Each successful list goes to the CustomSearchAdapter passed in.
 * Results arrive in callbacks, so the adapter is filled after the method returns, and a failed
 * request leaves the adapter as it was.
 */
package com.elmetra.smart.tv.prestener;

import com.brineto.technical.open.parent.RootView;
import com.brineto.technical.open.parent.RxPresenter;
import com.elmetra.smart.tv.adapter.CustomSearchAdapter;
import com.elmetra.smart.tv.request.RequestApi;
import com.elmetra.smart.tv.view.SearchView;

import java.util.List;

public class SearchPrestener extends RxPresenter {


    public SearchPrestener(RootView rootView) {
        super(rootView);
    }


    /**
     * Only when isSearchAction is true is the requesting dialog shown and hidden, and then
     * mRootView must be a SearchView or the cast fails. With pageStart "1" the adapter's list is
     * replaced; any other page, such as "2", is appended through setObjectMoreListAction.
     */
    public void doSearchAction(final boolean isSearchAction, String keyWord, final String pageStart, final String pageSize,
                               final CustomSearchAdapter customSearchAdapter) {
        if (isSearchAction)
            ((SearchView) mRootView).getRequestingDialog().doShowAction(true);

        RequestApi.getInitialize().execActionApi(RequestApi.TYPE_SEARCH, keyWord, pageStart, pageSize, new RequestApi.onResponseListener() {
            @Override
            public void onResponseAction(Throwable throwable, List objectlist) {
                // The dialog is hidden before the result is checked, so it also closes when the
                // request fails.
                if (isSearchAction)
                    ((SearchView) mRootView).getRequestingDialog().doShowAction(false);

                if (RequestApi.isRequestSuccessed(throwable, objectlist)) {
                    // This is a string comparison, so pageStart must not be null once a request
                    // succeeds.
                    if (pageStart.equals("1"))
                        customSearchAdapter.setObjectListAction(objectlist, true, false);
                    else
                        customSearchAdapter.setObjectMoreListAction(objectlist, true);
                }
            }
        });

    }

    /**
     * The recommend request takes no keyword or paging, so the three nulls are never read, and its
     * result always replaces the adapter's list.
     */
    public void getRecommendDate(final CustomSearchAdapter customSearchAdapter) {
        RequestApi.getInitialize().execActionApi(RequestApi.TYPE_SEARCH_RECOMMEND, null, null, null, new RequestApi.onResponseListener() {
            @Override
            public void onResponseAction(Throwable throwable, List objectlist) {
                if (RequestApi.isRequestSuccessed(throwable, objectlist))
                    customSearchAdapter.setObjectListAction(objectlist, false, false);
            }
        });

    }


}
