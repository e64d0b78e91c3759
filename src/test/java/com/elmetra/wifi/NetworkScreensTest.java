/*
 * Drives the Wi-Fi overview, the scan list with its three dialogs, and the wired details list
 * under Robolectric, setting the host's Wi-Fi and connectivity state by hand through the shadow
 * managers. setUp turns Wi-Fi on and marks Wi-Fi and Ethernet disconnected. The helpers then join
 * a network (joined), flip one network type (network) or build scan readings (scan). SlowRadio
 * keeps startScan from delivering anything, so scanScreen pushes the chosen readings to the screen
 * by broadcast, and the tests then find rows with entry. The last test calls WifiAdmin's merge and
 * address conversion directly, with no screen.
 */
package com.elmetra.wifi;

import static com.elmetra.testsupport.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/** The network screens over the host's Wi-Fi and connectivity state. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NetworkScreensTest.SlowRadio.class)
public class NetworkScreensTest {

    /**
     * The host's radio: a scan takes its time, so its results come when the test sends them
     * rather than at once on every start (which the screen answers with a new scan).
     */
    @Implements(WifiManager.class)
    public static class SlowRadio extends ShadowWifiManager {
        @Implementation
        @Override
        protected boolean startScan() {
            // Reports that a scan started but posts no results, so nothing replaces the readings
            // that scanScreen broadcasts.
            return true;
        }
    }

    /**
     * Both are set again in setUp before each test, and Robolectric builds a fresh application for
     * each test, so one test's service state does not reach the next.
     */
    private Application app;
    private WifiManager wifi;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(WifiManager.class);
        // Every test starts with Wi-Fi on and neither network connected; joined and network change
        // that within a test.
        wifi.setWifiEnabled(true);
        network(ConnectivityManager.TYPE_WIFI, false);
        network(ConnectivityManager.TYPE_ETHERNET, false);
    }

    private void network(int type, boolean connected) {
        // The detailed state and the coarse state are kept in step, both CONNECTED or both
        // DISCONNECTED; the subtype is 0 and the network is reported available either way.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // Registered per type, so a later call for the same type replaces the earlier info.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setNetworkInfo(type, info);
    }

    private void joined(String ssid) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        // getByName on an IP literal parses it without a lookup; the throws clause covers only its
        // checked exception.
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(wifi).setConnectionInfo(info);
        // Also marks Wi-Fi connected, so the Wi-Fi manager's info and the connectivity state
        // agree.
        network(ConnectivityManager.TYPE_WIFI, true);
    }

    private static ScanResult scan(String ssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        // The BSSID is built from the name's hash and the signal, so two readings of one name at
        // different levels differ. For example, level -70 ends in :70.
        result.BSSID = "02:00:00:00:" + Integer.toHexString(ssid.hashCode() & 0xff) + ":" + (-level);
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewShowsBothNetworksAndOpensTheirScreens() throws Exception {
        joined("HomeNet");
        WalnActivity overview = Robolectric.buildActivity(WalnActivity.class).setup().get();
        // The wireless label shows the joined SSID, while Ethernet, still down from setUp, shows
        // the disconnect string.
        assertEquals("HomeNet", text(overview, R.id.tv_wirelessName));
        assertEquals(app.getString(R.string.disconnect), text(overview, R.id.tv_wiredName));

        // the screen looks again about every second
        network(ConnectivityManager.TYPE_ETHERNET, true);
        // 1200 ms of real time leaves room for one refresh; idle() then runs what is due on the
        // main looper before the label is read.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.connected), text(overview, R.id.tv_wiredName));

        overview.findViewById(R.id.ll_wireless).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // wired screen's intent.
        assertEquals(WifiScanActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
        overview.findViewById(R.id.ll_wired).performClick();
        assertEquals(WiredActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());

        // There is no wait here: the test expects the click itself to check Ethernet, not the
        // label refreshed each second, and to give only a toast.
        network(ConnectivityManager.TYPE_ETHERNET, false);
        overview.findViewById(R.id.ll_wired).performClick();
        assertNull(shadowOf(overview).getNextStartedActivity());
        assertEquals(app.getString(R.string.ethernet_disconnect_prompt), ShadowToast.getTextOfLatestToast());
        overview.finish();
    }

    private WifiScanActivity scanScreen(List<ScanResult> results) {
        // The readings are set before the activity starts, and SlowRadio keeps the screen's own
        // scan from adding any.
        shadowOf(wifi).setScanResults(results);
        WifiScanActivity screen = Robolectric.buildActivity(WifiScanActivity.class).setup().get();
        // Both broadcasts go out through the activity, enabled state first and results second, so
        // receivers registered during setup get them in that order.
        screen.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        screen.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // 100 ms on the looper clock lets the broadcasts be handled and the grid lay out its rows
        // before callers look for entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    private View entry(WifiScanActivity screen, String ssid) {
        RootGridView list = screen.findViewById(R.id.vg_wifi);
        // Only laid-out children are searched, so an entry outside the shown rows counts as absent
        // and fails with no entry.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ssid.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_wifi_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no entry " + ssid);
    }

    @Test
    public void scanListsEachNetworkOnceAndJoinsAnOpenOne() {
        // Four readings, two of Cafe and one with an empty name, should give two entries: Cafe
        // once and Office.
        WifiScanActivity screen = scanScreen(Arrays.asList(scan("Cafe", "[ESS]", -70), scan("Office", "[WPA2-PSK-CCMP][ESS]", -40),
                scan("Cafe", "[ESS]", -45), scan("", "[ESS]", -30)));
        RootGridView list = screen.findViewById(R.id.vg_wifi);
        assertEquals(2, list.getAdapter().getItemCount());
        // Cafe's icon is wifi_icon3. The merge test below shows that the stronger reading, here
        // -45, is the one kept.
        assertEquals(R.mipmap.wifi_icon3, shadowOf(((android.widget.ImageView) entry(screen, "Cafe").findViewById(R.id.img_wifi_sign)).getDrawable()).getCreatedFromResId());

        // An open network, with [ESS] alone, joins on a click: a connecting toast appears, and the
        // shadow manager reports the saved configuration enabled.
        entry(screen, "Cafe").performClick();
        assertEquals(app.getString(R.string.wifi_is_connecting), ShadowToast.getTextOfLatestToast());
        WifiConfiguration saved = new WifiAdmin(screen).isExsits("Cafe");
        assertNotNull(saved);
        assertTrue(shadowOf(wifi).isNetworkEnabled(saved.networkId));
    }

    @Test
    public void aSecuredNetworkAsksForAPasswordOfEightCharacters() {
        // WPA2-PSK in the capabilities makes the click open a ConnectDialog instead of joining.
        WifiScanActivity screen = scanScreen(Arrays.asList(scan("Office", "[WPA2-PSK-CCMP][ESS]", -40)));
        entry(screen, "Office").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConnectDialog);
        EditText password = dialog.findViewById(R.id.edit_password);
        // short has 5 characters, so the limit toast shows and no configuration is saved.
        password.setText("short");
        dialog.findViewById(R.id.btn_connect).performClick();
        assertEquals(app.getString(R.string.password_limit), ShadowToast.getTextOfLatestToast());
        assertNull(new WifiAdmin(screen).isExsits("Office"));

        // The surrounding spaces are dropped and the passphrase is stored inside double quotes,
        // the form WifiConfiguration takes for ASCII passphrases.
        password.setText("  correct horse  ");
        dialog.findViewById(R.id.btn_connect).performClick();
        WifiConfiguration saved = new WifiAdmin(screen).isExsits("Office");
        assertEquals("\"correct horse\"", saved.preSharedKey);
        assertTrue(shadowOf(wifi).isNetworkEnabled(saved.networkId));
    }

    @Test
    public void connectedAndSavedNetworksOfferTheirDialogs() throws Exception {
        // Saves an open configuration named Saved before the scan, so the screen sees it as saved
        // but not connected.
        new WifiAdmin(app).connect("Saved", "", WifiAdmin.WifiCipherType.WIFICIPHER_NOPASS);
        joined("HomeNet");
        WifiScanActivity screen = scanScreen(Arrays.asList(scan("Saved", "[ESS]", -85), scan("HomeNet", "[WPA-PSK-TKIP][ESS]", -60)));
        RootGridView list = screen.findViewById(R.id.vg_wifi);
        // HomeNet comes first though the scan lists it second: the joined network leads the list.
        assertEquals("HomeNet", ((TextView) list.getChildAt(0).findViewById(R.id.tv_wifi_name)).getText().toString());

        entry(screen, "HomeNet").performClick();
        Dialog connected = ShadowDialog.getLatestDialog();
        assertTrue(connected instanceof ConnectedDialog);
        // The dialog shows the address from joined, WPA from the [WPA-PSK-TKIP] capabilities, and
        // strong for level -60.
        assertEquals("192.168.1.23", ((TextView) connected.findViewById(R.id.tv_ip_address)).getText().toString());
        assertEquals("WPA", ((TextView) connected.findViewById(R.id.tv_safety_strategy)).getText().toString());
        assertEquals(app.getString(R.string.strong), ((TextView) connected.findViewById(R.id.tv_signal_level)).getText().toString());
        // Disconnect closes the dialog; only that is checked here, not the connection state
        // afterwards.
        connected.findViewById(R.id.btn_disconnect).performClick();
        assertFalse(connected.isShowing());

        entry(screen, "Saved").performClick();
        Dialog saved = ShadowDialog.getLatestDialog();
        assertTrue(saved instanceof SavedDialog);
        // At -85 the saved network rates very weak, and forget removes its configuration.
        assertEquals(app.getString(R.string.very_weak), ((TextView) saved.findViewById(R.id.tv_signal_level)).getText().toString());
        saved.findViewById(R.id.btn_forget).performClick();
        assertNull(new WifiAdmin(screen).isExsits("Saved"));
    }

    @Test
    public void theTitleSwitchesWifi() {
        WifiScanActivity screen = scanScreen(Arrays.asList(scan("Cafe", "[ESS]", -70)));
        Switch toggle = screen.findViewById(R.id.switch_wifi);
        // The switch is checked because setUp turned Wi-Fi on. The click lands on the title frame,
        // not the switch, and still flips it, turns Wi-Fi off and hides the list.
        assertTrue(toggle.isChecked());
        screen.findViewById(R.id.fl_wireless_title).performClick();
        assertFalse(toggle.isChecked());
        assertFalse(wifi.isWifiEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.vg_wifi).getVisibility());
    }

    /**
     * WiredActivity itself can't start on this host: its Ethernet calls are Android 7.1's, which
     * SDK 35 lacks (README). Its list of details runs as it would there.
     */
    @Test
    public void wiredDetailsAreLabelled() {
        // The adapter runs in a plain activity whose only content is the grid, so WiredActivity
        // itself is never started.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.support.v17.leanback.widget.VerticalGridView list = new android.support.v17.leanback.widget.VerticalGridView(activity);
        activity.setContentView(list);
        WiredAdapter adapter = new WiredAdapter(activity);
        list.setAdapter(adapter);
        // Four values fill four rows in order; row 1 carries the subnet mask label and the second
        // value.
        adapter.refresh(Arrays.asList("192.168.1.50", "255.255.255.0", "192.168.1.1", "192.168.1.1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(4, list.getChildCount());
        assertEquals(app.getString(R.string.subnet_mask), ((TextView) list.getChildAt(1).findViewById(R.id.tv_wired_param_name)).getText().toString());
        assertEquals("255.255.255.0", ((TextView) list.getChildAt(1).findViewById(R.id.tv_wired_param_ip)).getText().toString());
    }

    @Test
    public void sameNamedNetworksMergeIntoTheStrongest() {
        // A at -80 and A at -40 become one A at -40, B stays, and the empty name is dropped,
        // leaving two.
        List<ScanResult> merged = WifiAdmin.noSameName(Arrays.asList(scan("A", "", -80), scan("B", "", -50), scan("A", "", -40), scan("", "", -20)));
        assertEquals(2, merged.size());
        assertEquals("A", merged.get(0).SSID);
        assertEquals(-40, merged.get(0).level);
        // ipIntToString reads the low byte first: 0x0700000a gives 0a, 00, 00, 07, which is
        // 10.0.0.7.
        assertEquals("10.0.0.7", new WifiAdmin(app).ipIntToString(0x0700000a));
    }
}
