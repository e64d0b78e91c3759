/*
 * Wraps a WifiManager so callers can read and edit the IP settings of its Wi-Fi access-point
 * configuration through the IEthernetAdapter methods, and run network actions with this class's
 * own listener types. The setters for address, gateway and netmask act only in static mode, and
 * only when the new bytes differ from what getIpInfo reports. When they act, they fetch the AP
 * configuration, edit its StaticIpConfiguration and write it back with setWifiApConfiguration. The
 * connect, save, forget, disable and WPS methods pass WifiManager a callback that forwards each
 * result to the caller's listener when one is given. The only state is the Context and WifiManager
 * stored by the constructor.
 */
package com.evrebex.adapter.android.net;

import android.content.Context;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.StaticIpConfiguration;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.os.Messenger;
import android.util.Log;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("deprecation")
public class WifiManagerAdapter implements IEthernetAdapter {
    private static final String TAG = WifiManagerAdapter.class.getSimpleName();
    private static final boolean LOGD = true;

    public static final String LINK_CONFIGURATION_CHANGED_ACTION="android.net.wifi.LINK_CONFIGURATION_CHANGED";
    public static final String CONFIGURED_NETWORKS_CHANGED_ACTION="android.net.wifi.CONFIGURED_NETWORKS_CHANGE";
    /* Return status codes */
    public static final int ERROR               = 0;
    /**
     * The operation is in progress
     */
    public static final int IN_PROGRESS         = 1;

    public static final int BUSY                = 2;
    
    
    /**
     * Int codes for why a network was disabled; each value is simply exposed as a public constant.
     */
    public static final int DISABLED_ASSOCIATION_REJECT = 2;

    public static final int DISABLED_AUTH_FAILURE = 3;

    public static final int DISABLED_DHCP_FAILURE = 4;

    public static final int DISABLED_DNS_FAILURE = 5;
    
    public static final int DISABLED_UNKNOWN_REASON = 7;
    

    /**
     * Holds the matching IpConfiguration.ProxySettings constant for each value, which
     * setProxySettings reads so callers pick a mode through this enum.
     */
    public enum ProxySettings {
        NONE(IpConfiguration.ProxySettings.NONE),
        STATIC(IpConfiguration.ProxySettings.STATIC),
        UNASSIGNED(IpConfiguration.ProxySettings.UNASSIGNED),
        PAC(IpConfiguration.ProxySettings.PAC);
        private IpConfiguration.ProxySettings mProxy;
        private ProxySettings(IpConfiguration.ProxySettings proxy){
            mProxy = proxy;
        }
    }
    /**
     * Receives the results forwarded by connect, save, forget, disable and cancelWps; the failure
     * reason is passed on unchanged from WifiManager.
     */
    public interface ActionListener {

        void onSuccess();

        void onFailure(int reason);
    }
    /**
     * Fed by startWps: the PIN from WifiManager's onStarted arrives here unchanged.
     */
    public interface WpsListener{
        void onStartSuccess(String pin);
        /**
         * WPS completed successfully, the network is fully
         * connected.
         */
        void onCompletion();

        /**
         * WPS registration failed
         * @param reason reason code for failure
         */
        void onFailure(int reason);
    }
    public static final int INVALID_NETWORK_ID = -1;

    private Context mContext = null;
    /**
     * Every method dereferences this without a null check, so the constructor must receive a
     * non-null manager.
     */
    private WifiManager mWifiManager = null;
    
    

    
    
    @Override
    public boolean isDhcp() {
        // Fetches the AP configuration on every call; any assignment other than DHCP, including
        // STATIC, yields false.
        return mWifiManager.getWifiApConfiguration().getIpAssignment()==IpConfiguration.IpAssignment.DHCP;
    }

    @Override
    public boolean enableDhcp(boolean dhcp) {
        Log.d(TAG, "enableDhcp --> " + dhcp);
        boolean ret = false;
        // Writes only on a real change, e.g. enableDhcp(true) while already in DHCP returns false
        // and saves nothing.
        if(isDhcp()!=dhcp){
            ret = true;
            // The manager hands out a copy, which is saved back with the new mode.
            WifiConfiguration config = mWifiManager.getWifiApConfiguration();
            config.setIpAssignment(dhcp?IpConfiguration.IpAssignment.DHCP:IpConfiguration.IpAssignment.STATIC);
            mWifiManager.setWifiApConfiguration(config);
        }
        return ret;
    }

