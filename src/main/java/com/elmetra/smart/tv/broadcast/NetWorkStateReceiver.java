/*
 * Listens for connectivity-change and Wi-Fi signal-change broadcasts and posts the results through
 * EventBusUtil. A connectivity change reads the active NetworkInfo from ConnectivityManager. When
 * a network is available, it may first post the reconnect event and then posts the Ethernet or
 * Wi-Fi type; with no network it posts NETWORKTYPE_INVALID. A signal change posts a level from
 * getStrength, but only while the active network is Wi-Fi. onReceive stores the context that
 * getStrength depends on, so getStrength needs at least one broadcast to have arrived first.
 */
package com.elmetra.smart.tv.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.brineto.technical.open.entity.Event;
import com.brineto.technical.open.utils.EventBusUtil;
import com.brineto.technical.open.utils.RLog;
import com.elmetra.smart.tv.view.MainView;
import com.elmetra.smart.tv.widget.NetWorkView;

/**
 * Turns connectivity and Wi-Fi signal broadcasts into event bus events: EVENT_TYPE_NETWORK for
 * the link type and EVENT_TYPE_WIFI_CHANGE for the signal level.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    Context mContext;
    /**
     * Starts true. The first available-network broadcast clears it and a lost network sets it
     * again, so the NETWORKTYPE_INVALID_TO_AVALID event goes out once per reconnect, not on every
     * broadcast.
     */
    boolean isNetWorkConnect = true;
    /**
     * Number of levels passed to calculateSignalLevel, which then returns 0 to 4. getStrength also
     * returns this same 5 when there is no BSSID, so 5 is outside the measured range and means no
     * access point.
     */
    final int NET_WORK_WIFI_STRENGTH = 5;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field because getStrength has no context parameter and reads system services
        // through it.
        mContext = context;
        String action = intent.getAction();
        RLog.v("onReceive" + action);
        // 如果是网络状态改变的广播
        if (android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                if (isNetWorkConnect){
                    isNetWorkConnect = false;
                    EventBusUtil.sendEvent(new Event<>(MainView.EVENT_TYPE_NETWORK, NetWorkView.NETWORKTYPE_INVALID_TO_AVALID));
                }
                String name = info.getTypeName();
                // Type names are compared without regard to case; any other name, such as a mobile
                // link, gets no type event.
                if (name.equalsIgnoreCase("ETHERNET") || name.equalsIgnoreCase("ETH")) {
                    EventBusUtil.sendEvent(new Event<>(MainView.EVENT_TYPE_NETWORK, NetWorkView.NETWORKTYPE_ETHERNET));
                } else if (name.equalsIgnoreCase("WIFI")) {
                    EventBusUtil.sendEvent(new Event<>(MainView.EVENT_TYPE_NETWORK, NetWorkView.NETWORKTYPE_WIFI));
                }
            } else {
                isNetWorkConnect = true;
                EventBusUtil.sendEvent(new Event<>(MainView.EVENT_TYPE_NETWORK, NetWorkView.NETWORKTYPE_INVALID));
            }
        }else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // A wired link or no link at all gets no signal event, so receivers of
            // EVENT_TYPE_WIFI_CHANGE see only Wi-Fi levels.
            if (info == null || !info.getTypeName().equalsIgnoreCase("WIFI")) {
                return;
            }
            EventBusUtil.sendEvent(new Event<>(MainView.EVENT_TYPE_WIFI_CHANGE, getStrength()));
        }
    }


    public int getStrength(){
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int level = NET_WORK_WIFI_STRENGTH;
        // A null BSSID means the radio is not associated with an access point, so the level stays
        // at 5 instead of being computed from a meaningless RSSI.
        if (wifiInfo.getBSSID() != null){
            level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), NET_WORK_WIFI_STRENGTH);
        }
        return level;
    }
}
