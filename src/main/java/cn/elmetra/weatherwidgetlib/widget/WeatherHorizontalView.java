/*
 * Wide weather widget: inflates widget_weather_horizontal, looks up its header views and five
 * forecast rows in initView, and fills them from a GeneralWeather in bindData. BaseWeatherView
 * calls initView once during construction and bindData after each successful query. The background
 * and every condition icon come from WeatherImgUtil, using the HORIZONTAL shape for the
 * background.
 */
package cn.elmetra.weatherwidgetlib.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elmetra.weatherwidgetlib.GeneralWeather;
import cn.elmetra.weatherwidgetlib.R;
import cn.elmetra.weatherwidgetlib.util.WeatherImgUtil;

public class WeatherHorizontalView extends BaseWeatherView {

    /**
     * These fields have no initializers, so the values set by initView during the base constructor
     * are not reset afterwards.
     */
    LinearLayout mLlBg;
    TextView mTvTopLocation;
    TextView mTvTopDate;
    TextView mTvTopUpdate;
    ImageView mIvCurrent;
    TextView mTvCurrent;
    TextView mTvCurrentDescription;
    TextView mTvCurrentRange;
    TextView mTvDate1;
    TextView mTvDate2;
    TextView mTvDate3;
    TextView mTvDate4;
    TextView mTvDate5;
    ImageView mIvDate1;
    ImageView mIvDate2;
    ImageView mIvDate3;
    ImageView mIvDate4;
    ImageView mIvDate5;
    TextView mTvDateRange1;
    TextView mTvDateRange2;
    TextView mTvDateRange3;
    TextView mTvDateRange4;
    TextView mTvDateRange5;

    public WeatherHorizontalView(Context context) {
        super(context);
    }

    public WeatherHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initView() {
        // Loaded from the app assets on every construction and applied only to the current
        // temperature text.
        Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINCond-Bold.otf");
        mLlBg = findViewById(R.id.ll_bg_horizontal);
        mTvTopLocation = findViewById(R.id.tv_top_location);
        mTvTopDate = findViewById(R.id.tv_top_date);
        mTvTopUpdate = findViewById(R.id.tv_top_update);
        mIvCurrent = findViewById(R.id.iv_current);
        mTvCurrent = findViewById(R.id.tv_current);
        mTvCurrent.setTypeface(face);
        mTvCurrentDescription = findViewById(R.id.tv_current_description);
        mTvCurrentRange = findViewById(R.id.tv_current_range);
        mTvDate1 = findViewById(R.id.tv_date_1);
        mTvDate2 = findViewById(R.id.tv_date_2);
        mTvDate3 = findViewById(R.id.tv_date_3);
        mTvDate4 = findViewById(R.id.tv_date_4);
        mTvDate5 = findViewById(R.id.tv_date_5);
        mIvDate1 = findViewById(R.id.iv_date_1);
        mIvDate2 = findViewById(R.id.iv_date_2);
        mIvDate3 = findViewById(R.id.iv_date_3);
        mIvDate4 = findViewById(R.id.iv_date_4);
        mIvDate5 = findViewById(R.id.iv_date_5);
        mTvDateRange1 = findViewById(R.id.tv_date_range_1);
        mTvDateRange2 = findViewById(R.id.tv_date_range_2);
        mTvDateRange3 = findViewById(R.id.tv_date_range_3);
        mTvDateRange4 = findViewById(R.id.tv_date_range_4);
        mTvDateRange5 = findViewById(R.id.tv_date_range_5);
    }

    @Override
    protected void bindData(GeneralWeather generalWeather) {
        // A null weather leaves every view showing its previous content.
        if (generalWeather != null) {
            // weatherIcon drives both the background and the current icon; a code the background
            // mapper lacks, such as 11, gives the sunny background next to the dust icon.
            mLlBg.setBackgroundResource(WeatherImgUtil.getWeatherBgByCode(WeatherImgUtil.WidgetShape.HORIZONTAL, generalWeather.weatherIcon));
            mTvTopLocation.setText(generalWeather.localizedName);
            mTvTopDate.setText(generalWeather.day);
            mTvTopUpdate.setText(generalWeather.updateTime);
            // Appends a degree sign, so a temperature of 23 shows as 23°.
            mTvCurrent.setText(generalWeather.currentTemperature + "\u00b0");
            mIvCurrent.setImageResource(WeatherImgUtil.getIconByType(generalWeather.weatherIcon));
            mTvCurrentDescription.setText(generalWeather.weatherText);
            // Max and min are separated by one space here, whereas the day rows below use three.
            mTvCurrentRange.setText(generalWeather.max + " " + generalWeather.min);
            // Entry 0 is today; the next five days start at index 1
            if (generalWeather.forecasts.size() > 5) {
                // The enclosing check needs at least six entries, indices 0 to 5; a list of
                // exactly 6 fills all rows from entries 1 to 5. With five or fewer entries the
                // header above is still updated, but the day rows keep their earlier values.
                mTvDate1.setText(generalWeather.forecasts.get(1).day);
                mTvDate2.setText(generalWeather.forecasts.get(2).day);
                mTvDate3.setText(generalWeather.forecasts.get(3).day);
                mTvDate4.setText(generalWeather.forecasts.get(4).day);
                mTvDate5.setText(generalWeather.forecasts.get(5).day);
                mIvDate1.setImageResource(WeatherImgUtil.getIconByType(generalWeather.forecasts.get(1).weatherIcon));
                mIvDate2.setImageResource(WeatherImgUtil.getIconByType(generalWeather.forecasts.get(2).weatherIcon));
                mIvDate3.setImageResource(WeatherImgUtil.getIconByType(generalWeather.forecasts.get(3).weatherIcon));
                mIvDate4.setImageResource(WeatherImgUtil.getIconByType(generalWeather.forecasts.get(4).weatherIcon));
                mIvDate5.setImageResource(WeatherImgUtil.getIconByType(generalWeather.forecasts.get(5).weatherIcon));
                mTvDateRange1.setText(generalWeather.forecasts.get(1).max + "   " + generalWeather.forecasts.get(1).min );
                mTvDateRange2.setText(generalWeather.forecasts.get(2).max + "   " + generalWeather.forecasts.get(2).min );
                mTvDateRange3.setText(generalWeather.forecasts.get(3).max + "   " + generalWeather.forecasts.get(3).min );
                mTvDateRange4.setText(generalWeather.forecasts.get(4).max + "   " + generalWeather.forecasts.get(4).min );
                mTvDateRange5.setText(generalWeather.forecasts.get(5).max + "   " + generalWeather.forecasts.get(5).min );

            }

        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.widget_weather_horizontal;
    }



}
