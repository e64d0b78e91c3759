/*
 * Finds storage volumes through hidden StorageManager methods reached by reflection, and decides
 * whether a mounted removable one is present. isAvaliableStorage chains the other two:
 * listAllStorage collects every volume with its path, state and removable flag, and
 * getAvaliableStorage keeps those that are usable. The listing methods are static and share no
 * state, so the instance from getUsbDeviceManager is not needed to call them.
 */
package com.elmetra.smart.tv.utils;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;

import com.elmetra.smart.tv.entity.StorageItemEntity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UsbDeviceManager {

    private static final String TAG = "UsbDeviceManager";

    private static UsbDeviceManager usbManager;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static UsbDeviceManager getUsbDeviceManager() {

        if (usbManager != null) {
            return usbManager;
        } else {
            usbManager = new UsbDeviceManager();
            return usbManager;
        }

    }


    public static List<StorageItemEntity> listAllStorage(Context context) {

        ArrayList<StorageItemEntity> storages = new ArrayList<>();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                // Any reflection failure, including a null removable flag failing to unbox, is
                // caught here. Volumes added before the failure are kept, so the result may be
                // partial or empty but is never null.
                try {
                    // getVolumeList and getVolumeState are hidden APIs, so they are called by reflection
                    Method getVolumeList = StorageManager.class.getMethod("getVolumeList");

                    Object[] invokes = (Object[]) getVolumeList.invoke(storageManager);
                    if (invokes != null) {
                        Log.i(TAG, "getVolumeList" + getVolumeList.getName());
                        for (int i = 0; i < invokes.length; i++) {

                            Object obj = invokes[i];
                            Method getPath = obj.getClass().getMethod("getPath");
                            String path = (String) getPath.invoke(obj);
                            StorageItemEntity info = new StorageItemEntity(path);

                            // The state is looked up with info.getUri() as the String argument of
                            // getVolumeState.
                            Method getVolumeState = StorageManager.class.getMethod("getVolumeState",String.class);
                            String state= (String) getVolumeState.invoke(storageManager,info.getUri());
                            info.setState(state);

                            Method isRemovable =  obj.getClass().getMethod("isRemovable");
                            info.setRemoveable((Boolean) isRemovable.invoke(obj));


                            Log.i(TAG, info.toString());
                            storages.add(info);

                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

        //去除空的部分
        storages.trimToSize();
        return storages;
    }

    public static List<StorageItemEntity> getAvaliableStorage(List<StorageItemEntity> infos) {
        List<StorageItemEntity> storages=new ArrayList<>();

        for (StorageItemEntity info: infos){
            File file=new File(info.getUri());
            Log.i("UsbDeviceManagerLWL", info.toString());
            Log.i("UsbDeviceManagerLWL", "file"+file.exists()+file.isDirectory()+ file.canWrite());
            // A volume is kept only when its directory exists and it is removable with state
            // exactly MEDIA_MOUNTED, so read-only mounts are excluded. canWrite is logged but not
            // required. The null check keeps equals from being called on a missing state.
            if (file.exists()&&file.isDirectory()&&info.getState()!=null&&info.getState().equals(Environment.MEDIA_MOUNTED)&&info.isRemoveable()) {
                storages.add(info);
            }
        }
        return storages;
    }
    public static boolean isAvaliableStorage(Context context){
        List<StorageItemEntity> mlist=listAllStorage(context);

        // True exactly when at least one listed volume passes the getAvaliableStorage filter; the
        // first size check only skips filtering an empty list.
        if (mlist.size()>0&&getAvaliableStorage(mlist).size()>0){
            return true;
        }else {
            return false;
        }

    }

}
