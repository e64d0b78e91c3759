package com.elmetra.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Wi-Fi radio and its networks, over WifiManager: switching it, the saved and the connected
 * network, connecting and forgetting.
 */
public class WifiAdmin {

    public enum WifiCipherType {
        WIFICIPHER_WEP,
        WIFICIPHER_WPA,
        WIFICIPHER_NOPASS
    }

    private final Context mContext;
    private final WifiManager mWifiManager;

    public WifiAdmin(Context context) {
        mContext = context;
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** A signal in dBm as a word: very strong above -50, strong above -65, weak above -80, very weak above -100. */
    public static String singlLevToStr(Context context, int level) {
        int word;
        if (level > -50) {
            word = R.string.very_strong;
        } else if (level > -65) {
            word = R.string.strong;
        } else if (level > -80) {
            word = R.string.weak;
        } else if (level > -100) {
            word = R.string.very_weak;
        } else {
            word = R.string.no_signals;
        }
        return context.getString(word);
    }

    /** One entry per network name, the strongest of those that share it; nameless ones are dropped. */
    public static List<ScanResult> noSameName(List<ScanResult> list) {
        Map<String, ScanResult> strongest = new LinkedHashMap<>();
        if (list != null) {
            for (ScanResult result : list) {
                if (TextUtils.isEmpty(result.SSID)) {
                    continue;
                }
                ScanResult known = strongest.get(result.SSID);
                if (known == null || result.level > known.level) {
                    strongest.put(result.SSID, result);
                }
            }
        }
        return new ArrayList<>(strongest.values());
    }

    public void openWifi() {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    public void closeWifi() {
        if (mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(false);
        }
    }

    public boolean isWifiEnable() {
        return mWifiManager.isWifiEnabled();
    }

    /** Saves the network with its password (replacing an earlier one of that name) and joins it. */
    public boolean connect(String ssid, String password, WifiCipherType type) {
        WifiConfiguration old = isExsits(ssid);
        if (old != null) {
            mWifiManager.removeNetwork(old.networkId);
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quoted(ssid);
        switch (type) {
            case WIFICIPHER_WPA:
                config.preSharedKey = quoted(password);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
            case WIFICIPHER_WEP:
                config.wepKeys[0] = quoted(password);
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                break;
            default:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }
        int netId = mWifiManager.addNetwork(config);
        return netId != -1 && mWifiManager.enableNetwork(netId, true);
    }

    /** Joins a saved network again, or an open one without a password. */
    public void connectSpecificAP(ScanResult scanResult) {
        WifiConfiguration saved = isExsits(scanResult.SSID);
        if (saved != null) {
            mWifiManager.enableNetwork(saved.networkId, true);
        } else {
            connect(scanResult.SSID, "", WifiCipherType.WIFICIPHER_NOPASS);
        }
    }

    public void disConnectionWifi(int netId) {
        mWifiManager.disableNetwork(netId);
        mWifiManager.disconnect();
    }

    /** The security of the scanned network of that name: "WPA2", "WPA", "WEP", or "" when it is open. */
    public String getCipherType(Context context, String ssid) {
        List<ScanResult> results = mWifiManager.getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                if (ssid.equals(result.SSID)) {
                    String capabilities = result.capabilities == null ? "" : result.capabilities.toUpperCase();
                    return capabilities.contains("WPA2") ? "WPA2" : capabilities.contains("WPA") ? "WPA"
                            : capabilities.contains("WEP") ? "WEP" : "";
                }
            }
        }
        return "";
    }

    public int getConnNetId() {
        return mWifiManager.getConnectionInfo().getNetworkId();
    }

    public int getIpAddress() {
        return mWifiManager.getConnectionInfo().getIpAddress();
    }

    /** WifiInfo's address (lowest byte first) in dotted form. */
    public String ipIntToString(int ip) {
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
    }

    /** Whether the Wi-Fi is connected, to this network. */
    public boolean isConnect(ScanResult scanResult) {
        WifiInfo info = mWifiManager.getConnectionInfo();
        NetworkInfo wifi = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && quoted(scanResult.SSID).equals(info.getSSID()) && wifi != null && wifi.isConnected();
    }

    /** The saved configuration of the network of that name, or null. */
    public WifiConfiguration isExsits(String ssid) {
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (quoted(ssid).equals(config.SSID)) {
                    return config;
                }
            }
        }
        return null;
    }

    private static String quoted(String text) {
        return "\"" + text + "\"";
    }
}