    @Override
    public boolean setIpAdress(byte[] ipAddr) {
        boolean ret = false;
        // Only static mode is edited. Under DHCP, or for an address that can't be converted,
        // nothing is written and false is returned.
        if(!isDhcp()){
            Log.d(TAG, "setIpAdress " + NetworkUtils.byte2string(ipAddr));
            // Arrays.equals compares byte content, so passing the address already stored returns
            // false without a write.
            IpInfo info = getIpInfo();
            if(!Arrays.equals(info.ipAddress, ipAddr)){
                ret = true;
                WifiConfiguration config = mWifiManager.getWifiApConfiguration();
                StaticIpConfiguration staticIpCfg = config.getStaticIpConfiguration();
                try {
                    // LinkAddress needs a prefix length, so the current netmask is converted and
                    // kept alongside the new address.
                    staticIpCfg.ipAddress = new LinkAddress(NetworkUtils.numericToInetAddress(ipAddr), NetworkUtils.strToPrefixLength(info.netmask));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A conversion failure discards the edited copy and returns false even though
                    // ret was already set.
                    return false;
                }
                config.setStaticIpConfiguration(staticIpCfg);
                mWifiManager.setWifiApConfiguration(config);
            }
        }
        return ret;
    }

    @Override
    public boolean setGateway(byte[] gateway) {
        boolean ret = false;
        if(!isDhcp()){
            Log.d(TAG, "setGateway " + NetworkUtils.byte2string(gateway));
            IpInfo info = getIpInfo();
            if(!Arrays.equals(info.gateway, gateway)){
                ret = true;
                WifiConfiguration config = mWifiManager.getWifiApConfiguration();
                StaticIpConfiguration staticIpCfg = config.getStaticIpConfiguration();
                try {
                    // Only the gateway field changes; address, prefix and DNS entries of the
                    // fetched configuration stay as they were.
                    staticIpCfg.gateway = NetworkUtils.numericToInetAddress(gateway);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                config.setStaticIpConfiguration(staticIpCfg);
                mWifiManager.setWifiApConfiguration(config);
            }
        }
        return ret;
    }

    @Override
    public boolean setNetmask(byte[] netmask) {
        boolean ret = false;
        if(!isDhcp()){
            Log.d(TAG, "setNetmask " + NetworkUtils.byte2string(netmask));
            IpInfo info = getIpInfo();
            if(!Arrays.equals(info.netmask, netmask)){
                ret = true;
                WifiConfiguration config = mWifiManager.getWifiApConfiguration();
                StaticIpConfiguration staticIpCfg = config.getStaticIpConfiguration();
                try {
                    // The netmask is stored only as the prefix of ipAddress, so the LinkAddress is
                    // rebuilt from the current address with the new prefix.
                    staticIpCfg.ipAddress = new LinkAddress(NetworkUtils.numericToInetAddress(info.ipAddress), NetworkUtils.strToPrefixLength(netmask));
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                config.setStaticIpConfiguration(staticIpCfg);
                mWifiManager.setWifiApConfiguration(config);
            }
        }
        return ret;
    }

    @Override
    public boolean setDns(List<byte[]> dns) {
        boolean ret = false;
        // In DHCP mode, or for a null or empty list, nothing is written and false is returned;
        // otherwise no comparison with the current servers is made.
        if(!isDhcp() && dns!=null && dns.size()!=0){
            ret = true;
            WifiConfiguration config = mWifiManager.getWifiApConfiguration();
            StaticIpConfiguration staticIpCfg = config.getStaticIpConfiguration();
            for(int i=0; i<dns.size(); i++){
                Log.d(TAG, "setDns dns" + (i+1) + " = " + NetworkUtils.byte2string(dns.get(i)));
                // Positions already present are overwritten and extra entries appended; servers
                // past the list's end remain, e.g. three stored and two given leaves the third in
                // place.
                if(staticIpCfg.dnsServers.size()<=i){
                    // Unlike the other setters, a conversion failure here is not caught and
                    // reaches the caller.
                    staticIpCfg.dnsServers.add(NetworkUtils.numericToInetAddress(dns.get(i)));
                }else{
                    staticIpCfg.dnsServers.set(i, NetworkUtils.numericToInetAddress(dns.get(i)));
                }
            }
            config.setStaticIpConfiguration(staticIpCfg);
            mWifiManager.setWifiApConfiguration(config);
        }
        return ret;
    }

    @Override
    public boolean setIpInfo(IpInfo info) {
        boolean ret = false;
        // Requires static mode already; it does not switch a DHCP configuration to static.
        if(!isDhcp()){
            // A fresh configuration replaces every field, so DNS servers come only from info.dns,
            // in its order.
            StaticIpConfiguration staticIpCfg = new StaticIpConfiguration();
            try {
                staticIpCfg.ipAddress = new LinkAddress(NetworkUtils.numericToInetAddress(info.ipAddress), NetworkUtils.strToPrefixLength(info.netmask));
                staticIpCfg.gateway = NetworkUtils.numericToInetAddress(info.gateway);
                staticIpCfg.dnsServers .clear();
                for(byte[] addr : info.dns){
                    staticIpCfg.dnsServers.add(NetworkUtils.numericToInetAddress(addr));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Failure happens before the AP configuration is fetched, so nothing is written.
                return false;
            }
            WifiConfiguration config = mWifiManager.getWifiApConfiguration();
            config.setIpAssignment(IpConfiguration.IpAssignment.STATIC);
            config.setStaticIpConfiguration(staticIpCfg);
            mWifiManager.setWifiApConfiguration(config);
            ret = true;
        }
        return ret;
    }

    @Override
    public IpInfo getIpInfo() {
        IpInfo info = new IpInfo();

        WifiConfiguration config = mWifiManager.getWifiApConfiguration();
        StaticIpConfiguration staticIpCfg = config.getStaticIpConfiguration();
        // Reads the static configuration whatever the current assignment mode, as raw address
        // bytes (4 for IPv4, 16 for IPv6).
        info.ipAddress = staticIpCfg.ipAddress.getAddress().getAddress();
        info.gateway = staticIpCfg.gateway.getAddress();
        // The netmask bytes are derived from the stored prefix length through its string form.
        info.netmask = NetworkUtils.string2byte(NetworkUtils.prefixLengthToStr(staticIpCfg.ipAddress.getNetworkPrefixLength()));
        info.dns = new ArrayList<byte[]>(staticIpCfg.dnsServers.size());
        for(InetAddress addr : staticIpCfg.dnsServers){
            info.dns.add(addr.getAddress());
        }
        return info;
    }
    
    public WifiManagerAdapter(Context context, WifiManager wifiManager){
        mContext = context;
        mWifiManager = wifiManager;
    }
    
    /**
     * Each callback checks for null, so a null listener just drops the result; the same forwarding
     * is used by the methods below.
     */
    public void connect(WifiConfiguration config, final ActionListener listener) {
        mWifiManager.connect(config, new WifiManager.ActionListener(){
            @Override
            public void onSuccess() {
                if(listener!=null)listener.onSuccess();
                
            }

            @Override
            public void onFailure(int reason) {
                if(listener!=null)listener.onFailure(reason);
            }});
    }
    /**
     * Same as the configuration-based connect, but targets a saved network by its id.
     */
    public void connect(int networkId, final ActionListener listener) {
        mWifiManager.connect(networkId, new WifiManager.ActionListener(){
            @Override
            public void onSuccess() {
                if(listener!=null)listener.onSuccess();
                
            }

            @Override
            public void onFailure(int reason) {
                if(listener!=null)listener.onFailure(reason);
            }});
    }
    public void save(WifiConfiguration config, final ActionListener listener) {
        mWifiManager.save(config, new WifiManager.ActionListener(){
            @Override
            public void onSuccess() {
                if(listener!=null)listener.onSuccess();
                
            }

            @Override
            public void onFailure(int reason) {
                if(listener!=null)listener.onFailure(reason);
            }});
    }
    
    public void forget(int netId, final ActionListener listener) {
        mWifiManager.forget(netId, new WifiManager.ActionListener(){
            @Override
            public void onSuccess() {
                if(listener!=null)listener.onSuccess();
                
            }

            @Override
            public void onFailure(int reason) {
                if(listener!=null)listener.onFailure(reason);
            }});
    }
    public void disable(int netId, final ActionListener listener) {
        mWifiManager.disable(netId, new WifiManager.ActionListener(){
            @Override
            public void onSuccess() {
                if(listener!=null)listener.onSuccess();
                
            }

            @Override
            public void onFailure(int reason) {
                if(listener!=null)listener.onFailure(reason);
            }});
    }
    /**
     * Maps onStarted to onStartSuccess with the PIN, onSucceeded to onCompletion and onFailed to
     * onFailure.
     */
    public void startWps(WpsInfo config, final WpsListener listener){
        mWifiManager.startWps(config, new WifiManager.WpsCallback(){
            @Override
            public void onStarted(String pin) {
                if(listener!=null)listener.onStartSuccess(pin);
            }

            @Override
            public void onSucceeded() {
                if(listener!=null)listener.onCompletion();
            }

            @Override
            public void onFailed(int reason) {
                if(listener!=null)listener.onFailure(reason);
            }});
    }
    public void cancelWps(final ActionListener listener){
        // Start events are ignored; only the success or failure of the cancellation reaches the
        // ActionListener.
        mWifiManager.cancelWps(new WifiManager.WpsCallback(){
            @Override
            public void onStarted(String pin) {
            }

            @Override
            public void onSucceeded() {
                if(listener!=null)listener.onSuccess();
            }

            @Override
            public void onFailed(int reason) {
                if(listener!=null)listener.onFailure(reason);
            }});
    }
    public Messenger getWifiServiceMessenger() {
        return mWifiManager.getWifiServiceMessenger();
    }
    
    public String getConfigFile() {
        return mWifiManager.getConfigFile();
    }
    /**
     * Changes config in place only; the caller must save or connect it for the setting to take
     * effect.
     */
    public void setProxySettings(WifiConfiguration config, ProxySettings proxy){
        config.setProxySettings(proxy.mProxy);
    }
    public static boolean isHandshakeState(SupplicantState state) {
        return SupplicantState.isHandshakeState(state);
    }

}
