/*
 * A grid of search results that pages through a keyword search. A new keyword from the adapter
 * requests page 1 with 20 items and resets paging, and focus on the last item requests the next
 * page. Both requests go through the SearchPrestener read from the window tag, which has to be set
 * before this view is built.
 */
package com.elmetra.smart.tv.widget;

import android.content.Context;
import android.support.v17.leanback.widget.VerticalGridView;
import android.util.AttributeSet;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomSearchAdapter;
import com.elmetra.smart.tv.prestener.SearchPrestener;
import com.elmetra.smart.tv.utils.AppUtil;

public class CustomeSearchView extends VerticalGridView {

    SearchPrestener searchPrestener;
    CustomSearchAdapter customSearchAdapter;
    /**
     * Static, so the last keyword is shared by every instance and readable through getKeyWord.
     */
    private static String mKeyWord;
    /**
     * Next page to request: after a new search, pages 2, 3 and so on follow each time the last
     * item gains focus.
     */
    private int nextPage = 2;
    public CustomeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchPrestener =(SearchPrestener) AppUtil.getWindowTag(getContext(),R.id.TAG_PRESENTER);
        customSearchAdapter = new CustomSearchAdapter(getContext());
        setAdapter(customSearchAdapter);
        customSearchAdapter.setOnSeacherListener(new CustomSearchAdapter.onSeacherListener() {
            @Override
            public void seacher(String keyword) {
                searchPrestener.doSearchAction(true,keyword,"1","20",customSearchAdapter);
                mKeyWord = keyword;
                nextPage = 2;
            }
        });
        customSearchAdapter.setOnLoadMoreData(new CustomSearchAdapter.OnLoadMoreData() {
            @Override
            public void LastItemFocus() {
                searchPrestener.doSearchAction(true,mKeyWord,nextPage+"","20",customSearchAdapter);
                nextPage++;
            }
        });
    }

    public static String getKeyWord(){
        return mKeyWord;
    }
}
