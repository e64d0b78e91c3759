/*
 * Stand-in for the leanback library's GridLayoutManager (com.android.support:leanback-v17, not
 * served): hands the layout on to recyclerview's GridLayoutManager, in the grid view's direction.
 */
package android.support.v17.leanback.widget;

import android.support.v7.widget.RecyclerView;

public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {
    private boolean mScrollIsAble = true;

    public GridLayoutManager(BaseGridView baseGridView) {
        this(baseGridView, baseGridView instanceof HorizontalGridView ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL);
    }

    GridLayoutManager(BaseGridView baseGridView, int orientation) {
        super(baseGridView.getContext(), 1, orientation, false);
    }

    /** Rows of a horizontal grid (its span count). */
    public void setNumRows(int numRows) {
        setSpanCount(numRows);
    }

    /** With false the grid keeps still: its items are all laid out in place. */
    public void setScrollIsAble(boolean scrollIsAble) {
        mScrollIsAble = scrollIsAble;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mScrollIsAble && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollIsAble && super.canScrollVertically();
    }
}
