/*
 * Shows a compact weather widget: a square background picked from the current weather icon, the
 * location name, and a marquee that cycles through up to three forecast pages. The layout comes
 * from getLayoutRes, initView looks up the three views in it, and bindData fills them. bindData
 * relies on initView having run first, because it reads the fields that initView sets. setWeather
 * turns the forecast list into page views, which bindData then hands to the marquee.
 */
package cn.elmetra.weatherwidgetlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elmetra.weatherwidgetlib.GeneralWeather;
import cn.elmetra.weatherwidgetlib.R;
import cn.elmetra.weatherwidgetlib.util.WeatherImgUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Weather widget in the tiny square style; every field below is set by initView and read by
 * bindData.
 */
public class WeatherTinyView extends BaseWeatherView {
    LinearLayout mLlBg;
    TextView mTvTopLocation;
    UPMarqueeView mUvWeather;

    public WeatherTinyView(Context context) {
        super(context);
    }

    public WeatherTinyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public WeatherTinyView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void initView() {
        this.mLlBg = findViewById(R.id.ll_bg_tiny);
        this.mTvTopLocation = findViewById(R.id.tv_top_location);
        this.mUvWeather = findViewById(R.id.uv_weather);
    }

    @Override
    protected void bindData(GeneralWeather weather) {
        // weather must not be null here, since its fields are read straight away; the background
        // is chosen by the SQUARE shape together with the current weather icon code.
        this.mLlBg.setBackgroundResource(WeatherImgUtil.getWeatherBgByCode(WeatherImgUtil.WidgetShape.SQUARE, weather.weatherIcon));
        this.mTvTopLocation.setText(weather.localizedName);
        // Any pages the marquee held before are replaced by the newly built list.
        mUvWeather.setViews(setWeather(weather));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_weather_tiny;
    }

    /**
     * Builds one marquee page for each of forecast entries 0 to 2, as many as there are. Entry 0
     * is labelled "Today" instead of with its day name.
     */
    public List<View> setWeather(GeneralWeather weather) {
        List<View> mList = new ArrayList<>();
        // The bound is recomputed on each pass; for example, with 5 forecasts it is 3, so three
        // pages are built, and with an empty list no pages are built.
        for (int i = 0; i < Math.min(3, weather.forecasts.size()); i++) {
            // A new item view is inflated for each page with no parent, so the marquee can attach
            // it itself.
            View mView = View.inflate(getContext(), R.layout.item_tiny, null);
            TextView mTvRange = mView.findViewById(R.id.tv_current_range);
            ImageView mIvWeather = mView.findViewById(R.id.iv_current);
            TextView mTvDay = mView.findViewById(R.id.tv_current_day);
            // The range reads as max, then five spaces, then min, with each value's text used
            // unchanged.
            mTvRange.setText(weather.forecasts.get(i).max + "     " + weather.forecasts.get(i).min);
            mIvWeather.setImageResource(WeatherImgUtil.getIconByType(weather.forecasts.get(i).weatherIcon));
            if (i == 0) {
                mTvDay.setText("Today");
            } else {
                mTvDay.setText(weather.forecasts.get(i).day);
            }
            mList.add(mView);
        }
        return mList;
    }
}
