/*
 * RecyclerView holder for a child item with a title text and a head image, inflated from a layout
 * the caller chooses.
 */
package com.elmetra.smart.tv.entity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brineto.technical.open.utils.WidgetUtils;
import com.elmetra.smart.tv.R;

public class MenuChildViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.adapter_source_item_tv)
    public TextView mTvTitle;
    @BindView(R.id.adapter_source_item_iv)
    public ImageView mIvHead;
    public MenuChildViewHolder(Context context ,final int viewResId, ViewGroup parent) {
        // The context must be an Activity, because its layout inflater is used; passing false
        // leaves attaching the view to the RecyclerView.
        super(((Activity)context).getLayoutInflater().inflate(viewResId, parent, false));
        ButterKnife.bind(this, itemView);
        // Binding must run first so that mIvHead is set before it is resized with the 0.04
        // factors.
        WidgetUtils.setViewParams(context, mIvHead, 0.04, 0.04);
    }
}
