/*
 * Tells whether Wi-Fi or wired Ethernet is connected. It asks the system ConnectivityManager,
 * fetched once in the constructor, for the network of that type.
 */
package com.elmetra.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the Wi-Fi and the wired network are connected.
 */
public class NetworkAdmin {
    private final ConnectivityManager mConnectivityManager;

    public NetworkAdmin(Context context) {
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isWifiConnect() {
        return isConnected(ConnectivityManager.TYPE_WIFI);
    }

    public boolean isEthernetConnect() {
        return isConnected(ConnectivityManager.TYPE_ETHERNET);
    }

    private boolean isConnected(int type) {
        NetworkInfo info = mConnectivityManager.getNetworkInfo(type);
        // Missing info for the type counts as not connected, the same as info that reports no
        // connection.
        return info != null && info.isConnected();
    }
}
