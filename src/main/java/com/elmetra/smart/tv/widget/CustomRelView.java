/*
 * A relative layout that copies its parent's pressed and focused state and pads all four sides by
 * the dp_3 dimension, cut down to whole pixels.
 */
package com.elmetra.smart.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elmetra.smart.tv.R;

public class CustomRelView extends RelativeLayout {
    public CustomRelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int padding = (int) getContext().getResources().getDimension(R.dimen.dp_3);
        setDuplicateParentStateEnabled(true);
        setPadding(padding, padding, padding, padding);
    }
}
