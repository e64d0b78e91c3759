/*
 * Wraps the platform StorageManager obtained from a Context and forwards USB mass-storage, OBB
 * mount, volume-state and low- or full-space queries to it unchanged. Storage events reach callers
 * through StorageEventListenerAdapter: each adapter owns one platform listener that relays
 * callbacks to its abstract methods. registerListener and unregisterListener keep a locked list so
 * that each adapter is registered with the platform at most once. Volumes come back wrapped in
 * StorageVolumeAdapter, and getPrimaryVolume picks the primary one from that list.
 */
package com.evrebex.adapter.android.os.storage;

import android.content.Context;
import android.os.storage.OnObbStateChangeListener;
import android.os.storage.StorageEventListener;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Android 挂载的处理类
 */
public class StorageManagerAdapter {

    private static final String TAG = StorageManagerAdapter.class.getSimpleName();

    private static final long DEFAULT_THRESHOLD_MAX_BYTES = 524288000L;

    private static final long DEFAULT_FULL_THRESHOLD_BYTES = 1048576L;

    private static final int DEFAULT_THRESHOLD_PERCENTAGE = 10;

    private StorageManager mNative;

    /**
     * Adapters currently registered with the platform; this list is also the lock for register and
     * unregister.
     */
    private List<StorageEventListenerAdapter> mListeners;

    public StorageManagerAdapter(Context context) {
        mNative = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        mListeners = new ArrayList<StorageEventListenerAdapter>();
    }

    /**
     * This is a non-static inner class, so instances are created through an outer adapter, e.g.
     * manager.new StorageEventListenerAdapter() { ... }.
     */
    public abstract class StorageEventListenerAdapter {
        /**
         * Created once per adapter; unregistering must pass the same adapter so that this exact
         * platform listener is removed.
         */
        private StorageEventListener mNative = new StorageEventListener() {
            @Override
            public void onUsbMassStorageConnectionChanged(boolean connected) {
                StorageEventListenerAdapter.this.onUsbMassStorageConnectionChanged(connected);
            }

            @Override
            public void onStorageStateChanged(String path, String oldState, String newState) {
                StorageEventListenerAdapter.this.onStorageStateChanged(path, oldState, newState);
            }
        };

        public abstract void onUsbMassStorageConnectionChanged(boolean connected);

        public abstract void onStorageStateChanged(String path, String oldState, String newState);
    }

    public void registerListener(StorageEventListenerAdapter listener) {
        // Holding the lock makes the contains check and the add one step, so two threads cannot
        // both register the same adapter.
        synchronized (mListeners) {
            // Equality here is identity, because the adapter does not override equals; a repeated
            // call with the same adapter is ignored.
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
                mNative.registerListener(listener.mNative);
            }
        }
    }

    public void unregisterListener(StorageEventListenerAdapter listener) {
        synchronized (mListeners) {
            // Unregistering an adapter that was never registered does nothing.
            if (mListeners.contains(listener)) {
                mListeners.remove(listener);
                mNative.unregisterListener(listener.mNative);
            }
        }
    }

    public void enableUsbMassStorage() {
        mNative.enableUsbMassStorage();
    }

    public void disableUsbMassStorage() {
        mNative.disableUsbMassStorage();
    }

    public boolean isUsbMassStorageConnected() {
        return mNative.isUsbMassStorageConnected();
    }

    public boolean isUsbMassStorageEnabled() {
        return mNative.isUsbMassStorageEnabled();
    }

    public boolean mountObb(String rawPath, String key, OnObbStateChangeListener listener) {
        return mNative.mountObb(rawPath, key, listener);
    }

    public boolean unmountObb(String rawPath, boolean force, OnObbStateChangeListener listener) {
        return mNative.unmountObb(rawPath, force, listener);
    }

    public boolean isObbMounted(String rawPath) {
        return mNative.isObbMounted(rawPath);
    }

    public String getMountedObbPath(String rawPath) {
        return mNative.getMountedObbPath(rawPath);
    }

    public String getVolumeState(String mountPoint) {
        return mNative.getVolumeState(mountPoint);
    }

    public StorageVolumeAdapter[] getVolumeList() {
        // A null platform list yields null; an empty one yields an empty array.
        StorageVolume[] sv = mNative.getVolumeList();
        StorageVolumeAdapter[] svAdapter = null;

        if(sv != null) {
            svAdapter = new StorageVolumeAdapter[ sv.length ];
            for( int i = 0; i < svAdapter.length; ++i ) {
                svAdapter[ i ] = new StorageVolumeAdapter( sv[ i ] );
            }
        }

        return svAdapter;
    }

    public String[] getVolumePaths() {
        return mNative.getVolumePaths();
    }

    public StorageVolumeAdapter getPrimaryVolume() {
        return getPrimaryVolume(getVolumeList());
    }

    /**
     * Returns the first volume reporting isPrimary, in array order; if there is none, it logs a
     * warning and returns null.
     */
    public static StorageVolumeAdapter getPrimaryVolume(StorageVolumeAdapter[] volumes) {
        for (StorageVolumeAdapter volume : volumes) {
            if (volume.isPrimary()) {
                return volume;
            }
        }
        Log.w(TAG, "No primary storage defined");
        return null;
    }

    public long getStorageLowBytes(File path) {
        return mNative.getStorageLowBytes(path);
    }

    public long getStorageFullBytes(File path) {
        return mNative.getStorageFullBytes(path);
    }

}
