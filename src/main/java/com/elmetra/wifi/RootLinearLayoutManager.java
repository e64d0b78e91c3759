/*
 * A LinearLayoutManager that, after a layout caused by a structural change in the data, gives
 * focus back to the item the adapter last recorded as focused. Animated passes and pre-layout
 * passes are skipped.
 */
package com.elmetra.wifi;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RootLinearLayoutManager extends LinearLayoutManager{
    private final String TAG = "RootLinearLayoutManager";
    public RootLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (!state.didStructureChange()
                || state.willRunSimpleAnimations()
                || state.willRunPredictiveAnimations()
                || state.isPreLayout())
            return;
        // auto show last focus view
        if (getChildCount() > 0) {
            // Requires the list to be a RootGridView whose adapter is a WifiScanAdapter; the item
            // gets focus only if it is currently laid out.
            RootGridView mRecyclerView = (RootGridView) getChildAt(0).getParent();
            int pos = ((WifiScanAdapter)mRecyclerView.getAdapter()).getmLastFocusPosition();
            if (pos != RecyclerView.NO_POSITION && findViewByPosition(pos) != null)
                findViewByPosition(pos).requestFocusFromTouch();
        }
    }


}
