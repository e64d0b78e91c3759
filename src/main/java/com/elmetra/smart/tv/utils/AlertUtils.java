package com.elmetra.smart.tv.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.elmetra.smart.tv.adapter.SettingAdapter;
import com.elmetra.smart.tv.constants.AppListConstant;
import com.elmetra.smart.tv.service.ScreenService;
import com.elmetra.utils.timealert.TimeAlertManager;

public class AlertUtils {
    public ScreenService screenService = new ScreenService();
    private SharedPreferences sp;

    /**
     * Saves the chosen alert time under key "Time" in the "AlertTime" preferences and hands it to
     * the tip timer. The adapter is refreshed after the write, so rows that read this value show
     * the new time.
     */
    public void setAlertTime(int times, Dialog dialog, final SettingAdapter settingAdapter, Context mContext) {
        sp = mContext.getSharedPreferences("AlertTime", 0);
        sp.edit().putInt("Time", times).apply();
        TimeAlertManager.getInstance(mContext).setAlertTime(times);
        settingAdapter.notifyDataSetChanged();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Saves the chosen screen saver time under "ScreenSaverTime" in the "AlertTime" preferences,
     * restarts the screen saver's count with it and closes the dialog.
     */
    public void setScreenTime(int screenTime, Dialog dialog, final SettingAdapter settingAdapter, Context mContext) {
        mContext.getSharedPreferences("AlertTime", 0).edit().putInt("ScreenSaverTime", screenTime).apply();
        AppListConstant.ScreenTime = screenTime;
        if (AppListConstant.curScreenPresenter != null) {
            AppListConstant.curScreenPresenter.resetTipsTimer();
        }
        settingAdapter.notifyDataSetChanged();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
