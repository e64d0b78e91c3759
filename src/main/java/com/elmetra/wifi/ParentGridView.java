/*
 * VerticalGridView that adds its own Scroller animation. smoothToCenter measures how far the
 * child's edge is from a band centred in the view, then starts a 600 ms scroll over that distance.
 * computeScroll applies each frame's step with scrollBy and tracks the last position in mLasty.
 */
package com.elmetra.wifi;

import android.content.Context;
import android.support.v17.leanback.widget.VerticalGridView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

/**
 * 控制parentGridView内部child在获取焦点时，平滑进行垂直移动,保证focus ItemView在正中间
 */

public class ParentGridView extends VerticalGridView {

    private Scroller mScroller;
    private int mTargetPos;
    private int mLasty = 0;

    public ParentGridView(Context context) {
        super(context);
        init(context);

    }

    public ParentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context context) {
        mScroller = new Scroller(context);
    }

    public void smoothToCenter(View targetChild) {
        int parentHeight = getHeight();
        int childTopPy = targetChild.getTop();
        int childBottomPy = targetChild.getBottom();
        int childHeight = targetChild.getHeight();
        int centerTop, centerBottom;
        centerTop = ((parentHeight - childHeight) / 2);
        centerBottom = ((parentHeight + childHeight) / 2);
        // Example: parent 1000, child 200 gives a band of 400 to 600; a child with top 700 scrolls
        // by -300 toward 400. A child with top at or above 400 and bottom at or below 600 is left
        // alone.
        if (childTopPy > centerTop) {
            mLasty = childTopPy;
            mScroller.startScroll(0, childTopPy, 0, centerTop - childTopPy, 600);
            postInvalidate();
        } else if (childBottomPy < centerBottom) {
            mLasty = childBottomPy;
            mScroller.startScroll(0, childBottomPy, 0, centerBottom - childBottomPy, 600);
            postInvalidate();
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller != null) {
            if (mScroller.computeScrollOffset()) {
                // Scrolling by the last position minus the current one moves the content by each
                // frame's step. In the example, y goes from 700 to 400, so the steps add up to a
                // 300 px scroll that lifts the child to the band.
                scrollBy(0, mLasty - mScroller.getCurrY());
                mLasty = mScroller.getCurrY();
                // Invalidating again makes computeScroll run on the next frame until the Scroller
                // reports it has finished.
                postInvalidate();
            }
        }

    }
}
