/*
 * Lets a caller ask the package manager for an app's storage sizes and receive the answer through
 * an abstract callback. getPackageSizeInfo sends the request with a single observer that belongs
 * to this instance. When the observer's binder method is called, it forwards the stats and the
 * success flag to the subclass's onGetStatsCompleted.
 */
package com.evrebex.adapter.android.content.pm;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.RemoteException;

/**
 * Supply callBack for {@link android.content.pm.PackageManager#getPackageSizeInfo}
 *
 */
public abstract class PackageStatsObserverAdapter {
    private PackageManager pm;
    /**
     * One observer is created per adapter and reused for every request, so all replies reach the
     * same subclass method.
     */
    private StatsObserver mObserver;

    public PackageStatsObserverAdapter(Context context) {
        pm = context.getPackageManager();
        mObserver = new StatsObserver();
    }

    public void getPackageSizeInfo(String packageName, int userHandle) {
        // The call returns without a result; sizes for packageName under userHandle are delivered
        // later to onGetStatsCompleted.
        pm.getPackageSizeInfoAsUser(packageName, userHandle, mObserver);
    }

    private class StatsObserver extends IPackageStatsObserver.Stub {
        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
            PackageStatsObserverAdapter.this.onGetStatsCompleted(pStats, succeeded);
        }
    }

    /**
     * Subclasses receive the stats here, along with succeeded, which reports whether the query
     * worked.
     */
    protected abstract void onGetStatsCompleted(PackageStats pStats, boolean succeeded);
}
