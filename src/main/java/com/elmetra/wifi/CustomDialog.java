package com.elmetra.wifi;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Dialogs of the network screens.
 */
public class CustomDialog {

    /** A turning loading mark, shown while Wi-Fi starts and scans; it can't be cancelled. */
    public static Dialog LoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialogStyle);
        dialog.setContentView(R.layout.dialog_wifi_loading);
        dialog.setCancelable(false);
        Animation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(1000);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        dialog.findViewById(R.id.img_loading).startAnimation(turn);
        return dialog;
    }
}
