/*
 * Converts IPv4 addresses between four-byte arrays (first octet in element 0), ints laid out as
 * DhcpInfo stores them, dotted strings and InetAddress objects, and converts netmasks between
 * dotted form and prefix length. The byte array is the hub: string and InetAddress conversions
 * pass through byte2string and string2byte, and the InetAddress parsing is delegated to Android's
 * NetworkUtils.
 */
package com.evrebex.adapter.android.net;

import java.net.InetAddress;

public class NetworkUtils {
    public static int byte2int(byte[] addr) {
        return byte2int(addr, 4);
    }

    /**
     * Packs element 0 into the low byte, e.g. {192,168,1,5} gives 0x0501A8C0. Null input, an array
     * shorter than len, or any len other than 4 gives 0.
     */
    public static int byte2int(byte[] addr, int len) {
        int ip = 0;
        if ((addr != null) && (addr.length >= len) && (len == 4)) {
            ip = ((addr[3] & 0xff) << 24 | (addr[2] & 0xff) << 16 | (addr[1] & 0xff) << 8 | addr[0] & 0xff);
        }
        return ip;
    }

    /**
     * Inverse of byte2int: the low byte becomes element 0, so 0x0501A8C0 gives {192,168,1,5}.
     */
    public static byte[] int2byte(int addr) {
        byte[] ip = new byte[] {
                (byte) ((addr) & 0xff),
                (byte) ((addr >> 8) & 0xff),
                (byte) ((addr >> 16) & 0xff),
                (byte) ((addr >> 24) & 0xff)
        };
        return ip;
    }

    public static String int2string(int addr) {
        return byte2string(int2byte(addr));
    }

