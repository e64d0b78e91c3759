package com.elmetra.smart.tv.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of the update dialog, which change as the update goes on.
 */
public class UpdateAdapter extends ExitAdapter {

    public UpdateAdapter(Context context) {
        super(context, new ArrayList<String>());
    }

    public void setData(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }
}
