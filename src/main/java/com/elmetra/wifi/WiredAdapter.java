/*
 * Shows label-and-value rows for the wired connection in a RecyclerView. The labels are fixed, and
 * the values arrive through refresh and pair with labels by position. The row count is the shorter
 * of the two lists, so neither list is read past its end.
 */
package com.elmetra.wifi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The wired connection's details: IP address, subnet mask, gateway and DNS, one row each.
 */
public class WiredAdapter extends RecyclerView.Adapter<WiredAdapter.ViewHolder> {
    /**
     * Sets the row order that refresh values must follow: index 0 is the IP address and index 3 is
     * the DNS server.
     */
    private static final int[] LABELS = {R.string.ip_address, R.string.subnet_mask, R.string.gateway, R.string.dns_server};
    private final Context mContext;
    private List<String> mValues = new ArrayList<>();

    public WiredAdapter(Context context) {
        mContext = context;
    }

    /** The values in the order of the labels. */
    public void refresh(List<String> values) {
        // Keeps the given list itself rather than a copy, then asks for a full rebind.
        mValues = values;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wired, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // setText with an int reads it as a string resource id, so the label is looked up in the
        // current language.
        holder.mTvName.setText(LABELS[position]);
        holder.mTvValue.setText(mValues.get(position));
    }

    @Override
    public int getItemCount() {
        // Five values still give four rows. Two values give two rows, leaving out the gateway and
        // DNS labels.
        return Math.min(mValues.size(), LABELS.length);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;
        final TextView mTvValue;

        ViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_wired_param_name);
            mTvValue = itemView.findViewById(R.id.tv_wired_param_ip);
        }
    }
}
