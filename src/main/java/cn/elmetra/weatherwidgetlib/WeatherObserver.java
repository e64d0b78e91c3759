package cn.elmetra.weatherwidgetlib;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Wakes a weather view's handler whenever the weather provider says its data changed.
 */
public class WeatherObserver extends ContentObserver {
    private final Handler mHandler;

    public WeatherObserver(Context context, Handler handler) {
        super(handler);
        mHandler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        mHandler.sendEmptyMessage(0);
    }
}
