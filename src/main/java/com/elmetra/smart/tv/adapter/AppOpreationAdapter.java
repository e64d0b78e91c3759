/*
 * Shows a list of app-management rows and reports row clicks through EventBus. Each row has a
 * title from a string array and an icon set as the background of a TextView, taken from a parallel
 * drawable array. The constructor loads the normal set, and setNotifyData switches between the
 * normal and system sets and redraws the list. Row holders get their views through Butter Knife.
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

import com.brineto.technical.open.entity.Event;
import com.brineto.technical.open.utils.EventBusUtil;
import com.brineto.technical.open.utils.WidgetUtils;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.view.MainView;

public class AppOpreationAdapter extends RecyclerView.Adapter<AppOpreationAdapter.ViewHolder> {
          Context mContext;
          LayoutInflater inflater;
          String[] appsStrings;
          int[] drawableArrays;
          boolean isSystem;

          /**
           * The context must be an Activity, because the inflater is taken from it; any other
           * Context makes the cast throw ClassCastException.
           */
          public AppOpreationAdapter(Context context) {
                    mContext = context;
                    inflater = ((Activity) context).getLayoutInflater();
                    appsStrings = mContext.getResources().getStringArray(R.array.app_manage);
                    drawableArrays = AppUtil.getDrawables(R.array.app_manage_drawables);
          }

          /**
           * Replaces both arrays before notifying, so every row is rebound from the new set. In
           * each mode the two arrays must match in length: the row count comes only from the
           * strings, so a shorter drawable array throws ArrayIndexOutOfBoundsException in
           * onBindViewHolder.
           */
          public void setNotifyData(boolean isSys) {
                    isSystem = isSys;
                    appsStrings = mContext.getResources()
                            .getStringArray(isSys ? R.array.app_sys_manage : R.array.app_manage);
                    drawableArrays = AppUtil.getDrawables(
                            isSys ? R.array.app_sys_manage_drawables : R.array.app_manage_drawables);
                    notifyDataSetChanged();
          }

          @Override
          public AppOpreationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // attachToRoot is false because RecyclerView attaches the row view itself.
                    return new AppOpreationAdapter.ViewHolder(inflater.inflate(R.layout.adapter_appsmanage_item, parent, false));
          }

          @Override
          public void onBindViewHolder(AppOpreationAdapter.ViewHolder holder, final int position) {
                    holder.mTvTitle.setText(appsStrings[position]);
                    holder.mTvIcon.setBackgroundResource(drawableArrays[position]);

                    // Sends EVENT_TYPE_APPOPREATION with the row index. In system mode the last row reports
                    // one past its index, so with four rows it sends 4, not 3. Position is fixed
                    // at bind time, but isSystem is read at click time.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                        //该界面点击事件发送消息给activity
                                        EventBusUtil.sendEvent(new Event<>(MainView.EVENT_TYPE_APPOPREATION,
                                                (isSystem && position == getItemCount() - 1) ? position + 1 : position));
                              }
                    });
          }

          @Override
          public int getItemCount() {
                    return appsStrings.length;
          }

          /**
           * This is an inner (non-static) class because its constructor uses the adapter's
           * mContext.
           */
          public class ViewHolder extends RecyclerView.ViewHolder {
                    @BindView(R.id.adapter_appsmanage_item_icon)
                    TextView mTvIcon;
                    @BindView(R.id.adapter_appsmanage_item_tv)
                    TextView mTvTitle;

                    public ViewHolder(View itemView) {
                              super(itemView);
                              ButterKnife.bind(this, itemView);
                              // Runs after binding, because mTvTitle is null until
                              // ButterKnife.bind has filled it.
                              WidgetUtils.setViewParams(mContext, mTvTitle, 0.0, 0.055);
                    }
          }
}
