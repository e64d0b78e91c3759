/*
 * Provides the delete and done keys of an on-screen search keyboard; both keys act on a text view
 * linked from outside. setLinkEdit must run before any click, because both keys read the linked
 * text view and the done key also needs the adapter of the linked result list. Delete removes the
 * last character. Done hands non-empty text to the presenter taken from the window tag, allowing
 * at most one search per 150 ms.
 */
package com.elmetra.smart.tv.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brineto.technical.open.utils.WidgetUtils;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomSearchAdapter;
import com.elmetra.smart.tv.prestener.SearchPrestener;
import com.elmetra.smart.tv.utils.AppUtil;

public class KeyBoardDoneView extends LinearLayout {

    /**
     * Read from the window tag during init, so the presenter must be stored on the window before
     * this view is inflated.
     */
    SearchPrestener searchPrestener;

    @BindView(R.id.view_keyborad_del)
    TextView mTvDel;
    @BindView(R.id.view_keyborad_done)
    TextView mTvDone;

    CustomeSearchView customeSearchView;
    TextView editText;

    /**
     * Time of the last accepted done press, in milliseconds; it starts at zero, so the first press
     * always passes the check.
     */
    long mLastLeftFindTime;
    final long DELAY_TIME = 150;


    public KeyBoardDoneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);

        LayoutInflater.from(getContext()).inflate(R.layout.view_search_done, this);
        ButterKnife.bind(this, this);

        // Sizes the done key and sets side margins on the delete key as the fractions passed to
        // WidgetUtils.
        WidgetUtils.setViewParams(getContext(), mTvDone, 0.11, 0.03);
        WidgetUtils.setViewMarginsParams(getContext(), mTvDel, 0, 0, 0.03, 0, 0.03, 0);

        searchPrestener = (SearchPrestener) AppUtil.getWindowTag(getContext(), R.id.TAG_PRESENTER);
    }


    /**
     * Called from KeyBoradView.setLinkEdit; the second view must be a CustomeSearchView, whose
     * adapter receives the search results.
     */
    public void setLinkEdit(View view, View boradView) {
        this.editText = (TextView) view;
        this.customeSearchView = (CustomeSearchView) boradView;
    }


    public String getKeyWords() {
        return editText.getText().toString();
    }

    @OnClick({R.id.view_keyborad_del, R.id.view_keyborad_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_keyborad_del:
                // Empty text is left alone; otherwise "abc" becomes "ab".
                if (editText.getText().length() > 0)
                    editText.setText(editText.getText().toString().substring(0, editText.getText().length() - 1));
                break;
            case R.id.view_keyborad_done:
                long mNowDownTime = System.currentTimeMillis();
                // Example: presses at 1000 and 1100 ms are 100 ms apart, which is not more than
                // 150, so the second press is ignored; a press at 1200 ms passes and resets the
                // mark.
                if (mNowDownTime - mLastLeftFindTime > DELAY_TIME) {
                    mLastLeftFindTime = System.currentTimeMillis();

                    // Blank input starts no search; otherwise the keywords go to doSearchAction
                    // with the fixed arguments shown and the adapter of the linked result list.
                    if (!TextUtils.isEmpty(editText.getText().toString()))
                        searchPrestener.doSearchAction(true, editText.getText().toString(), "1", "20", (CustomSearchAdapter) customeSearchView.getAdapter());
                }
                break;
        }
    }
}
