/*
 * Wraps a platform StorageVolume and forwards its path, flag, identity and state getters to it.
 * Equality and hash code are those of the wrapped volume, and the text form comes from the
 * volume's own dump output.
 */
package com.evrebex.adapter.android.os.storage;

import android.content.Context;
import android.os.UserHandle;
import android.os.storage.StorageVolume;

import com.android.internal.util.IndentingPrintWriter;

import java.io.CharArrayWriter;
import java.io.File;

/**
 * 系统挂载工具类
 */

public class StorageVolumeAdapter {

    public static final String EXTRA_STORAGE_VOLUME = "storage_volume";

    /**
     * Every forwarding call dereferences this, so the constructor must receive a non-null volume.
     */
    private StorageVolume mNative;

    public StorageVolumeAdapter(StorageVolume volume) {
        mNative = volume;
    }

    public String getPath() {
        return mNative.getPath();
    }

    public File getPathFile() {
        return mNative.getPathFile();
    }

    public String getDescription(Context context) {
        return mNative.getDescription(context);
    }

    public int getDescriptionId() {
        return -1;
    }

    public boolean isPrimary() {
        return mNative.isPrimary();
    }

    public boolean isRemovable() {
        return mNative.isRemovable();
    }

    public boolean isEmulated() {
        return mNative.isEmulated();
    }

    public int getStorageId() {
        return mNative.getStorageId();
    }

    public void setStorageId(int storageId) {
    }

    public int getMtpReserveSpace() {
        return mNative.getMtpReserveSpace();
    }

    public boolean allowMassStorage() {
        return mNative.allowMassStorage();
    }

    public long getMaxFileSize() {
        return mNative.getMaxFileSize();
    }

    public UserHandle getOwner() {
        return mNative.getOwner();
    }

    public void setUuid(String uuid) {

    }

    public String getUuid() {
        return mNative.getUuid();
    }

    public int getFatVolumeId() {
        return mNative.getFatVolumeId();
    }

    public void setUserLabel(String userLabel) {

    }

    public String getUserLabel() {
        return mNative.getUserLabel();
    }

    public void setState(String state) {

    }

    public String getState() {
        return mNative.getState();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StorageVolumeAdapter) {
            StorageVolumeAdapter volume = (StorageVolumeAdapter) obj;
            return mNative.equals(volume.mNative);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mNative.hashCode();
    }

    @Override
    public String toString() {
        CharArrayWriter writer = new CharArrayWriter();
        dump(new IndentingPrintWriter(writer, "    ", 80));
        return writer.toString();
    }

    /**
     * The output format is whatever the wrapped volume writes.
     */
    public void dump(IndentingPrintWriter pw) {
        mNative.dump(pw);
    }
}
