/*
 * A vertical grid that owns a HobbiesAdapter built with a reference to this grid, and passes any
 * play list given to setPlayList straight to that adapter.
 */
package com.elmetra.smart.tv.widget;

import android.content.Context;
import android.support.v17.leanback.widget.VerticalGridView;
import android.util.AttributeSet;

import com.elmetra.smart.tv.adapter.HobbiesAdapter;

import java.util.List;

public class HobbiesGridView extends VerticalGridView {

    HobbiesAdapter hobbiesAdapter;
    final long DELAY_TIME = 150L;
    public HobbiesGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
       hobbiesAdapter = new HobbiesAdapter(getContext(),this);
       setAdapter(hobbiesAdapter);
    }

    public void setPlayList(List playList){
        hobbiesAdapter.setHobbiesHomeTrees(playList);
    }
}
