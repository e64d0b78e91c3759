/*
 * A RecyclerView adapter over its own copy of the labels. Each row inflates adapter_button_item
 * and shows one label. A click on a row passes the row's current position to the listener, if one
 * is set. Subclasses edit mItems directly.
 */
package com.elmetra.smart.tv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmetra.smart.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of text buttons; a click reports the button's position.
 */
public class ExitAdapter extends RecyclerView.Adapter<ExitAdapter.ViewHolder> {
    protected final Context mContext;
    /**
     * A copy of the list passed in, so later changes to the caller's list do not reach the
     * adapter.
     */
    protected final List<String> mItems = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public ExitAdapter(Context context, List<String> items) {
        mContext = context;
        mItems.addAll(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_button_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mTvTitle.setText(mItems.get(position));
        // A new listener replaces the old one each time a recycled holder is bound to another row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so it stays right after items above it
                    // are added or removed.
                    mOnItemClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.adapter_button_title);
        }
    }
}
