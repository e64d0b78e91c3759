/*
 * Shows up to three forecast days as items cycled by a UPMarqueeView, and turns a tap into a
 * service start with the weekly action. initView looks up the marquee and sets its click listener.
 * bindData builds new item views through setWeather and passes the full list to setViews each
 * time. It shares its layout with WeatherStripTinyView but inflates item_strip for each item.
 */
package cn.elmetra.weatherwidgetlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elmetra.weatherwidgetlib.GeneralWeather;
import cn.elmetra.weatherwidgetlib.R;
import cn.elmetra.weatherwidgetlib.util.WeatherImgUtil;

import java.util.ArrayList;
import java.util.List;

public class WeatherStripView extends BaseWeatherView {

    UPMarqueeView mUvWeather;

    public WeatherStripView(Context context) {
        super(context);
    }

    public WeatherStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherStripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        mUvWeather = findViewById(R.id.uv_weather);

        // The listener ignores which item was tapped, so every tap sends ACTION_JUMP_WEEKLY.
        // Failures while creating the intent or starting the service are caught and logged, so a
        // tap never throws.
        mUvWeather.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position,View view) {
                try {
                    Log.e("WeatherStripView", "WeatherStripView  onItemClick");
                    getContext().startService(createIntent(getContext(), ACTION_JUMP_WEEKLY));
                } catch (Exception e) {
                    Log.d("WeatherStripView", " Weather Service not install");
                }
            }
        });
    }

    @Override
    protected void bindData(GeneralWeather mWeather) {
          // There is no null check here; mWeather goes straight to setWeather.
          mUvWeather.setViews(setWeather(mWeather));
    }

    @Override
    protected int getLayoutRes() {
       // The same container layout as WeatherStripTinyView.
       return R.layout.widget_weather_strip;
    }

    /**
     * mWeather must be non-null; items show forecast entries 0 to 2, today included, as many as
     * there are.
     */
    public List<View> setWeather(GeneralWeather mWeather) {

        List<View> mList = new ArrayList<>();
        // The count is capped at three. Five entries give items for entries 0 to 2, one entry
        // gives one item, and none gives an empty list.
        for (int i = 0; i < Math.min(3, mWeather.forecasts.size()); i ++) {

            // Each entry gets its own freshly inflated item with no parent view.
            View itemView =  View.inflate(getContext(), R.layout.item_strip, null);
            TextView mTvTopLocation = itemView.findViewById(R.id.tv_top_location);
            TextView mTvRange = itemView.findViewById(R.id.tv_current_range);
            ImageView mIvWeather = itemView.findViewById(R.id.iv_weather);
            TextView mTvDay = itemView.findViewById(R.id.tv_current_day);

            mTvTopLocation.setText(mWeather.localizedName);
            // Selecting the location text is what lets a marquee-ellipsized TextView scroll.
            mTvTopLocation.setSelected(true);
            // Max, five spaces, then min: max 12 and min 4 give "12     4".
            mTvRange.setText(mWeather.forecasts.get(i).max + "     " + mWeather.forecasts.get(i).min);
            mIvWeather.setImageResource(WeatherImgUtil.getIconByType(mWeather.forecasts.get(i).weatherIcon));
            mTvDay.setText(mWeather.forecasts.get(i).day);

            mList.add(itemView);
        }
        return mList;
    }

}
