/*
 * Scans running processes on a worker thread and stops packages on request. A client binds, gets
 * the service from ProcessServiceBinder.getService, sets a listener, then calls scanRunProcess.
 * Every listener call is posted to a main-thread handler through post, which drops it if no
 * listener is set by the time it runs. Each scanned process gets its private dirty memory in
 * bytes, and is marked checked unless it belongs to this package or isSystem reports it as a
 * system app. killBackgroundProcesses takes a scanned process name and stops its package.
 */
package com.elmetra.smart.tv.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Debug;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.elmetra.smart.tv.model.bean.AppProcessInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The speed-up service: scans the running processes and stops the ones a clean may stop.
 */
public class CoreService extends Service {
    private final IBinder mBinder = new ProcessServiceBinder();
    /**
     * The main-thread handler that post uses, so listener calls never run on the scan thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPeocessActionListener mOnActionListener;
    /**
     * Set in onCreate, so a scan or kill works only once the service has been created.
     */
    private ActivityManager mActivityManager;

    public interface OnPeocessActionListener {
        void onCoreScanStarted(Context context);

        void onCoreScanProgressUpdated(Context context, int current, int max);

        void onCoreScanCompleted(Context context, List<AppProcessInfo> apps);

        void onCoreCleanStarted(Context context);

        void onCoreCleanCompleted(Context context, long cacheSize);
    }

    public class ProcessServiceBinder extends Binder {
        public CoreService getService() {
            return CoreService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setOnActionListener(OnPeocessActionListener listener) {
        mOnActionListener = listener;
    }

    /**
     * Scans on a worker thread; the listener hears of the start, each process and the result on
     * the main thread.
     */
    public void scanRunProcess() {
        post(new Runnable() {
            @Override
            public void run() {
                // Runs inside post's null check, so calling it here is safe even if no listener
                // has been set.
                mOnActionListener.onCoreScanStarted(CoreService.this);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<AppProcessInfo> apps = new ArrayList<>();
                // The system may return null; that is treated as an empty list, so the scan still
                // completes with no apps.
                List<ActivityManager.RunningAppProcessInfo> running = mActivityManager.getRunningAppProcesses();
                if (running == null) {
                    running = new ArrayList<>();
                }
                PackageManager pm = getPackageManager();
                for (int i = 0; i < running.size(); i++) {
                    ActivityManager.RunningAppProcessInfo process = running.get(i);
                    AppProcessInfo info = new AppProcessInfo();
                    info.processName = process.processName;
                    Debug.MemoryInfo[] memory = mActivityManager.getProcessMemoryInfo(new int[]{process.pid});
                    // The total private dirty value is in kilobytes; multiplying by 1024 gives
                    // bytes, so 3000 becomes 3072000. If no memory info comes back, the memory is
                    // 0.
                    info.memory = memory != null && memory.length > 0 && memory[0] != null
                            ? memory[0].getTotalPrivateDirty() * 1024L : 0;
                    // The prefix test also covers this app's named sub-processes such as
                    // "pkg:remote".
                    info.checked = !process.processName.startsWith(getPackageName()) && !isSystem(pm, process);
                    apps.add(info);
                    // Progress is counted from 1, so the third of ten processes reports 3 of 10;
                    // final copies let the posted callback capture them.
                    final int current = i + 1;
                    final int max = running.size();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mOnActionListener.onCoreScanProgressUpdated(CoreService.this, current, max);
                        }
                    });
                }
                // The handler runs posts in order, so completion arrives after every progress
                // update.
                post(new Runnable() {
                    @Override
                    public void run() {
                        mOnActionListener.onCoreScanCompleted(CoreService.this, apps);
                    }
                });
            }
        }).start();
    }

    public void killBackgroundProcesses(String processName) {
        // Drops a ":suffix" so "com.example:push" becomes "com.example"; every background process
        // of that package is stopped.
        String packageName = processName.split(":")[0];
        mActivityManager.killBackgroundProcesses(packageName);
    }

    private static boolean isSystem(PackageManager pm, ActivityManager.RunningAppProcessInfo process) {
        // Uses the first package in the process's package list, or the process name when that list
        // is missing or empty.
        String packageName = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
        try {
            return (pm.getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that can't be found counts as a system app, so the scan leaves it
            // unchecked.
            return true;
        }
    }

    /** Delivers to the listener only while one is set. */
    private void post(final Runnable callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the callback runs, not when it is posted, so clearing the listener
                // drops callbacks already queued.
                if (mOnActionListener != null) {
                    callback.run();
                }
            }
        });
    }
}
