/*
 * Shows a network status icon as the background of a text view. At construction it reads the
 * active connection from ConnectivityManager, maps it to one of the type constants and picks the
 * matching icon. Callers can later force a type with setNetWorkType. While the type is Wi-Fi,
 * changeWifiLevel refines the icon by signal strength.
 */
package com.elmetra.smart.tv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elmetra.smart.tv.R;

@SuppressLint("AppCompatCustomView")
public class NetWorkView extends TextView {
    //无网络
    public static final int NETWORKTYPE_INVALID = 0;

    //WiFi
    public static final int NETWORKTYPE_WIFI = 1;

    //网线
    public static final int NETWORKTYPE_ETHERNET = 2;

    /**
     * Accepted by setNetWorkType but matched by no case in setNetWorkBg, so setting it keeps the
     * current icon; it also makes changeWifiLevel do nothing until a Wi-Fi type is set again.
     */
    public static final int NETWORKTYPE_INVALID_TO_AVALID = 3;


    int mNetWorkType;

    public NetWorkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initNetWorkType();
    }

    void initNetWorkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        // A missing or disconnected network selects the no-network icon.
        if (activeNetInfo == null || !activeNetInfo.isConnected()) {
            mNetWorkType = NETWORKTYPE_INVALID;// 无网络
        } else {
            // 有网络
            String netWorkTypeName = activeNetInfo.getTypeName();
            // Type names are compared ignoring case; a connected network that is neither Ethernet
            // nor Wi-Fi leaves the field at its default 0, which shows the no-network icon.
            if (netWorkTypeName.equalsIgnoreCase("ETHERNET"))
                mNetWorkType = NETWORKTYPE_ETHERNET;
            else if (netWorkTypeName.equalsIgnoreCase("WIFI"))
                mNetWorkType = NETWORKTYPE_WIFI;
        }
        setNetWorkBg();
    }


    /**
     * Has no effect unless the current type is Wi-Fi. Example: strength 5 gives the max icon, 3
     * the middle icon, and 1 or 0 the low icon.
     */
    public void changeWifiLevel(int strength) {
        int resId;
        if (mNetWorkType == NETWORKTYPE_WIFI) {
            if (strength >= 4)
                resId = R.mipmap.icon_wifi_max;
            else if (strength >= 2)
                resId = R.mipmap.icon_wifi_middle;
            else
                resId = R.mipmap.icon_wifi_low;
            setBackgroundResource(resId);
        }
    }


    public void setNetWorkType(int type) {
        mNetWorkType = type;
        setNetWorkBg();
    }


    void setNetWorkBg() {
        int resId;
        switch (mNetWorkType) {
            case NETWORKTYPE_INVALID:
                resId = R.mipmap.icon_nonetwork;
                break;
            case NETWORKTYPE_WIFI:
                // A new Wi-Fi type starts at the full-strength icon until changeWifiLevel refines
                // it.
                resId = R.mipmap.icon_wifi_max;
                break;
            case NETWORKTYPE_ETHERNET:
                resId = R.mipmap.icon_wired;
                break;
            default:
                // other types keep the current background
                return;
        }
        setBackgroundResource(resId);
    }


}
