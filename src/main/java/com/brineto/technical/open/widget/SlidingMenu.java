package com.brineto.technical.open.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The sliding menu of a SlidingActivityBase: the menu behind, the content in front.
 */
public class SlidingMenu extends FrameLayout {

    public SlidingMenu(Context context) {
        super(context);
    }
}
