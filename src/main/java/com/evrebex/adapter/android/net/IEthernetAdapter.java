package com.evrebex.adapter.android.net;

import java.util.List;

public interface IEthernetAdapter {
    boolean isDhcp();

    /**
     * enable or disable dhcp
     * 
     * @param enable true if enable
     * @return true if config changed
     */
    boolean enableDhcp(boolean enable);

    /**
     * set ip adress
     * 
     * @param ip the byte array has four elements
     * @return true if config changed
     */
    boolean setIpAdress(byte[] ip);

    /**
     * set default gateway
     * 
     * @param ip the byte array has four elements
     * @return true if config changed
     */
    boolean setGateway(byte[] ip);

    /**
     * set netmask
     * 
     * @param ip the byte array has four elements
     * @return true if config changed
     */
    @Deprecated
    boolean setNetmask(byte[] ip);

    /**
     * set dns
     * 
     * @param ips the list contains byte array every item has four bytes
     * @return true if config changed
     */
    boolean setDns(List<byte[]> ips);

    /**
     * Set ethernet all info
     * 
     * @param info to be set
     * @return return true if success
     */
    boolean setIpInfo(IpInfo info);

    /**
     * Get current Ethernet info
     * 
     * @return info of ethernet
     */
    IpInfo getIpInfo();
}
