/*
 * Binds to the system's default container service when constructed and exposes its directory size
 * calculation. The connection callback stores the service interface when the service connects and
 * clears it when it disconnects, passing both events on to an optional listener. isValide and
 * calculateDirectorySize read that shared field, so results depend on whether the connection is
 * currently up. dispose unbinds and drops every reference, and it must come last.
 */
package com.evrebex.adapter.android.internal.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.internal.app.IMediaContainerService;

public class MediaContainerServiceAdapter {

    private static final String DEFAULT_CONTAINER_PACKAGE = "com.android.defcontainer";
    public static final ComponentName DEFAULT_CONTAINER_COMPONENT = new ComponentName(
            DEFAULT_CONTAINER_PACKAGE, "com.android.defcontainer.DefaultContainerService");
    /**
     * volatile so that callers on other threads see the value most recently set or cleared by the
     * connection callbacks.
     */
    private volatile IMediaContainerService mContainerService;
    /**
     * May be null; each connection callback checks for this before forwarding.
     */
    private ServiceConnection mListener;
    private Context mContext;

    private final ServiceConnection mContainerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mContainerService = IMediaContainerService.Stub.asInterface(service);
            if (mListener != null) {
                mListener.onServiceConnected(name, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mContainerService = null;
            if (mListener != null) {
                mListener.onServiceDisconnected(name);
            }
        }
    };

    public MediaContainerServiceAdapter(Context context, ServiceConnection listener) {
        mContext = context;
        mListener = listener;
        Intent service = new Intent().setComponent(DEFAULT_CONTAINER_COMPONENT);
        // Binding is asynchronous: until onServiceConnected runs, isValide returns false and
        // calculateDirectorySize returns 0.
        context.bindService(service, mContainerConnection, Context.BIND_AUTO_CREATE);
    }

    public boolean isValide() {
        return mContainerService != null;
    }

    public long calculateDirectorySize(String path) {
        // read once: a disconnect on another thread may clear the field meanwhile
        IMediaContainerService service = mContainerService;
        if (service != null) {
            try {
                return service.calculateDirectorySize(path);
            } catch (RemoteException re) {
                re.printStackTrace();
            }
        }
        // A 0 result is returned both when no service is bound and when the remote call fails, so
        // it cannot tell those cases apart from an empty directory.
        return 0;
    }

    public void dispose() {
        // Unbinding comes first, while mContext is still set; after the fields are cleared this
        // instance can no longer reach the service.
        mContext.unbindService(mContainerConnection);
        mContext = null;
        mContainerService = null;
        mListener = null;
    }
}
