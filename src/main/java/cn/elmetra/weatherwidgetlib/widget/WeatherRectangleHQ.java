/*
 * Shows the same snapshot as WeatherRectangle, with the location, the current temperature in a
 * bold condensed font and five forecast slots, but inflates the HQ rectangle layout instead.
 * getLayoutRes picks that layout, initView resolves the child views inside it, and bindData pushes
 * one GeneralWeather into them. Because bindData only writes through fields set by initView, the
 * layout must be inflated and initView run before data is bound.
 */
package cn.elmetra.weatherwidgetlib.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elmetra.weatherwidgetlib.GeneralWeather;
import cn.elmetra.weatherwidgetlib.R;
import cn.elmetra.weatherwidgetlib.util.WeatherImgUtil;

public class WeatherRectangleHQ extends BaseWeatherView {

    /**
     * Resolved once in initView; every later bindData call writes into these same view objects.
     */
    RelativeLayout mRlBg;
    TextView mTvTopLocation;
    TextView mTvTopDate;
    TextView mTvTopUpdate;

    ImageView mIvCurrent;
    TextView mTvCurrent;
    TextView mTvCurrentDescription;
    TextView mTvCurrentRange;

    /**
     * Slot n in the date, icon and range groups always belongs to forecast entry n, so the three
     * groups must stay in step.
     */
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
    public WeatherRectangleHQ(Context context) {
        super(context);
    }

    public WeatherRectangleHQ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherRectangleHQ(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every id looked up here must exist in widget_weather_rectangle_hq. A missing one leaves its
     * field null, and tv_current is dereferenced immediately.
     */
    @Override
    protected void initView() {
        // createFromAsset runs on each initView call and throws when the font file is not among
        // the assets.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINCond-Bold.otf");
        mRlBg = findViewById(R.id.rl_bg_rectangle);
        mTvTopLocation = findViewById(R.id.tv_top_location);

        mTvCurrent = findViewById(R.id.tv_current);
        // The bold face is applied to the current temperature only.
        mTvCurrent.setTypeface(typeface);

        //日期对应的数值
        mTvDate1 = findViewById(R.id.tv_date_1);
        mTvDate2 = findViewById(R.id.tv_date_2);
        mTvDate3 = findViewById(R.id.tv_date_3);
        mTvDate4 = findViewById(R.id.tv_date_4);
        mTvDate5 = findViewById(R.id.tv_date_5);
        //日期对应的图标
        mIvDate1 = findViewById(R.id.iv_date_1);
        mIvDate2 = findViewById(R.id.iv_date_2);
        mIvDate3 = findViewById(R.id.iv_date_3);
        mIvDate4 = findViewById(R.id.iv_date_4);
        mIvDate5 = findViewById(R.id.iv_date_5);
        //日期对应的温度范围
        mTvDateRange1 = findViewById(R.id.tv_date_range_1);
        mTvDateRange2 = findViewById(R.id.tv_date_range_2);
        mTvDateRange3 = findViewById(R.id.tv_date_range_3);
        mTvDateRange4 = findViewById(R.id.tv_date_range_4);
        mTvDateRange5 = findViewById(R.id.tv_date_range_5);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_weather_rectangle_hq;
    }

    @Override
    protected void bindData(GeneralWeather mWeather) {
        // Nothing changes for a null weather. A non-null one must carry a non-null forecasts list,
        // since size() is called on it unguarded.
        if (mWeather != null) {
            // The background is looked up from the current weatherIcon code in WeatherImgUtil's
            // SQUARE backgrounds.
            mRlBg.setBackgroundResource(WeatherImgUtil.getWeatherBgByCode(WeatherImgUtil.WidgetShape.SQUARE, mWeather.weatherIcon));
            mTvTopLocation.setText(mWeather.localizedName);
            // For example, a currentTemperature of 7 is shown as "7°".
            mTvCurrent.setText(mWeather.currentTemperature + "°");
            if (mWeather.forecasts.size() > 5) {
                // Index 0 is skipped, so the five slots show forecast entries 1 to 5; with fewer
                // than six entries they are left as they are.
                mTvDate1.setText(mWeather.forecasts.get(1).day);
                mTvDate2.setText(mWeather.forecasts.get(2).day);
                mTvDate3.setText(mWeather.forecasts.get(3).day);
                mTvDate4.setText(mWeather.forecasts.get(4).day);
                mTvDate5.setText(mWeather.forecasts.get(5).day);

                // Each slot icon comes from its own forecast entry's weatherIcon code.
                mIvDate1.setImageResource(WeatherImgUtil.getIconByType(mWeather.forecasts.get(1).weatherIcon));
                mIvDate2.setImageResource(WeatherImgUtil.getIconByType(mWeather.forecasts.get(2).weatherIcon));
                mIvDate3.setImageResource(WeatherImgUtil.getIconByType(mWeather.forecasts.get(3).weatherIcon));
                mIvDate4.setImageResource(WeatherImgUtil.getIconByType(mWeather.forecasts.get(4).weatherIcon));
                mIvDate5.setImageResource(WeatherImgUtil.getIconByType(mWeather.forecasts.get(5).weatherIcon));

                // Three spaces separate max and min, for example "31   22" for max 31 and min 22.
                mTvDateRange1.setText(mWeather.forecasts.get(1).max + "   " +mWeather.forecasts.get(1).min);
                mTvDateRange2.setText(mWeather.forecasts.get(2).max + "   " +mWeather.forecasts.get(2).min);
                mTvDateRange3.setText(mWeather.forecasts.get(3).max + "   " +mWeather.forecasts.get(3).min);
                mTvDateRange4.setText(mWeather.forecasts.get(4).max + "   " +mWeather.forecasts.get(4).min);
                mTvDateRange5.setText(mWeather.forecasts.get(5).max + "   " +mWeather.forecasts.get(5).min);
            }
        }

    }
}
