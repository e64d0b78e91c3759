/*
 * Stand-in for the leanback library's HorizontalGridView (com.android.support:leanback-v17, not
 * served): a horizontal BaseGridView.
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class HorizontalGridView extends BaseGridView {

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike leanback's, attrs set no row count or row height here.
     */
    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, RecyclerView.HORIZONTAL);
    }
}
