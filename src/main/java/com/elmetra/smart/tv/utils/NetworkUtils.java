/*
 * Reports whether the device has a connected active network, treating a missing connectivity
 * service as offline.
 */
package com.elmetra.smart.tv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** True while a network is connected. */
    public static boolean isNetworkOpen(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network also counts as not connected.
        return info != null && info.isConnected();
    }
}
