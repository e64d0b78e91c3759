package com.elmetra.wifi;

import android.content.Context;

import com.evrebex.adapter.android.net.EthernetManagerAdapter;
import com.evrebex.adapter.android.net.NetworkUtils;

import java.util.List;

public class NetworkUntilForCvte {


    private EthernetManagerAdapter adapter;

    public NetworkUntilForCvte(Context context) {
        adapter = new EthernetManagerAdapter(context);
    }

    public String getIpAddress() {
        String ip = "255.255.255.255";
        // A null byte array keeps the all-ones placeholder; otherwise byte2string turns the raw
        // bytes into text.
        byte[] bytesIP = adapter.getIpInfo().ipAddress;
        if (bytesIP != null) {
            ip = NetworkUtils.byte2string(bytesIP);
        }
        return ip;
    }

    public String getNetMask() {
        String mask = "255.255.255.255";
        byte[] byteMask = adapter.getIpInfo().netmask;
        if (byteMask != null) {
            mask = NetworkUtils.byte2string(byteMask);
        }
        return mask;
    }

    public String getGateway() {
        String gateway = "255.255.255.255";
        byte[] byteGateWay = adapter.getIpInfo().gateway;
        if (byteGateWay != null) {
            gateway = NetworkUtils.byte2string(byteGateWay);
        }
        return gateway;
    }

    public String getDNS() {
        String dns = "255.255.255.255";
        // Only the first DNS entry is reported; with none the default stays.
        List<byte[]> dnsList = adapter.getIpInfo().dns;
        byte[] byteDNS = dnsList.isEmpty() ? null : dnsList.get(0);
        if (byteDNS != null) {
            dns = NetworkUtils.byte2string(byteDNS);
        }
        return dns;
    }
}
