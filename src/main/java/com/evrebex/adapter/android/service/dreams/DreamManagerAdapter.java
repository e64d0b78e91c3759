/*
 * Starts the screensaver on demand by calling the system dream service over binder.
 */
package com.evrebex.adapter.android.service.dreams;

import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.service.dreams.IDreamManager;

/**
 * 手动触发屏保的处理类
 */
public class DreamManagerAdapter {

    private IDreamManager mDreamManager;

    public DreamManagerAdapter(Context context) {
        // Null when no dreams service is registered, which makes dreams() a no-op.
        mDreamManager = IDreamManager.Stub.asInterface(ServiceManager.getService("dreams"));
    }

    public void dreams() {
        if (mDreamManager != null) {
            try {
                mDreamManager.dream();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
