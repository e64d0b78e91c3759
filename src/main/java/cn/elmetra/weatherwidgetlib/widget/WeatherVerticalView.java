/*
 * Fills a tall weather widget with the current conditions and a three-row forecast. initView looks
 * up every view in the layout from getLayoutRes and applies a bundled condensed bold font to the
 * current temperature. bindData then copies a GeneralWeather into those views and does nothing
 * when given null. The current day text is split on spaces to fill a day label and a date label.
 * The forecast rows are only filled when the list has more than three entries, so with fewer
 * entries they keep whatever they showed before.
 */
package cn.elmetra.weatherwidgetlib.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elmetra.weatherwidgetlib.GeneralWeather;
import cn.elmetra.weatherwidgetlib.R;
import cn.elmetra.weatherwidgetlib.util.WeatherImgUtil;

/**
 * Weather widget in the vertical style; the fields hold views that initView finds and bindData
 * writes, so initView must run before bindData.
 */
public class WeatherVerticalView extends BaseWeatherView {
    ImageView mIvCurrent;
    ImageView mIvDate1;
    ImageView mIvDate2;
    ImageView mIvDate3;
    LinearLayout mLlBg;
    TextView mTvCurrent;
    TextView mTvCurrentDate;
    TextView mTvCurrentDay;
    TextView mTvCurrentDescription;
    TextView mTvCurrentRange;
    TextView mTvDate1;
    TextView mTvDate2;
    TextView mTvDate3;
    TextView mTvDateRange1;
    TextView mTvDateRange2;
    TextView mTvDateRange3;
    TextView mTvTopLocation;
    TextView mTvTopUpdate;

    public WeatherVerticalView(Context context) {
        super(context);
    }

    public WeatherVerticalView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public WeatherVerticalView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void bindData(GeneralWeather weather) {
        if (weather != null) {
            // The background resource depends on the VERTICAL shape and the current weather icon
            // code.
            this.mLlBg.setBackgroundResource(WeatherImgUtil.getWeatherBgByCode(WeatherImgUtil.WidgetShape.VERTICAL, weather.weatherIcon));
            this.mTvTopLocation.setText(weather.localizedName);
            this.mTvTopUpdate.setText(weather.updateTime);
            this.mTvCurrent.setText(weather.currentTemperature);
            // The same icon code selects both the background above and this condition icon.
            this.mIvCurrent.setImageResource(WeatherImgUtil.getIconByType(weather.weatherIcon));
            Log.e("e", "" + weather.day);
            // weather.day must contain at least three space-separated parts, otherwise indexing
            // mDay[1] or mDay[2] throws ArrayIndexOutOfBoundsException.
            String[] mDay = weather.day.split(" ");
            // For a day text of "X Y Z", the day label shows "X".
            this.mTvCurrentDay.setText(mDay[0]);
            // Parts 1 and 2 are joined by two spaces, so "X Y Z" shows "Y  Z"; any parts after
            // index 2 are dropped.
            this.mTvCurrentDate.setText(mDay[1] + "  " + mDay[2]);
            this.mTvCurrentDescription.setText(weather.weatherText);
            // Today's range puts max first, then six spaces, then min.
            this.mTvCurrentRange.setText(weather.max + "      " + weather.min);
            // Entry 0 stands for the current day, so the three rows read entries 1 to 3; with
            // fewer than four entries they are left as they are.
            if (weather.forecasts.size() > 3) {
                this.mTvDate1.setText(weather.forecasts.get(1).day);
                this.mTvDate2.setText(weather.forecasts.get(2).day);
                this.mTvDate3.setText(weather.forecasts.get(3).day);
                this.mIvDate1.setImageResource(WeatherImgUtil.getIconByType(weather.forecasts.get(1).weatherIcon));
                this.mIvDate2.setImageResource(WeatherImgUtil.getIconByType(weather.forecasts.get(2).weatherIcon));
                this.mIvDate3.setImageResource(WeatherImgUtil.getIconByType(weather.forecasts.get(3).weatherIcon));
                // In the forecast rows, max and min are separated by three spaces.
                this.mTvDateRange1.setText(weather.forecasts.get(1).max + "   " + weather.forecasts.get(1).min);
                this.mTvDateRange2.setText(weather.forecasts.get(2).max + "   " + weather.forecasts.get(2).min);
                this.mTvDateRange3.setText(weather.forecasts.get(3).max + "   " + weather.forecasts.get(3).min);
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_wearher_vertical;
    }

    @Override
    protected void initView() {
        // The font is loaded from the app assets each time initView runs, and only the current
        // temperature uses it.
        Typeface mTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINCond-Bold.otf");
        this.mLlBg = findViewById(R.id.ll_bg_vertical);
        this.mTvTopLocation = findViewById(R.id.tv_top_location);
        this.mTvTopUpdate = findViewById(R.id.tv_top_update);
        this.mIvCurrent = findViewById(R.id.iv_current);
        this.mTvCurrent = findViewById(R.id.tv_current);
        this.mTvCurrent.setTypeface(mTypeFace);
        this.mTvCurrentDay = findViewById(R.id.tv_current_day);
        this.mTvCurrentDate = findViewById(R.id.tv_current_date);
        this.mTvCurrentDescription = findViewById(R.id.tv_current_description);
        this.mTvCurrentRange = findViewById(R.id.tv_current_range);
        this.mTvDate1 = findViewById(R.id.tv_date_1);
        this.mTvDate2 = findViewById(R.id.tv_date_2);
        this.mTvDate3 = findViewById(R.id.tv_date_3);
        this.mIvDate1 = findViewById(R.id.iv_date_1);
        this.mIvDate2 = findViewById(R.id.iv_date_2);
        this.mIvDate3 = findViewById(R.id.iv_date_3);
        this.mTvDateRange1 = findViewById(R.id.tv_date_range_1);
        this.mTvDateRange2 = findViewById(R.id.tv_date_range_2);
        this.mTvDateRange3 = findViewById(R.id.tv_date_range_3);
    }
}
