/*
 * Maps a network type constant to a configuration object: TYPE_ETHERNET gives an EthernetConfig
 * bound to the context, and any other type, TYPE_WIFI included, gives null.
 */
package com.evrebex.adapter.android.net;

import android.content.Context;

public class NetworkConfigurationFactory {

    public static final int TYPE_WIFI = 1;

    public static final int TYPE_ETHERNET = 9;
    private NetworkConfigurationFactory() {
    }

    public static NetworkConfiguration createNetworkConfiguration(Context context,int type) {
        switch (type) {
            case TYPE_ETHERNET:
                return new EthernetConfig(context);
           
            default:
                return null;
        }
    }
}
