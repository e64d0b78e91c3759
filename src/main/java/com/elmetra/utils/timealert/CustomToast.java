package com.elmetra.utils.timealert;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

/**
 * One toast at a time: makeDkToast builds it around the given view, show() puts it up and takes it
 * down once its duration (in milliseconds) has passed.
 */
public class CustomToast {
    private static Toast mToast;
    private static int mDuration;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final Runnable mCancel = new Runnable() {
        @Override
        public void run() {
            if (mToast != null) {
                mToast.cancel();
            }
        }
    };

    public static void makeDkToast(Context context, View view, int duration, int gravity) {
        mHandler.removeCallbacks(mCancel);
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = new Toast(context.getApplicationContext());
        mToast.setView(view);
        mToast.setGravity(gravity, 0, 0);
        mToast.setDuration(Toast.LENGTH_LONG);
        mDuration = duration;
    }

    public static void show() {
        if (mToast == null) {
            return;
        }
        mToast.show();
        mHandler.postDelayed(mCancel, mDuration);
    }
}
