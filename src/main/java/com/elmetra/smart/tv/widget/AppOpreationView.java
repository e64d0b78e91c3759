/*
 * A vertical leanback grid, built from XML attributes, that installs its own AppOpreationAdapter
 * and uses window alignment that ignores both edges.
 */
package com.elmetra.smart.tv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v17.leanback.widget.VerticalGridView;
import android.util.AttributeSet;

import com.elmetra.smart.tv.adapter.AppOpreationAdapter;

public class AppOpreationView extends VerticalGridView {
    /**
     * Field initializers run after the super constructor, so getContext is valid here and the
     * adapter exists before setAdapter.
     */
    AppOpreationAdapter appOpreationAdapter = new AppOpreationAdapter(getContext());

    @SuppressLint("RestrictedApi")
    public AppOpreationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(appOpreationAdapter);
        setWindowAlignment(VerticalGridView.WINDOW_ALIGN_NO_EDGE);
    }
}
