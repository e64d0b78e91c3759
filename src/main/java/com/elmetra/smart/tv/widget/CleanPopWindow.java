/*
 * A full-screen popup that frees memory. Each call to setContentView binds CoreService; once
 * connected, the window registers itself as listener and starts a process scan. When the scan
 * completes, each checked process is killed and its memory totalled for the log, then
 * CLEAN_COMPLETED is posted. The handler swaps the spinner for the completion view and later
 * dismisses the window and unbinds. Back dismisses and unbinds at any point.
 */
package com.elmetra.smart.tv.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.model.bean.AppProcessInfo;
import com.elmetra.smart.tv.service.CoreService;
import com.elmetra.smart.tv.utils.AnimationUtils;
import com.elmetra.smart.tv.utils.StorageUtil;

import java.util.List;

public class CleanPopWindow extends PopupWindow implements CoreService.OnPeocessActionListener {

    /**
     * Message codes handled by mHandler, which sequences the completion display, icon animation
     * and dismissal.
     */
    private static final int CLEAN_COMPLETED = 100;
    private static final int DISMISS_POPULARWINDOW = 101;
    private static final int ANIMATION = 102;

    private Context mContext;
    private View mView;
    private TextView mTvClean;
    private ImageView mImgLoading;
    private LinearLayout mLayoutCompleted;
    private ImageView mImgCompleted;
    private boolean mAlreadyScanned = false;
    private CoreService mCoreService;

    private ServiceConnection mServiceCoreConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Assumes the binder returned by CoreService is its ProcessServiceBinder.
            mCoreService = ((CoreService.ProcessServiceBinder) service).getService();
            mCoreService.setOnActionListener(CleanPopWindow.this);
            // The scan starts only after the listener is set, so its callbacks reach this window.
            mCoreService.scanRunProcess();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the listener before dropping the reference, so a later reconnect starts from
            // a fresh service object.
            mCoreService.setOnActionListener(null);
            mCoreService = null;
        }
    };

    @SuppressWarnings("deprecation")
    public CleanPopWindow(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popupwindow_clean, null);
        mTvClean = mView.findViewById(R.id.tv_cleaning);
        mLayoutCompleted = mView.findViewById(R.id.ll_completed);
        mImgCompleted = mView.findViewById(R.id.img_completed);
        mImgLoading = mView.findViewById(R.id.img_loading);
        Animation animation = android.view.animation.AnimationUtils.loadAnimation(context, R.drawable.clean_animation);
        mImgLoading.setAnimation(animation);
        mImgLoading.startAnimation(animation);

        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xCC000000);
        this.setBackgroundDrawable(dw);
        // Every setContentView call here goes through the override below, and each one also binds
        // CoreService.
        this.setContentView(mView);
    }

    @Override
    public void setContentView(View contentView) {
        // A null view skips the key listener, but the service bind below still runs.
        if (contentView != null) {
            super.setContentView(contentView);
            // The content view must be focusable to receive key events, or Back would never reach
            // the listener.
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            contentView.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            CleanPopWindow.this.dismiss();
                            mContext.unbindService(mServiceCoreConnection);
                            // Consumes back after dismissing and unbinding.
                            return true;
                        default:
                            return false;
                    }
                }
            });
        }
        // BIND_AUTO_CREATE creates the service if it is not running; the connection callbacks
        // above then fire.
        Intent intent = new Intent(mContext, CoreService.class);
        mContext.bindService(intent, mServiceCoreConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Built with no Looper argument, so messages run on the looper of the thread that constructs
     * the window.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLEAN_COMPLETED:
                    mImgLoading.setVisibility(View.GONE);
                    mImgLoading.clearAnimation();
                    mLayoutCompleted.setVisibility(View.VISIBLE);
                    mTvClean.setText(mContext.getString(R.string.clear_success));
                    AnimationUtils.startScaleAnimation(mImgCompleted, 1.2f);
                    // From the completion message, the icon animation is cleared at 500 ms and the
                    // window closes at 2000 ms.
                    mHandler.sendEmptyMessageDelayed(DISMISS_POPULARWINDOW,2000);
                    mHandler.sendEmptyMessageDelayed(ANIMATION,500);
                    break;
                case DISMISS_POPULARWINDOW:
                    // Back may have closed the window and unbound the service already.
                    if (CleanPopWindow.this.isShowing()) {
                        CleanPopWindow.this.dismiss();
                        mContext.unbindService(mServiceCoreConnection);
                    }
                    break;
                case ANIMATION:
                    mImgCompleted.clearAnimation();
                    break;
            }
        }
    };

    @Override
    public void onCoreScanStarted(Context context) {
        // Scan start, progress and clean start only log; no UI changes until a completion
        // callback.
        Log.d("speedUp","内存开始扫描");
    }

    @Override
    public void onCoreScanProgressUpdated(Context context, int current, int max) {
        Log.d("speedUp","内存扫描进度");
    }

    @Override
    public void onCoreScanCompleted(Context context, List<AppProcessInfo> apps) {
        Log.d("speedUp","内存扫描完成 "+(apps==null));
        if (apps.size()>0) {

            long killAppmemory = 0l;
            // Walks from the end so each removal does not shift indexes still to visit: with three
            // items, removing index 2 leaves 0 and 1 in place.
            for (int i = apps.size() - 1; i >= 0; i--) {
                if (apps.get(i).checked) {
                    // The total is used only for the log line below.
                    killAppmemory += apps.get(i).memory;
                    mCoreService.killBackgroundProcesses(apps.get(i).processName);
                    apps.remove(apps.get(i));
                }
            }
            Log.d("speedUp", "内存清理完成----->总共清理了" + StorageUtil.convertStorage(killAppmemory) + "内存");
            // The completion UI follows 2000 ms after the kill loop; an empty list posts nothing,
            // so the window stays until Back.
            mHandler.sendEmptyMessageDelayed(CLEAN_COMPLETED,2000);
        }
    }

    @Override
    public void onCoreCleanStarted(Context context) {
        Log.d("speedUp","内存开始清理");
    }

    @Override
    public void onCoreCleanCompleted(Context context, long cacheSize) {
        Log.d("speedUp", "内存清理完成----->总共清理了" + StorageUtil.convertStorage(cacheSize) + "内存");
        // Posts the same delayed completion message as the scan path, with the freed size used
        // only for logging.
        mHandler.sendEmptyMessageDelayed(CLEAN_COMPLETED,2000);
    }

}