    /**
     * Parses at most four dot-separated parts, each masked to 0..255, e.g. "300" becomes 44.
     * Missing parts stay 0, so "10.1" gives {10,1,0,0}. A non-numeric part ends parsing with the
     * earlier bytes kept, and null gives all zeros.
     */
    public static byte[] string2byte(String addr) {
        byte[] ip = {
                0x00, 0x00, 0x00, 0x00
        };
        if (addr != null) {
            String[] subAddr = addr.split("\\.");
            try {
                // default subAddr length is 4
                for (int i = 0; (i < subAddr.length) && (i < ip.length); i++) {
                    ip[i] = (byte) (Integer.parseInt(subAddr[i]) & 0xff);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return ip;
    }

    public static int string2int(String addr) {
        return byte2int(string2byte(addr));
    }

    public static String byte2string(byte[] addr) {
        String outStr;
        if (addr != null) {
            outStr = "";
            for (int i = 0; i < addr.length; i++) {
                if (i == 0) {
                    outStr += (addr[i] & 0xff);
                } else {
                    outStr += ("." + (addr[i] & 0xff));
                }
            }
        } else {
            outStr = IpInfo.IP_NONE_STR;
        }
        return outStr;
    }

    public static InetAddress numericToInetAddress(String addrString) throws IllegalArgumentException {
        return android.net.NetworkUtils.numericToInetAddress(addrString);
    }

    public static InetAddress numericToInetAddress(byte[] addrByte) throws IllegalArgumentException {
        return numericToInetAddress(byte2string(addrByte));
    }

    public static InetAddress getNetworkPart(InetAddress address, int prefixLength) {
        return android.net.NetworkUtils.getNetworkPart(address, prefixLength);
    }
    
    public static int strToPrefixLength(byte[] NetMask){
        return strToPrefixLength(byte2string(NetMask));
    }
    public static int strToPrefixLength(String NetMask) {
        if (NetMask.equals("128.0.0.0"))
            return 1;
        else if (NetMask.equals("192.0.0.0"))
            return 2;
        else if (NetMask.equals("224.0.0.0"))
            return 3;
        else if (NetMask.equals("240.0.0.0"))
            return 4;
        else if (NetMask.equals("248.0.0.0"))
            return 5;
        else if (NetMask.equals("252.0.0.0"))
            return 6;
        else if (NetMask.equals("254.0.0.0"))
            return 7;
        else if (NetMask.equals("255.0.0.0"))
            return 8;

        else if (NetMask.equals("255.128.0.0"))
            return 9;
        else if (NetMask.equals("255.192.0.0"))
            return 10;
        else if (NetMask.equals("255.224.0.0"))
            return 11;
        else if (NetMask.equals("255.240.0.0"))
            return 12;
        else if (NetMask.equals("255.248.0.0"))
            return 13;
        else if (NetMask.equals("255.252.0.0"))
            return 14;
        else if (NetMask.equals("255.254.0.0"))
            return 15;
        else if (NetMask.equals("255.255.0.0"))
            return 16;

        else if (NetMask.equals("255.255.128.0"))
            return 17;
        else if (NetMask.equals("255.255.192.0"))
            return 18;
        else if (NetMask.equals("255.255.224.0"))
            return 19;
        else if (NetMask.equals("255.255.240.0"))
            return 20;
        else if (NetMask.equals("255.255.248.0"))
            return 21;
        else if (NetMask.equals("255.255.252.0"))
            return 22;
        else if (NetMask.equals("255.255.254.0"))
            return 23;
        else if (NetMask.equals("255.255.255.0"))
            return 24;

        else if (NetMask.equals("255.255.255.128"))
            return 25;
        else if (NetMask.equals("255.255.255.192"))
            return 26;
        else if (NetMask.equals("255.255.255.224"))
            return 27;
        else if (NetMask.equals("255.255.255.240"))
            return 28;
        else if (NetMask.equals("255.255.255.248"))
            return 29;
        else if (NetMask.equals("255.255.255.252"))
            return 30;
        else if (NetMask.equals("255.255.255.254"))
            return 31;
        else if (NetMask.equals("255.255.255.255"))
            return 32;
        return 0;
    }

    /**
     * Inverse of strToPrefixLength for 1..32. Any other value returns "", which string2byte later
     * reads as {0,0,0,0}.
     */
    public static String prefixLengthToStr(int mask) {
        String addrstr = "";

        if (mask == 1)
            addrstr = "128.0.0.0";

        else if (mask == 2)
            addrstr = "192.0.0.0";

        else if (mask == 3)
            addrstr = "224.0.0.0";

        else if (mask == 4)
            addrstr = "240.0.0.0";

        else if (mask == 5)
            addrstr = "248.0.0.0";

        else if (mask == 6)
            addrstr = "252.0.0.0";

        else if (mask == 7)
            addrstr = "254.0.0.0";

        else if (mask == 8)
            addrstr = "255.0.0.0";

        else if (mask == 9)
            addrstr = "255.128.0.0";

        else if (mask == 10)
            addrstr = "255.192.0.0";

        else if (mask == 11)
            addrstr = "255.224.0.0";

        else if (mask == 12)
            addrstr = "255.240.0.0";

        else if (mask == 13)
            addrstr = "255.248.0.0";

        else if (mask == 14)
            addrstr = "255.252.0.0";

        else if (mask == 15)
            addrstr = "255.254.0.0";

        else if (mask == 16)
            addrstr = "255.255.0.0";

        else if (mask == 17)
            addrstr = "255.255.128.0";

        else if (mask == 18)
            addrstr = "255.255.192.0";

        else if (mask == 19)
            addrstr = "255.255.224.0";

        else if (mask == 20)
            addrstr = "255.255.240.0";

        else if (mask == 21)
            addrstr = "255.255.248.0";

        else if (mask == 22)
            addrstr = "255.255.252.0";

        else if (mask == 23)
            addrstr = "255.255.254.0";

        else if (mask == 24)
            addrstr = "255.255.255.0";

        else if (mask == 25)
            addrstr = "255.255.255.128";

        else if (mask == 26)
            addrstr = "255.255.255.192";

        else if (mask == 27)
            addrstr = "255.255.255.224";

        else if (mask == 28)
            addrstr = "255.255.255.240";

        else if (mask == 29)
            addrstr = "255.255.255.248";

        else if (mask == 30)
            addrstr = "255.255.255.252";

        else if (mask == 31)
            addrstr = "255.255.255.254";

        else if (mask == 32)
            addrstr = "255.255.255.255";

        return addrstr;
    }
}
