/*
 * Checks the adapter layer under Robolectric: address conversions, subnet prefix maths, the
 * mapping from IpInfo to DhcpInfo, static Wi-Fi settings, and wrappers over the audio, power,
 * dream, security, supplicant and storage services. The first three tests work on plain values
 * alone. The last two read and write the shadow services of the test application, so their results
 * hold for what those shadows keep.
 */
package com.evrebex.adapter.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.net.DhcpInfo;
import android.net.IpConfiguration;
import android.net.StaticIpConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.SupplicantState;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.evrebex.adapter.android.media.AudioManagerAdapter;
import com.evrebex.adapter.android.net.IpInfo;
import com.evrebex.adapter.android.net.NetworkUtils;
import com.evrebex.adapter.android.net.WifiManagerAdapter;
import com.evrebex.adapter.android.os.PowerManagerAdapter;
import com.evrebex.adapter.android.os.SecurityUtils;
import com.evrebex.adapter.android.os.storage.StorageManagerAdapter;
import com.evrebex.adapter.android.os.storage.StorageVolumeAdapter;
import com.evrebex.adapter.android.service.dreams.DreamManagerAdapter;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    @Test
    public void addressesConvertBetweenIntsBytesAndText() {
        // Octets are packed low byte first: 192 (0xc0) is the lowest byte and 20 (0x14) the
        // highest, giving 0x1401a8c0; int2string reverses this.
        int ip = NetworkUtils.string2int("192.168.1.20");
        assertEquals(0x1401a8c0, ip);
        assertEquals("192.168.1.20", NetworkUtils.int2string(ip));
        // (byte) 255 is -1 in Java, yet byte2string prints 255, so the bytes are read unsigned.
        assertEquals("10.0.0.255", NetworkUtils.byte2string(new byte[]{10, 0, 0, (byte) 255}));
        assertEquals(IpInfo.IP_NONE_STR, NetworkUtils.byte2string(null));
        assertEquals("0.0.0.0", IpInfo.IP_NONE_STR);
        // The bad part x becomes 0, and so does the 4 after it: only the parts before the first
        // bad one are kept.
        assertTrue(Arrays.equals(new byte[]{1, 2, 0, 0}, NetworkUtils.string2byte("1.2.x.4")));
        // Only four bytes make an address; three give 0.
        assertEquals(0, NetworkUtils.byte2int(new byte[]{1, 2, 3}));
        // InetAddress.toString puts an empty host name before the slash, hence the leading slash.
        assertEquals("/192.168.1.20", NetworkUtils.numericToInetAddress(new byte[]{(byte) 192, (byte) 168, 1, 20}).toString());
    }

    @Test
    public void prefixLengthsAndMasksMatchBothWays() {
        // Every prefix from 1 to 32 round-trips through its dotted mask, and the mask has exactly
        // that many bits set; for example, 24 gives 255.255.255.0.
        for (int prefix = 1; prefix <= 32; prefix++) {
            String mask = NetworkUtils.prefixLengthToStr(prefix);
            assertEquals(mask, prefix, NetworkUtils.strToPrefixLength(mask));
            assertEquals(prefix, Integer.bitCount(NetworkUtils.string2int(mask)));
        }
        assertEquals(24, NetworkUtils.strToPrefixLength(new byte[]{(byte) 255, (byte) 255, (byte) 255, 0}));
        // A mask whose set bits are not contiguous gives 0, not its bit count of 16.
        assertEquals(0, NetworkUtils.strToPrefixLength("255.0.255.0"));
    }

    @Test
    public void ipInfoBecomesDhcpInfo() {
        IpInfo info = new IpInfo();
        // A fresh IpInfo maps to IP_NONE_INT for the address and 0 for the DNS fields.
        DhcpInfo none = info.toDhcp();
        assertEquals(IpInfo.IP_NONE_INT, none.ipAddress);
        assertEquals(0, none.dns1);
        info.ipAddress = NetworkUtils.string2byte("192.168.1.20");
        info.dns = Arrays.asList(NetworkUtils.string2byte("8.8.8.8"), NetworkUtils.string2byte("1.1.1.1"));
        DhcpInfo dhcp = info.toDhcp();
        assertEquals("192.168.1.20", NetworkUtils.int2string(dhcp.ipAddress));
        assertEquals("1.1.1.1", NetworkUtils.int2string(dhcp.dns2));
    }

    @Test
    public void staticWifiSettingsAreStoredAndReported() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        WifiConfiguration ap = new WifiConfiguration();
        // A STATIC access-point configuration with empty static settings is stored on the same
        // manager before the adapter is built over it.
        ap.setIpAssignment(IpConfiguration.IpAssignment.STATIC);
        ap.setStaticIpConfiguration(new StaticIpConfiguration());
        wifi.setWifiApConfiguration(ap);
        WifiManagerAdapter adapter = new WifiManagerAdapter(app, wifi);
        IpInfo info = new IpInfo();
        info.ipAddress = NetworkUtils.string2byte("192.168.1.20");
        info.netmask = NetworkUtils.string2byte("255.255.255.0");
        info.gateway = NetworkUtils.string2byte("192.168.1.1");
        info.dns = Arrays.asList(NetworkUtils.string2byte("8.8.8.8"));
        // The address, mask and DNS given to setIpInfo come back from getIpInfo, and after
        // enableDhcp(true), isDhcp reports true.
        assertTrue(adapter.setIpInfo(info));
        IpInfo stored = adapter.getIpInfo();
        assertEquals("192.168.1.20", NetworkUtils.byte2string(stored.ipAddress));
        assertEquals("255.255.255.0", NetworkUtils.byte2string(stored.netmask));
        assertEquals("8.8.8.8", NetworkUtils.byte2string(stored.dns.get(0)));
        assertTrue(adapter.enableDhcp(true));
        assertTrue(adapter.isDhcp());
    }

    @Test
    public void platformCallsThatRunOnThisHost() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManagerAdapter audio = new AudioManagerAdapter(app);
        // The shadow AudioManager keeps the volume and the mute flag, so both read back.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamMute(AudioManager.STREAM_MUSIC, true);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // the host's power service takes the request; it keeps no sleep state to read back
        new PowerManagerAdapter(app).goToSleep(0);
        // The test application does not run as the system uid. dreams() has no assertion, so the
        // test only needs it not to throw.
        assertFalse(SecurityUtils.isSystemUid(app));
        new DreamManagerAdapter(app).dreams();
        // FOUR_WAY_HANDSHAKE counts as a handshake state; COMPLETED does not.
        assertTrue(WifiManagerAdapter.isHandshakeState(SupplicantState.FOUR_WAY_HANDSHAKE));
        assertFalse(WifiManagerAdapter.isHandshakeState(SupplicantState.COMPLETED));

        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        // One volume is added to the shadow StorageManager, and the adapter must report exactly
        // that volume, with its path, removable flag and uuid.
        shadowOf(storage).addStorageVolume(new StorageVolume("usb", new File("/storage/usb0"), new File("/storage/usb0"), "USB",
                false, true, false, false, false, 0, UserHandle.of(0), UUID.randomUUID(), "1234-ABCD", "mounted"));
        StorageManagerAdapter adapter = new StorageManagerAdapter(app);
        StorageVolumeAdapter[] volumes = adapter.getVolumeList();
        assertEquals(1, volumes.length);
        assertEquals("/storage/usb0", volumes[0].getPath());
        assertTrue(volumes[0].isRemovable());
        assertEquals("1234-ABCD", volumes[0].getUuid());
        assertEquals(524288000L, adapter.getStorageLowBytes(app.getFilesDir()));
    }
}
