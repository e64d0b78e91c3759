/*
 * Stand-in for the leanback library's BaseGridView (com.android.support:leanback-v17, not served):
 * a RecyclerView that reports the child taking focus to its OnChildSelectedListener and, like
 * leanback's grids, keeps focus on the selected position when its data changes, with the members
 * the launcher calls.
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseGridView extends RecyclerView {
    public static final int WINDOW_ALIGN_NO_EDGE = 0;

    private OnChildSelectedListener mOnChildSelectedListener;
    private int mSelectedPosition = NO_POSITION;
    private boolean mInLayout;

    BaseGridView(Context context, AttributeSet attrs, int defStyle, int orientation) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(this, orientation));
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
    }

    public void setOnChildSelectedListener(OnChildSelectedListener listener) {
        mOnChildSelectedListener = listener;
    }

    /** Where leanback keeps the focused item; here recyclerview scrolls it into view wherever it is. */
    public void setWindowAlignment(int windowAlignment) {
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION) {
            if (!mInLayout) {
                mSelectedPosition = position;
            }
            if (mOnChildSelectedListener != null) {
                mOnChildSelectedListener.onChildSelected(this, child, position, getChildItemId(child));
            }
        }
    }

    /** After a layout that moved focus inside the grid, focus goes back to the selected position. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean hadFocus = hasFocus();
        mInLayout = true;
        try {
            super.onLayout(changed, l, t, r, b);
        } finally {
            mInLayout = false;
        }
        if (hadFocus && mSelectedPosition != NO_POSITION && mSelectedPosition < getAdapter().getItemCount()) {
            ViewHolder selected = findViewHolderForAdapterPosition(mSelectedPosition);
            if (selected != null && !selected.itemView.hasFocus()) {
                selected.itemView.requestFocus();
            }
        }
    }
}
