/*
 * Message-driven wrapper that creates the loading dialog lazily and keeps at most one at a time.
 */
package com.elmetra.recommenderlib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elmetra.recommenderlib.R;

/**
 * Shows the loading dialog on message 1 and dismisses it on message 2.
 */
public class LoadingHandler extends Handler {
    private Context context;
    private LoadingDialog dialog;
    private boolean cancelable;

    public LoadingHandler(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    private void showDialog() {
        // A second show message while a dialog exists does nothing. After dismissal the field is
        // cleared, so the next show message builds a fresh dialog.
        if (dialog == null) {
            dialog = new LoadingDialog.Builder(context).setTheme(R.style.ProgressDialogStyle).create();
            dialog.setCancelable(cancelable);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages run on the Looper of the thread that created this handler. Any other what value
        // is ignored.
        switch (msg.what) {
            case 1: {
                showDialog();
                break;
            }
            case 2: {
                dismissDialog();
                break;
            }
        }
    }
}
