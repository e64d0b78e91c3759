package com.evrebex.adapter.android.net;

import android.net.DhcpInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Network information, all filed is in byte
 */
public class IpInfo {
    /**
     * none ip address in byte array
     */
    public static final byte[] IP_NONE_BYTE = {
        0x00, 0x00, 0x00, 0x00
    };
    public static final String IP_NONE_STR = NetworkUtils.byte2string(IP_NONE_BYTE);
    public static final int IP_NONE_INT = NetworkUtils.byte2int(IP_NONE_BYTE);

    public byte[] ipAddress;
    public byte[] gateway;
    // dns may be more than two
    public List<byte[]> dns;
    public byte[] netmask;

    /**
     * constructor of IpInfo, dns default is an empty list
     */
    public IpInfo() {
        // All three fields start as the one shared IP_NONE_BYTE array, so writing into an element
        // would change the constant for every instance.
        ipAddress = IP_NONE_BYTE;
        gateway = IP_NONE_BYTE;
        netmask = IP_NONE_BYTE;
        dns = new ArrayList<byte[]>();
    }

    /**
     * convert IpInfo to DhcpInfo
     * 
     * @return DhcpInfo
     */
    public DhcpInfo toDhcp() {
        DhcpInfo info = new DhcpInfo();
        // Packs index 0 into the low byte, so a null or short field becomes 0.
        info.ipAddress = NetworkUtils.byte2int(ipAddress);
        info.gateway = NetworkUtils.byte2int(gateway);
        info.netmask = NetworkUtils.byte2int(netmask);
        // Only the first two DNS entries fit. Missing ones become 0.
        info.dns1 = ((dns != null) && (dns.size() > 0)) ? NetworkUtils.byte2int(dns.get(0)) : 0;
        info.dns2 = ((dns != null) && (dns.size() > 1)) ? NetworkUtils.byte2int(dns.get(1)) : 0;
        return info;
    }
}
