/*
 * Reads and changes the Ethernet IP configuration as four-byte IPv4 arrays, using the system
 * Ethernet binder service for the stored configuration and ConnectivityManager for the live link.
 * Each setter works only in static mode: it reads the whole IpConfiguration, changes its
 * StaticIpConfiguration and writes the whole object back, so every write replaces the service's
 * configuration. getIpInfo is the shared reader: setters compare against it to skip unchanged
 * values, and enableDhcp uses it to seed a static configuration. In DHCP mode it reads the live
 * Ethernet network's link addresses, routes and DNS system properties; otherwise it reads the
 * stored static configuration.
 */
package com.evrebex.adapter.android.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.EthernetManager;
import android.net.IEthernetManager;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.net.StaticIpConfiguration;
import android.os.IBinder;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EthernetManagerAdapter implements IEthernetAdapter {
    private static final String TAG = EthernetManagerAdapter.class.getSimpleName();

    /**
     * Gates the per-address debug logging in getEthernetIpAddress.
     */
    private static final boolean LOGD = true;
    public static final String ETHERNET_STATE_CHANGED_ACTION =
            "android.net.ethernet.ETHERNET_STATE_CHANGE";
    public static final int TYPE_NONE = -1;
    public static final String NETWORK_STATE_CHANGED_ACTION = "android.net.ethernet.STATE_CHANGE";

    private EthernetManager mEthernetManager;

    private final ConnectivityManager mConnectivityManager;

    private NetworkConfiguration mConfiguration;

    public EthernetManagerAdapter(Context context) {
        super();
        IBinder b = ServiceManager.getService(Context.ETHERNET_SERVICE);
        // The manager is built directly on the binder fetched under ETHERNET_SERVICE rather than
        // through a Context lookup.
        mEthernetManager = new EthernetManager(null, IEthernetManager.Stub.asInterface(b));
        // The factory returns an EthernetConfig for TYPE_ETHERNET, which is what makes the cast
        // before load() below succeed.
        mConfiguration = NetworkConfigurationFactory.createNetworkConfiguration(context,
                NetworkConfigurationFactory.TYPE_ETHERNET);
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ((EthernetConfig) mConfiguration).load();
    }

    @Override
    public boolean isDhcp() {
        // Any assignment other than DHCP, such as STATIC, makes this false, so every other method
        // treats the interface as static.
        IpConfiguration info = mEthernetManager.getConfiguration();
        return info.getIpAssignment() == IpConfiguration.IpAssignment.DHCP;
    }

    @Override
    public boolean enableDhcp(boolean dhcp) {
        // Returns true only when the mode actually changes. Asking for the current mode does
        // nothing, and so does a lease that can't be stored as the static configuration.
        Log.d(TAG, "enableDhcp --> " + dhcp);
        boolean change = false;
        if (isDhcp() != dhcp) {
            if (dhcp) {
                IpConfiguration info = mEthernetManager.getConfiguration();
                info.setIpAssignment(IpConfiguration.IpAssignment.DHCP);
                mEthernetManager.setConfiguration(info);
            } else {
                // The mode is still DHCP here, so getIpInfo reads the live link, and the static
                // configuration starts from the address, mask, gateway and DNS currently in use.
                IpInfo info = getIpInfo();
                if (!setIpInfo(info)) {
                    return false;
                }
            }
            change = true;
        }
        return change;
    }

    @Override
    public boolean setIpAdress(byte[] ipAddress) {
        // Does nothing and returns false in DHCP mode, when the address equals the current one or
        // when it can't be converted.
        boolean change = false;
        if (!isDhcp()) {
            Log.d(TAG, "setIpAdress " + NetworkUtils.byte2string(ipAddress));
            IpInfo info = getIpInfo();
            // In static mode getIpInfo reads the stored configuration, so an address equal to the
            // stored one writes nothing.
            if (!Arrays.equals(info.ipAddress, ipAddress)) {
                // The prefix length comes from the current netmask, e.g. {255,255,255,0} gives 24;
                // a mask that is not an exact contiguous mask gives prefix 0.
                IpConfiguration config = mEthernetManager.getConfiguration();
                StaticIpConfiguration staticIpConfiguration = config.getStaticIpConfiguration();
                try {
                    staticIpConfiguration.ipAddress = new LinkAddress(
                            NetworkUtils.numericToInetAddress(ipAddress),
                            NetworkUtils.strToPrefixLength(info.netmask));
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                config.setStaticIpConfiguration(staticIpConfiguration);
                mEthernetManager.setConfiguration(config);
                change = true;
            }
        }
        return change;
    }

    @Override
    public boolean setGateway(byte[] gateway) {
        // Same pattern as setIpAdress: false in DHCP mode, when the gateway matches the stored
        // one, or when it cannot be converted to an InetAddress.
        boolean change = false;
        if (!isDhcp()) {
            Log.d(TAG, "setGateway " + NetworkUtils.byte2string(gateway));
            IpInfo info = getIpInfo();
            if (!Arrays.equals(info.gateway, gateway)) {
                IpConfiguration config = mEthernetManager.getConfiguration();
                StaticIpConfiguration staticIpConfiguration = config.getStaticIpConfiguration();
                try {
                    staticIpConfiguration.gateway = NetworkUtils.numericToInetAddress(gateway);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                config.setStaticIpConfiguration(staticIpConfiguration);
                mEthernetManager.setConfiguration(config);
                change = true;
            }
        }
        return change;
    }

    @Override
    public boolean setNetmask(byte[] netmask) {
        boolean change = false;
        if (!isDhcp()) {
            Log.d(TAG, "setNetmask " + NetworkUtils.byte2string(netmask));
            IpInfo info = getIpInfo();
            if (!Arrays.equals(info.netmask, netmask)) {
                IpConfiguration config = mEthernetManager.getConfiguration();
                StaticIpConfiguration staticIpConfiguration = config.getStaticIpConfiguration();
                try {
                    // The netmask is stored only as the prefix length of the address's
                    // LinkAddress, so changing it rebuilds that LinkAddress around the current
                    // address.
                    staticIpConfiguration.ipAddress = new LinkAddress(
                            NetworkUtils.numericToInetAddress(info.ipAddress),
                            NetworkUtils.strToPrefixLength(netmask));
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                config.setStaticIpConfiguration(staticIpConfiguration);
                mEthernetManager.setConfiguration(config);
                change = true;
            }
        }
        return change;
    }

    @Override
    public boolean setDns(List<byte[]> dns) {
        boolean change = false;
        // In static mode a non-empty list always returns true, even if the servers are already the
        // same; a null or empty list changes nothing.
        if (!isDhcp() && dns != null && dns.size() != 0) {
            IpConfiguration config = mEthernetManager.getConfiguration();
            StaticIpConfiguration staticIpConfiguration = config.getStaticIpConfiguration();
            for (int i = 0; i < dns.size(); i++) {
                Log.d(TAG, "setDns dns" + (i + 1) + " = " + NetworkUtils.byte2string(dns.get(i)));
                // Entries replace stored servers by position and extras are appended; stored
                // servers past the list's end remain, e.g. stored [a,b,c] with dns [x] becomes
                // [x,b,c]. Conversion errors here are not caught.
                if (staticIpConfiguration.dnsServers.size() <= i) {
                    staticIpConfiguration.dnsServers.add(NetworkUtils.numericToInetAddress(dns.get(i)));
                } else {
                    staticIpConfiguration.dnsServers.set(i, NetworkUtils.numericToInetAddress(dns.get(i)));
                }
            }
            mEthernetManager.setConfiguration(config);
            change = true;
        }
        return change;
    }

    @Override
    public boolean setIpInfo(IpInfo info) {
        // A new StaticIpConfiguration means nothing from the old static settings survives. Any
        // conversion failure, including a null dns list, reaches the catch and returns false
        // before anything is written.
        StaticIpConfiguration staticIpConfiguration = new StaticIpConfiguration();
        try {
            staticIpConfiguration.ipAddress = new LinkAddress(
                    NetworkUtils.numericToInetAddress(info.ipAddress),
                    NetworkUtils.strToPrefixLength(info.netmask));
            staticIpConfiguration.gateway = NetworkUtils.numericToInetAddress(info.gateway);
            staticIpConfiguration.dnsServers.clear();
            for (byte[] dns : info.dns) {
                staticIpConfiguration.dnsServers.add(NetworkUtils.numericToInetAddress(dns));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        IpConfiguration config = mEthernetManager.getConfiguration();
        // The mode becomes STATIC whatever it was before.
        config.setIpAssignment(IpConfiguration.IpAssignment.STATIC);
        config.setStaticIpConfiguration(staticIpConfiguration);


        mEthernetManager.setConfiguration(config);
        return true;
    }

    @Override
    public IpInfo getIpInfo() {
        IpInfo info = new IpInfo();
        // Missing live values become zero bytes, because string2byte turns null into {0,0,0,0}.
        if (isDhcp()) {
            getEthernetIpAddress();
            info.ipAddress = NetworkUtils.string2byte(getEthernetIpAddress());
            info.netmask = NetworkUtils.string2byte(getNetMask());
            info.gateway = NetworkUtils.string2byte(getRoute());
            info.dns = new ArrayList<byte[]>(2);
            // DHCP DNS always yields exactly two entries, taken from system properties; an unset
            // property becomes zero bytes.
            info.dns.add(NetworkUtils.string2byte(SystemProperties.get("net.dns1", null)));
            info.dns.add(NetworkUtils.string2byte(SystemProperties.get("net.dns2", null)));
        } else {
            IpConfiguration config = mEthernetManager.getConfiguration();
            StaticIpConfiguration staticIpConfiguration = config.getStaticIpConfiguration();
            info.ipAddress = staticIpConfiguration.ipAddress.getAddress().getAddress();
            info.gateway = staticIpConfiguration.gateway.getAddress();
            info.netmask = NetworkUtils.string2byte(
                    NetworkUtils.prefixLengthToStr(staticIpConfiguration.ipAddress.getNetworkPrefixLength()));
            info.dns = new ArrayList<byte[]>(staticIpConfiguration.dnsServers.size());
            for(InetAddress dns : staticIpConfiguration.dnsServers) {
                info.dns.add(dns.getAddress());
            }
        }
        return info;
    }

    public String getNetMask() {
        // Returns null when there is no Ethernet network or it has no IPv4 link addresses. The
        // initial 24 is never returned.
        String netMask = null;
        StringBuilder mStringBuilderNetmask = new StringBuilder();
        int prefixLength = 24;
        boolean ok = false;
        Network network = getFirstEthernet();
        if (network != null) {
            LinkProperties mLinkProperties = mConnectivityManager.getLinkProperties(network);
            // the prefix length of the last IPv4 link address wins
            for (LinkAddress address : mLinkProperties.getLinkAddresses() ) {
                if (!(address.getAddress() instanceof Inet4Address)) {
                    continue;
                }

                if (ok) {
                    mStringBuilderNetmask.append("\n");
                }
                prefixLength = address.getPrefixLength();
                ok = true;
            }
            if (ok) {
                netMask = getMask(prefixLength);
            }
        }
        return netMask;
    }

    public String getRoute() {
        StringBuilder sb = new StringBuilder();
        boolean ok = false;
        Network network = getFirstEthernet();
        if (network != null) {
            LinkProperties mLinkProperties = mConnectivityManager.getLinkProperties(network);

            // take the first route whose gateway is not 0.0.0.0
            for(RouteInfo mrouteinfo : mLinkProperties.getRoutes() )
            {
                sb.append(mrouteinfo.getGateway().getHostAddress());
                if (!sb.toString().equals("0.0.0.0")) {
                    ok = true;
                    break;
                }else{
                    // The buffer is emptied so that the next route's gateway is not appended to a
                    // rejected one.
                    sb.delete(0,sb.length());
                }
            }
            if (ok) {
                return sb.toString();
            } else {
                return "0.0.0.0";
            }

        } else {
            return null;
        }
    }


    /**
     * Get the first network of ethernet type.
     *
     * @return a network, or null if there is none
     */
    private Network getFirstEthernet() {
        Network networks[] = mConnectivityManager.getAllNetworks();
        Network network = null;

        // Networks are taken in getAllNetworks order, and those with null NetworkInfo are skipped,
        // so the first Ethernet-typed one wins.
        for (Network n : networks) {
            NetworkInfo networkInfo = mConnectivityManager.getNetworkInfo(n);
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    network = n;
                    break;
                }
            }
        }
        return network;
    }

    public String getEthernetIpAddress() {
        // Returns every IPv4 link address joined by newlines in link order: the IPv6 ones the
        // link also carries can't be read as an IpInfo address. Gives null with no Ethernet
        // network or no IPv4 addresses.
        Network network = getFirstEthernet();
        if (network != null) {

            StringBuilder sb = new StringBuilder();
            boolean ok = false;
            LinkProperties linkProperties = mConnectivityManager.getLinkProperties(network);
            for (LinkAddress address : linkProperties.getLinkAddresses() ) {
                if (!(address.getAddress() instanceof Inet4Address)) {
                    continue;
                }

                if (ok) {
                    sb.append("\n");
                }
                // Each IPv4 address logs getRoute and getNetMask, and each of those scans all
                // networks again.
                if (LOGD) {
                    Log.d(TAG, " linkAddress.getAddress() ="+address.getAddress());
                    Log.d(TAG, " linkAddress.getHostAddress() ="+address.getAddress().getHostAddress());
                    Log.d(TAG, " getRoute() ="+ getRoute());
                    Log.d(TAG, " getNetMask() ="+ getNetMask());


                }

                sb.append(address.getAddress().getHostAddress());
                ok = true;
            }
            if (ok) {
                return sb.toString();
            } else {
                return null;
            }
            
        } else {
            return null;
        }
    }

    public String getMask(int mask)
    {
        String addrstr = "";

        if (mask == 1)
        addrstr="128.0.0.0";
        else if (mask == 2)
        addrstr="192.0.0.0";
        else if (mask == 3)
        addrstr="224.0.0.0";
        else if (mask == 4)
        addrstr="240.0.0.0";
        else if (mask == 5)
        addrstr="248.0.0.0";
        else if (mask == 6)
        addrstr="252.0.0.0";
        else if (mask == 7)
        addrstr="254.0.0.0";
        else if (mask == 8)
        addrstr="255.0.0.0";

        else if (mask == 9)
        addrstr="255.128.0.0";
        else if (mask == 10)
        addrstr="255.192.0.0";
        else if (mask == 11)
        addrstr="255.224.0.0";
        else if (mask == 12)
        addrstr="255.240.0.0";
        else if (mask == 13)
        addrstr="255.248.0.0";
        else if (mask == 14)
        addrstr="255.252.0.0";
        else if (mask == 15)
        addrstr="255.254.0.0";
        else if (mask == 16)
        addrstr="255.255.0.0";

        else if (mask == 17)
        addrstr="255.255.128.0";
        else if (mask == 18)
        addrstr="255.255.192.0";
        else if (mask == 19)
        addrstr="255.255.224.0";
        else if (mask == 20)
        addrstr="255.255.240.0";
        else if (mask == 21)
        addrstr="255.255.248.0";
        else if (mask == 22)
        addrstr="255.255.252.0";
        else if (mask == 23)
        addrstr="255.255.254.0";
        else if (mask == 24)
        addrstr="255.255.255.0";

        else if (mask == 25)
        addrstr="255.255.255.128";
        else if (mask == 26)
        addrstr="255.255.255.192";
        else if (mask == 27)
        addrstr="255.255.255.224";
        else if (mask == 28)
        addrstr="255.255.255.240";
        else if (mask == 29)
        addrstr="255.255.255.248";
        else if (mask == 30)
        addrstr="255.255.255.252";
        else if (mask == 31)
        addrstr="255.255.255.254";
        else if (mask == 32)
        addrstr="255.255.255.255";

        return addrstr;
    }


}
