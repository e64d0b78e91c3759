package com.elmetra.smart.tv.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.elmetra.smart.tv.adapter.SettingAdapter;
import com.elmetra.smart.tv.service.ScreenService;

public class AlertUtils {
    public ScreenService screenService = new ScreenService();
    private SharedPreferences sp;

    /**
     * Saves the chosen alert time under key "Time" in the "AlertTime" preferences. The adapter is
     * refreshed after the write, so rows that read this value show the new time.
     */
    public void setAlertTime(int times, Dialog dialog, final SettingAdapter settingAdapter, Context mContext) {
        sp = mContext.getSharedPreferences("AlertTime", 0);
        sp.edit().putInt("Time", times).apply();
        settingAdapter.notifyDataSetChanged();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Only closes the dialog. The time, adapter and context arguments are not used here.
     */
    public void setScreenTime(int screenTime, Dialog dialog, final SettingAdapter settingAdapter, Context mContext) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
