/*
 * Shows the on-screen keys as a grid of two rows in a horizontal grid view. The adapter reports
 * each pressed key's text through onTextChangeListener, and that text is appended to a linked text
 * view. setLinkEdit must be called before the first key press, because the callback writes to that
 * text view. It also passes the same text view and the result list on to the done/delete view.
 */
package com.elmetra.smart.tv.widget;

import android.content.Context;
import android.support.v17.leanback.widget.GridLayoutManager;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.elmetra.smart.tv.adapter.KeyBoradAdapter;

public class KeyBoradView extends HorizontalGridView {
    final int NUM_ROWS = 2;
    KeyBoradAdapter keyBoradAdapter;
    TextView editText;

    public KeyBoradView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyBoradAdapter = new KeyBoradAdapter(getContext(), new onTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Appends rather than replaces: with "ab" shown, pressing "c" gives "abc".
                editText.setText(editText.getText().toString() + text);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this);
        gridLayoutManager.setScrollIsAble(false);
        gridLayoutManager.setNumRows(NUM_ROWS);

        setLayoutManager(gridLayoutManager);
        setAdapter(keyBoradAdapter);


    }

    public void setLinkEdit(View view, KeyBoardDoneView doneView, CustomeSearchView customeSearchView) {
        this.editText = (TextView) view;
        doneView.setLinkEdit(view, customeSearchView);
    }

    public interface onTextChangeListener {
        public void onTextChange(String text);

    }
}
