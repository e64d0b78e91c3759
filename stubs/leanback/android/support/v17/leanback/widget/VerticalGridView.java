/*
 * Stand-in for the leanback library's VerticalGridView (com.android.support:leanback-v17, not
 * served): a vertical BaseGridView.
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class VerticalGridView extends BaseGridView {

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike leanback's, attrs set no column count or column width here.
     */
    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, RecyclerView.VERTICAL);
    }
}
