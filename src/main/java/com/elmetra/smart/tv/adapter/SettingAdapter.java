/*
 * Fills the settings rows from values kept in the "AlertTime" shared preferences. Position 0 shows
 * the vision alert interval with an open or closed switch. Position 1 shows the screen saver
 * interval in a dimmed row that cannot take focus. Position 2 is a dimmed placeholder that shows
 * the coming-soon text. Each bind rereads the preferences, so rebinding picks up newly stored
 * values. Clicking row 0 opens the vision alert dialog and hands it this adapter, and focus scales
 * rows up.
 */
package com.elmetra.smart.tv.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.constants.AlartConst;
import com.elmetra.smart.tv.dialog.CustomDialog;
import com.elmetra.smart.tv.utils.AnimationUtils;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {
    private Context mContext;
    private int alertTime;
    private int screenTime;
    /**
     * Holds this adapter so the anonymous click listener can pass it to the dialog.
     */
    private SettingAdapter settingAdapter=this;
    public SettingAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is given, so the root element's layout_ attributes are not turned into layout
        // params.
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_setting, null);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Both values default to 0 when their key is absent, and they are read on every bind
        // rather than cached.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("AlertTime", Context.MODE_PRIVATE);
        alertTime= sharedPreferences.getInt("Time", 0);
        screenTime=sharedPreferences.getInt("ScreenSaverTime",0);
        switch (position){
            case 0:
                holder.mIvImage.setImageResource(R.mipmap.setting_eye);
                holder.mTvContext.setText(mContext.getResources().getString(R.string.vision_protection_alert));
                // The closed switch and disabled text are set before the switch, so a stored
                // number that matches no case still leaves a recycled row in a defined state.
                holder.mIvSwitch.setImageResource(R.mipmap.setting_close);
                holder.mTvTime.setText(mContext.getString(R.string.setting_item_alert_disable_tx));
                // Each known interval opens the switch and shows its own label. For example,
                // ALERT_TIME_TWO_HOURS gives setting_open with the two-hours text.
                switch (alertTime){
                    case AlartConst.ALERT_TIME_DISABLE:
                        holder.mIvSwitch.setImageResource(R.mipmap.setting_close);
                        holder.mTvTime.setText(mContext.getString(R.string.setting_item_alert_disable_tx));
                        break;
                    case AlartConst.ALERT_TIME_ONE_HOURS:
                        holder.mIvSwitch.setImageResource(R.mipmap.setting_open);
                        holder.mTvTime.setText(mContext.getString(R.string.setting_item_alert_one_hours_tx));

                        break;
                    case AlartConst.ALERT_TIME_TWO_HOURS:
                        holder.mIvSwitch.setImageResource(R.mipmap.setting_open);
                        holder.mTvTime.setText(mContext.getString(R.string.setting_item_alert_two_hours_tx));

                        break;
                    case AlartConst.ALERT_TIME_THREE_HOURS:
                        holder.mIvSwitch.setImageResource(R.mipmap.setting_open);
                        holder.mTvTime.setText(mContext.getString(R.string.setting_item_alert_three_hours_tx));

                        break;
                        default:
                            break;
                }
                break;
            case 1:
                holder.mIvImage.setImageResource(R.mipmap.setting_umbrella);
                holder.mTvContext.setText(mContext.getResources().getString(R.string.screen_saver));
                // This sets the same closed default before the screen saver switch, for the same
                // reason as row 0.
                holder.mIvSwitch.setImageResource(R.mipmap.setting_close);
                holder.mTvTime.setText(mContext.getString(R.string.setting_item_screen_disable_tx));
                switch (screenTime){
                    case AlartConst.SCREEN_SAVER_TIME_DISABLE:
                        holder.mIvSwitch.setImageResource(R.mipmap.setting_close);
                        holder.mTvTime.setText(mContext.getString(R.string.setting_item_screen_disable_tx));

                        break;
                    case AlartConst.SCREEN_SAVER_TIME_TWO:
                        holder.mIvSwitch.setImageResource(R.mipmap.setting_open);
                        holder.mTvTime.setText(mContext.getString(R.string.setting_item_screen_two_tx));

                        break;
                    case AlartConst.SCREEN_SAVER_TIME_FIVE:
                        holder.mIvSwitch.setImageResource(R.mipmap.setting_open);
                        holder.mTvTime.setText(mContext.getString(R.string.setting_item_screen_five_tx));

                        break;
                    case AlartConst.SCREEN_SAVER_TIME_FIFTEEN:
                        holder.mIvSwitch.setImageResource(R.mipmap.setting_open);
                        holder.mTvTime.setText(mContext.getString(R.string.setting_item_screen_fifteen_tx));

                        break;
                    case AlartConst.SCREEN_SAVER_TIME_THIRTY:
                        holder.mIvSwitch.setImageResource(R.mipmap.setting_open);
                        holder.mTvTime.setText(mContext.getString(R.string.setting_item_screen_thirty_tx));

                        break;
                    default:
                        break;
                }
                // Row 1 is drawn at 20% alpha on a dark background and is made unfocusable, so it
                // never gets the focus scale below.
                holder.mIvImage.setAlpha(0.2f);
                holder.mIvSwitch.setAlpha(0.2f);
                holder.itemView.setFocusable(false);
                holder.itemView.setFocusableInTouchMode(false);
                holder.mTvContext.setTextColor(mContext.getResources().getColor(R.color.color_33ffffff));
                holder.mLlItem.setBackgroundColor(mContext.getResources().getColor(R.color.color_151a20));
                break;
            case 2:
                holder.mIvImage.setImageResource(R.mipmap.setting_clothes);
                holder.mIvImage.setAlpha(0.2f);
                holder.mIvSwitch.setImageResource(R.mipmap.setting_close);
                // Row 2 hides the switch with GONE, which removes its space, and hides the time
                // with INVISIBLE, which keeps its space. The coming-soon label then shows in its
                // place.
                holder.mIvSwitch.setVisibility(View.GONE);
                holder.mTvContext.setText(mContext.getResources().getString(R.string.personalized_recommendation));
                holder.mTvContext.setTextColor(mContext.getResources().getColor(R.color.color_33ffffff));
                holder.mTvTime.setVisibility(View.INVISIBLE);
                holder.mTvComing.setVisibility(View.VISIBLE);
                holder.mLlItem.setBackgroundColor(mContext.getResources().getColor(R.color.color_151a20));
                holder.itemView.setFocusable(false);
                holder.itemView.setFocusableInTouchMode(false);
                break;
            default:
                    break;
        }
        // The listener captures this bind's final position. Only position 0 reacts to a click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (position) {
                    case 0:
                        // The dialog gets both the context and this adapter.
                        CustomDialog.visionAlertDialog(mContext,settingAdapter).show();

                        break;
                    default:
                        break;
                }
            }

        });
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus, or focus landing on row 2, stops any running animation. Any other
                // focused row scales to 1.2 times its size.
                if (!hasFocus||position==2) {
                    view.clearAnimation();
                } else {
                    AnimationUtils.startScaleAnimation(view, 1.2f);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // RecyclerView binds only positions below this count, so with 1 it asks for position 0
        // alone.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.time)
        TextView mTvTime;
        @BindView(R.id.context)
        TextView mTvContext;
        @BindView(R.id.image)
        ImageView mIvImage;
        @BindView(R.id.switch_b)
        ImageView mIvSwitch;
        @BindView(R.id.item)
        LinearLayout mLlItem;
        @BindView(R.id.text_coming)
        TextView mTvComing;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
