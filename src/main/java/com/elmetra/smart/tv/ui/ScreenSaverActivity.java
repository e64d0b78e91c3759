/*
 * Screen saver that cycles images from the screensaver_img array every 5 seconds and holds a wake
 * lock so the screen stays on. It sets "isScreenSaver" in the ScreenSaver preferences to 1 while
 * running and to 2 when destroyed. Any key or a search request ends it. onDestroy stops the image
 * cycle, releases the lock and resets both timer presenters.
 */
package com.elmetra.smart.tv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brineto.technical.open.parent.BaseActivity;
import com.brineto.technical.open.parent.RootView;
import com.elmetra.smart.tv.CustomApplication;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.component.ImageLoader;
import com.elmetra.smart.tv.constants.AppListConstant;
import com.elmetra.smart.tv.utils.AppUtil;

import java.io.File;

/**
 * 屏幕保护页面
 */
public class ScreenSaverActivity extends BaseActivity {

    /**
     * log tag
     **/
    protected static final String TAG = "ScreenSaverActivity";

    @BindView(R.id.screenImg)
    ImageView screenImg;
    @BindView(R.id.rl_screen_saver)
    RelativeLayout mRelativeLayout;
    /**
     * Kept static and released in onDestroy only if it is still held.
     */
    private static PowerManager.WakeLock mWakeLock;

    // 轮播的图片集
    int[] resId;

    Handler handler = new Handler();
    ImageChangeRunable runable = new ImageChangeRunable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_saver);
        /** 标记正在屏保 **/
        SharedPreferences sharedPreferences = getSharedPreferences(
                "ScreenSaver", Activity.MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before the first image loads.
        sharedPreferences.edit().putInt("isScreenSaver", 1).commit();

        // The first image shown is resId[index], with index still at its initial 1.
        resId = getRes();
        ImageLoader.loadWithID(getApplicationContext(), resId[index],
                screenImg);

        // Starts the 5 second cycle run by ImageChangeRunable, which keeps posting itself.
        handler.postDelayed(runable, 5000);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Dim screen lock that turns the screen on when acquired and, through ON_AFTER_RELEASE,
        // counts its release as user activity.
        mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "SimpleTimer");
        mWakeLock.acquire();


        if (AppUtil.isLauncherBackgroundExists()) {
            com.elmetra.smart.tv.utils.ImageLoader.load(this,
                    new File("system/menu_config_xml/elmetra_launcher_bg.jpg"), mRelativeLayout);
        } else {
            mRelativeLayout.setBackground(getResources().getDrawable(R.mipmap.background));
        }
    }

    /**
     * Reads each array entry's resource id, with -1 for an entry that is not a resource, and
     * recycles the TypedArray once done.
     */
    private int[] getRes() {
        TypedArray ty = getResources().obtainTypedArray(
                R.array.screensaver_img);
        int[] resId = new int[ty.length()];
        for (int i = 0; i < ty.length(); i++) {
            resId[i] = ty.getResourceId(i, -1);
        }
        ty.recycle();
        return resId;
    }

    /**
     * Index of the next image to load; with three images the order is 1 from onCreate, then 1, 2,
     * 0, 1 and so on, one every 5 seconds.
     */
    int index = 1;

    class ImageChangeRunable implements Runnable {
        @Override
        public void run() {
            // Wraps to the first image once the index passes the end of the array.
            if (index >= resId.length)
                index = 0;
            // No image is loaded while the activity is finishing, yet the index still advances and
            // the runnable reposts until onDestroy removes it.
            if (!isFinishing()) {
                ImageLoader.loadWithID(getApplicationContext(),
                        resId[index], screenImg);
            }
            index++;
            handler.postDelayed(runable, 5000);

        }

    }

    /**
     * Any key closes the screen saver, and the key still goes on to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public RootView bindRootChild() {
        return null;
    }

    @Override
    public boolean onSearchRequested() {
        finish();
        return super.onSearchRequested();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the images stop turning and the screen is let go with the screen saver
        handler.removeCallbacks(runable);
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        /** 标记结束屏保 **/
        SharedPreferences sharedPreferences = CustomApplication.getContext()
                .getSharedPreferences("ScreenSaver", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putInt("isScreenSaver", 2).commit();
        // The tip timer (made by the home screen) and the screen saver timer (made by ScreenService)
        // must both exist by the time the screen saver closes.
        com.elmetra.utils.timealert.AlartConst.curAletPresenter.resetTipsTimer();
        AppListConstant.curScreenPresenter.resetTipsTimer();
    }
}
