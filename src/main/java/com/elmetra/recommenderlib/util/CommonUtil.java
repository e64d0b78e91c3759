/*
 * Device and network helpers for the recommender library: a connectivity check, a device
 * identifier built from the wired or wireless MAC address with ANDROID_ID as fallback, an older
 * manufacturer and device ID formatter, and a shared timestamp formatter. The MAC lookups return
 * fixed "Didn't get ..." texts instead of throwing, and getIMEI() and getDeviceMacAddress() detect
 * failure by matching those texts, so the texts and their checks must change together.
 */
package com.elmetra.recommenderlib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CommonUtil {


    /**
     * Reports true when no application context is available or the lookup throws. It reports false
     * only when there is no active network or that network is not connected.
     */
    public static boolean isNetWorkReady() {
        boolean state = true;
        Context context = ContextGetter.applicationContext();
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                if (networkInfo == null) {
                    return false;
                }

                return networkInfo.isConnected();
            } catch (Exception e) {
                // on failure the network is assumed to be ready
            }
        }
        return state;
    }

    /**
     * 获取设备IMEI码
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String uid = tm.getDeviceId();
        // Falls back to the ANDROID_ID setting when the telephony ID is empty or equals the
        // sentinel compared here.
        if (TextUtils.isEmpty(uid) || uid.equals("00000000000000"))
            uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return uid;
    }

    /**
     * Keeps the last 7 characters of the colon-free MAC and prefixes 0x, e.g. AA:BB:CC:DD:EE:FF
     * gives AABBCCDDEEFF, then 0xCDDEEFF. Input shorter than 7 characters makes substring throw.
     * Without a readable MAC the device's ANDROID_ID takes its place, not the lookup's failure
     * text, which every such device would share.
     */
    public static String getIMEI() {
        String mac = getDeviceMacAddress();
        // Every failure text from both lookups starts with "Didn't get", so this prefix catches
        // all of them. If ANDROID_ID is empty too, the failure text itself goes on into the
        // substring below.
        if (mac.startsWith("Didn't get")) {
            String androidId = Settings.Secure.getString(ContextGetter.applicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                mac = androidId;
            }
        }
        String plainMac = mac.replaceAll(":", "");
        int length = plainMac.length() ;
        return "0x"+plainMac.substring(length-7,length);
    }

    //获取本机MAC地址，有线优先
    public static String getDeviceMacAddress() {
        String mac = "";
        String eth0Mac = CommonUtil.getEth0Mac();
        // Both eth0 failure paths return exactly this text, so an exact match detects them.
        // Otherwise wlan0 is tried, and its result may itself be a failure text.
        if (!eth0Mac.equals("Didn't get eth0 MAC address")) {
            mac = eth0Mac;
        } else {
            mac = CommonUtil.getWlan0Mac();
        }
        // Each of these log lines repeats the interface lookup.
        Log.d("Mac", "Mac eth0" + CommonUtil.getEth0Mac());
        Log.d("Mac", "Mac wlan0" + CommonUtil.getWlan0Mac());
        return mac;
    }

    public static String getWlan0Mac() {
        String Mac = "Didn't get Wlan0 address";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            // Only the first interface named wlan0, in any letter case, is read, because the
            // method returns inside the loop.
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "Didn't get Wlan0 MAC address";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, so bytes 0A FF give
                    // "0A:FF:". The trailing colon is removed below.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {

        }
        return Mac;
    }

    public static String getEth0Mac() {
        String Mac = "Didn't get eth0 MAC address";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Uses the same scheme as getWlan0Mac, but for eth0. A missing interface and a
                // missing hardware address both yield the default text.
                if (!nif.getName().equalsIgnoreCase("eth0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "Didn't get eth0 MAC address";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }

                return res1.toString();
            }
        } catch (Exception ex) {

        }
        return Mac;

    }


    // manufacturer part padded to 6 characters, then the hex device part as decimal padded to 10 digits
    @Deprecated
    public static String getMandevId(String deviceId, String manufacturerId) throws Exception {
        int i = 0;
        // Drops the first two characters of each ID, then left-pads the manufacturer part with
        // zeros to 6 characters; longer parts are kept whole.
        manufacturerId = manufacturerId.substring(2);
        deviceId = deviceId.substring(2);
        int w = 6 - manufacturerId.length();
        StringBuilder builder = new StringBuilder();
        for (i=0;i<w;i++){
            builder.append("0");
        }
        builder.append(manufacturerId);
        // Parses the device part as hex. For example, manufacturer "0x1A2" and device "0x00FF"
        // give "0001A2" plus 255 padded to "0000000255", which is "0001A20000000255". Non-hex text
        // or a value beyond int range throws NumberFormatException.
        String deviceNumber = "" + Integer.parseInt(deviceId, 16);
        w = 10 - deviceNumber.length();
        for (i=0;i<w;i++){
            builder.append( "0");
        }
        builder.append(deviceNumber);
        return builder.toString();
    }
   /**
    * Local time in the default zone, without zone or milliseconds. One instance is shared by all
    * callers, one at a time.
    */
   static SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    public static synchronized String getFormatDate(){
        return dateformat.format(new Date());
    }

}
