/*
 * Lists the eye-protection alert choices, with labels from the vision_arrays resource and the
 * chosen value held by TimeAlertManager. Binding marks the row whose interval equals the current
 * alert time. Focus changes swap the icon and text colour, and the mark is restored when the
 * marked row loses focus. A click stores that row's interval and redraws every row so the mark
 * moves. setNotifyData reloads the labels from resources and redraws.
 */
package com.elmetra.smart.tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brineto.technical.open.utils.WidgetUtils;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.constants.AlartConst;
import com.elmetra.utils.timealert.TimeAlertManager;

/**
 * Lists the alert intervals. Row i stands for ALERT_TIMES[i] and is marked when that value equals
 * the stored alert time.
 */
public class VisionAdapter extends RecyclerView.Adapter<VisionAdapter.ViewHolder> {
    /* 总时间转化为毫秒 */
    int[] ALERT_TIMES = {AlartConst.ALERT_TIME_DISABLE, AlartConst.ALERT_TIME_ONE_HOURS,
            AlartConst.ALERT_TIME_TWO_HOURS, AlartConst.ALERT_TIME_THREE_HOURS};

    Context mContext;
    String[] visonString;
    LayoutInflater inflater;

    public VisionAdapter(Context context) {
        this.mContext = context;
        // The context must be an Activity; any other Context fails this cast.
        inflater = ((Activity) context).getLayoutInflater();
        visonString = mContext.getResources().getStringArray(R.array.vision_arrays);
    }

    public void setNotifyData() {
        visonString = mContext.getResources().getStringArray(R.array.vision_arrays);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_vision_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row count comes from the string array while the values come from ALERT_TIMES. The
        // array therefore needs at most four entries, or a position indexes past its end.
        if (TimeAlertManager.getInstance(mContext).getAlertTime() == ALERT_TIMES[position]) {
            holder.mTvTitle.setTextColor(0xffffffff);
            holder.mTvIcon.setBackgroundResource(R.mipmap.vision_icon_mark);
        } else {
            holder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.apps_manage_tv_unfocus));
            holder.mTvIcon.setBackgroundResource(R.mipmap.vision_icon_n);
        }
        holder.mTvTitle.setText(visonString[position]);
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                holder.mTvTitle.setTextColor(mContext.getResources().getColor(hasFocus ? R.color.apps_manage_tv_focus : R.color.apps_manage_tv_unfocus));
                holder.mTvIcon.setBackgroundResource(hasFocus ? R.mipmap.vision_icon_s : R.mipmap.vision_icon_n);
                // When the marked row loses focus, it gets back its white text and mark icon,
                // overriding the unfocused look set just above. A focused row always shows the
                // focus icon.
                if (!hasFocus&&TimeAlertManager.getInstance(mContext).getAlertTime() == ALERT_TIMES[position]) {
                    holder.mTvTitle.setTextColor(0xffffffff);
                    holder.mTvIcon.setBackgroundResource(R.mipmap.vision_icon_mark);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeAlertManager.getInstance(mContext).setAlertTime(ALERT_TIMES[position]);
                // Rebinding every row clears the old mark and draws the new one, since only the
                // matching row is marked.
                VisionAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return visonString.length;
    }

    /**
     * The class is not static so its constructor can reach the adapter's mContext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_vision_title)
        TextView mTvTitle;
        @BindView(R.id.adapter_vision_icon)
        TextView mTvIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            WidgetUtils.setViewParams(mContext, mTvIcon, 0.018, 0.018);
            WidgetUtils.setViewParams(mContext, mTvTitle, 0, 0.048);
        }
    }
}
