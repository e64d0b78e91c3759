/*
 * Stand-in for the leanback library's BaseGridView (com.android.support:leanback-v17, not served):
 * a RecyclerView that reports the child taking focus to its OnChildSelectedListener, with the
 * members the launcher calls.
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseGridView extends RecyclerView {
    public static final int WINDOW_ALIGN_LOW_EDGE = 1;
    public static final int WINDOW_ALIGN_HIGH_EDGE = 1 << 1;
    public static final int WINDOW_ALIGN_BOTH_EDGE = WINDOW_ALIGN_LOW_EDGE | WINDOW_ALIGN_HIGH_EDGE;
    public static final int WINDOW_ALIGN_NO_EDGE = 0;

    private OnChildSelectedListener mOnChildSelectedListener;
    private int mWindowAlignment = WINDOW_ALIGN_BOTH_EDGE;

    BaseGridView(Context context, AttributeSet attrs, int defStyle, int orientation) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(this, orientation));
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
    }

    public void setOnChildSelectedListener(OnChildSelectedListener listener) {
        mOnChildSelectedListener = listener;
    }

    /** Where the focused item is kept; remembered for the layout. */
    public void setWindowAlignment(int windowAlignment) {
        mWindowAlignment = windowAlignment;
    }

    public int getWindowAlignment() {
        return mWindowAlignment;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (mOnChildSelectedListener != null) {
            int position = getChildAdapterPosition(child);
            if (position != NO_POSITION) {
                mOnChildSelectedListener.onChildSelected(this, child, position, getChildItemId(child));
            }
        }
    }
}
