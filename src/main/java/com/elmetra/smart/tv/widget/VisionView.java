/*
 * Vertical grid that creates its own VisionAdapter at construction and shows it, so callers need
 * no setup step.
 */
package com.elmetra.smart.tv.widget;

import android.content.Context;
import android.support.v17.leanback.widget.VerticalGridView;
import android.util.AttributeSet;

import com.elmetra.smart.tv.adapter.VisionAdapter;

public class VisionView extends VerticalGridView {
    VisionAdapter visionAdapter;

    public VisionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        visionAdapter = new VisionAdapter(getContext());

        setAdapter(visionAdapter);
    }


}
