/*
 * Minimal weather view that inflates widget_wearher_icon and shows just the current condition
 * icon. initView finds the single ImageView during the base constructor, and bindData sets it from
 * weatherIcon through WeatherImgUtil.getIconByType. Unknown codes show the sunny icon, and a null
 * weather leaves the previous image.
 */
package cn.elmetra.weatherwidgetlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.elmetra.weatherwidgetlib.GeneralWeather;
import cn.elmetra.weatherwidgetlib.R;
import cn.elmetra.weatherwidgetlib.util.WeatherImgUtil;

public class WeatherIconView extends BaseWeatherView {
    ImageView mIvCurrent;

    public WeatherIconView(Context context) {
        super(context);
    }

    public WeatherIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initView() {
        mIvCurrent = findViewById(R.id.iv_current);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_wearher_icon;
    }

    @Override
    protected void bindData(GeneralWeather generalWeather) {
        if (generalWeather != null) {
            mIvCurrent.setImageResource(WeatherImgUtil.getIconByType(generalWeather.weatherIcon));
        }
    }

}
