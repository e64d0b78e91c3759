/*
 * Drives the launcher home through HomeScreen against the launcher host. It clicks items of each
 * row, presses MENU and D-pad keys, and sends package, connectivity and RSSI broadcasts. It then
 * checks started intents, toasts, row contents and the APPS list saved in SharedPreferences. setUp
 * waits until the supplier rows, the three tube items and the two recommended items are in place,
 * so each test starts with Browser, Games and Music in the apps row. Host helpers change the
 * simulated network and installed packages, and Host.await(() -> true) follows each action before
 * its effect is checked.
 */
package com.elmetra.smart.tv.event;

import static com.elmetra.testsupport.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.dialog.AppOpreationDialog;
import com.elmetra.smart.tv.entity.LocalAppBean;
import com.elmetra.smart.tv.ui.HomeSettingActivity;
import com.elmetra.smart.tv.utils.HobbiesManager;
import com.elmetra.smart.tv.utils.SharedPreferencesUtils;
import com.elmetra.smart.tv.widget.AppOpreationView;
import com.elmetra.smart.tv.widget.HomeBaseImageView;
import com.elmetra.testsupport.HomeScreen;
import com.elmetra.testsupport.Host;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import stubserver.BackendServer;

/** What the home screen does when it is driven: clicks, keys and the system's broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h4000dp")
public class HomeActionsTest {
    private BackendServer backend;
    private HomeScreen screen;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Host.startLauncherHost();
        app = RuntimeEnvironment.getApplication();
        screen = new HomeScreen();
        // All three conditions must hold: sup-series is present, sup-tube has 3 items, and the
        // recommended row has 2 items.
        await(() -> screen.groups().contains("sup-series") && screen.items("sup-tube").size() == 3
                && screen.items(HobbiesManager.Recommed).size() == 2);
    }

    @After
    public void tearDown() {
        screen.close();
        backend.stop();
    }

    /**
     * Waits for an activity start and removes it, so each call returns the next intent in order.
     */
    private Intent nextStarted() {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void recommendedItemsOpenTheStore() {
        // With no store app installed, the click only shows a toast. After installing it, the same
        // item opens that package.
        screen.item(HobbiesManager.Recommed, 0).performClick();
        assertEquals(app.getString(R.string.install_public_store), toast());
        Host.installApp("cn.elmetra.tecon.vstoresubclient", "Store");
        screen.item(HobbiesManager.Recommed, 0).performClick();
        assertEquals("cn.elmetra.tecon.vstoresubclient", nextStarted().getComponent().getPackageName());

        // The second recommended item opens its market details page, aimed at the store package.
        screen.item(HobbiesManager.Recommed, 1).performClick();
        Intent page = nextStarted();
        assertEquals(Uri.parse("market://details?id=com.elmetra.appstore"), page.getData());
        assertEquals("cn.elmetra.tecon.vstoresubclient", page.getPackage());
    }

    @Test
    public void appsOpenOrLeaveTheRowWhenGone() {
        screen.item(HobbiesManager.Apps, 0).performClick();
        assertEquals("com.example.browser", nextStarted().getComponent().getPackageName());

        // Once its package is gone, clicking Browser shows a toast and drops it from the row and
        // from the saved list, leaving 2.
        shadowOf(app.getPackageManager()).deletePackage("com.example.browser");
        screen.item(HobbiesManager.Apps, 0).performClick();
        assertEquals(app.getString(R.string.not_find_apps), toast());
        assertEquals("[Games, Music]", screen.items(HobbiesManager.Apps).toString());
        assertEquals(2, SharedPreferencesUtils.getList("APPS").size());
    }

    @Test
    public void videosPlayOnlyOnline() {
        // The second tube item opens the YouTube view for c106.
        screen.item("sup-tube", 1).performClick();
        assertEquals("vnd.youtube:c106", nextStarted().getDataString());

        // After this network change the special item refuses to play and starts nothing.
        Host.setNetwork(0, null);
        screen.item(HobbiesManager.SPECAIL, 0).performClick();
        assertEquals(app.getString(R.string.network_bad), toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void sourceAndSettingsItemsStartTheirScreens() {
        // The fourth source item starts the TV player with inputSrc 24.
        screen.item(HobbiesManager.SOURCE, 3).performClick();
        Intent tv = nextStarted();
        assertEquals("com.mstar.android.intent.action.START_TV_PLAYER", tv.getAction());
        assertEquals(24, tv.getIntExtra("inputSrc", -1));

        screen.item(HobbiesManager.SETTING, 0).performClick();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
        // on this TV the settings action opens the setting hub
        assertEquals(HomeSettingActivity.class.getName(),
                app.getPackageManager().resolveActivity(settings, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
    }

    /**
     * The package: URI matches the form of the system's package broadcasts.
     */
    private void broadcastPackage(String action, String packageName) {
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        Host.await(() -> true);
    }

    @Test
    public void packageChangesFollowTheAppsRow() {
        // The new app is appended after the existing ones, and the saved list grows to 4.
        Host.installApp("com.example.radio", "Radio");
        broadcastPackage(Intent.ACTION_PACKAGE_ADDED, "com.example.radio");
        assertEquals("[Browser, Games, Music, Radio]", screen.items(HobbiesManager.Apps).toString());
        assertEquals(4, SharedPreferencesUtils.getList("APPS").size());

        // The package is deleted before the removal broadcast so the package manager agrees with
        // the event.
        shadowOf(app.getPackageManager()).deletePackage("com.example.games");
        broadcastPackage(Intent.ACTION_PACKAGE_REMOVED, "com.example.games");
        assertEquals("[Browser, Music, Radio]", screen.items(HobbiesManager.Apps).toString());
        List<String> saved = new ArrayList<>();
        for (Object o : SharedPreferencesUtils.getList("APPS")) {
            saved.add(((LocalAppBean) o).getPackageName());
        }
        assertEquals("[com.example.browser, com.example.music, com.example.radio]", saved.toString());

        // installing a recommended app takes it off the recommended row
        Host.installApp("com.example.weather", "Weather");
        broadcastPackage(Intent.ACTION_PACKAGE_ADDED, "com.example.weather");
        // The recommended row updates later than the apps row, hence the await.
        await(() -> !screen.items(HobbiesManager.Recommed).contains("Weather"));
        // the games app, removed above, is recommended again
        assertEquals("[App Store, Games]", screen.items(HobbiesManager.Recommed).toString());
    }

    @Test
    public void packageEventsOfThisAppOrWithoutLauncherAreIgnored() {
        // This package has no launcher activity; neither it nor the launcher's own package may
        // join the row.
        shadowOf(app.getPackageManager()).installPackage(packageOf("com.example.service"));
        broadcastPackage(Intent.ACTION_PACKAGE_ADDED, "com.example.service");
        broadcastPackage(Intent.ACTION_PACKAGE_ADDED, app.getPackageName());
        assertEquals("[Browser, Games, Music]", screen.items(HobbiesManager.Apps).toString());
    }

    /**
     * Builds a bare PackageInfo with no activities, so the package has no launcher entry.
     */
    private static android.content.pm.PackageInfo packageOf(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    /**
     * Returns the resource id the top bar's network icon background was created from.
     */
    private int networkIcon() {
        View top = screen.rowView(HobbiesManager.TITLE);
        return shadowOf(top.findViewById(R.id.home_top_wifi).getBackground()).getCreatedFromResId();
    }

    @Test
    public void networkStateDrivesTheTopBar() {
        Host.setNetwork(ConnectivityManager.TYPE_WIFI, "WIFI");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.await(() -> true);
        assertEquals(R.mipmap.icon_wifi_max, networkIcon());
        WifiInfo info = ShadowWifiInfo.newInstance();
        info.setBSSID("02:00:00:00:00:01");
        info.setRssi(-85);
        // the host's radio: this signal is a quarter of the full scale
        shadowOf((WifiManager) app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        org.robolectric.shadows.ShadowWifiManager.setSignalLevelInPercent(0.25f);
        app.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
        Host.await(() -> true);
        // The -85 dBm reading at a quarter of the scale maps to the low wifi icon.
        assertEquals(R.mipmap.icon_wifi_low, networkIcon());

        Host.setNetwork(0, null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.await(() -> true);
        assertEquals(R.mipmap.icon_nonetwork, networkIcon());
        ViewGroup clock = screen.rowView(HobbiesManager.TITLE).findViewById(R.id.home_top_time_linear);
        View before = clock.getChildAt(0);

        // back online: the suppliers load again and the clock is rebuilt
        HobbiesManager.getInitialize().addSingleHobbie("sup-old");
        screen.rows().getHomeTrees().add(screen.rows().getItemCount() - 2, tree("sup-old"));
        screen.rows().notifyDataSetChanged();
        Host.setNetwork(ConnectivityManager.TYPE_ETHERNET, "ETHERNET");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> !screen.groups().contains("sup-old"));
        assertEquals(R.mipmap.icon_wired, networkIcon());
        // The clock's first child must be a new view, proving the clock was rebuilt.
        assertNotSame(before, clock.getChildAt(0));
    }

    private static com.elmetra.smart.tv.entity.HomeTree tree(String groupId) {
        com.elmetra.smart.tv.entity.HomeTree tree = new com.elmetra.smart.tv.entity.HomeTree();
        tree.setGroupId(groupId);
        return tree;
    }

    /** Focuses an app of the apps row, presses MENU and picks an entry of the dialog. */
    private AppOpreationDialog menu(int app, String... expected) {
        // Only the number of menu entries is checked against expected, not their labels.
        screen.item(HobbiesManager.Apps, app).requestFocus();
        screen.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Host.await(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppOpreationDialog && dialog.isShowing());
        AppOpreationView list = dialog.findViewById(R.id.list);
        assertEquals(expected.length, list.getAdapter().getItemCount());
        return (AppOpreationDialog) dialog;
    }

    /**
     * Clicks one menu entry; every entry must close the dialog.
     */
    private void choose(AppOpreationDialog dialog, int entry) {
        AppOpreationView list = dialog.findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(entry).itemView.performClick();
        Host.await(() -> true);
        assertFalse(dialog.isShowing());
    }

    private void key(int code) {
        Host.pressKey(screen.activity, code);
    }

    @Test
    public void appMenuOpensRemovesAndMovesApps() {
        // Entry 0 of the menu on Games opens Games, and entry 1 asks the system to delete its
        // package.
        choose(menu(1, "Open", "Uninstall", "Move"), 0);
        assertEquals("com.example.games", nextStarted().getComponent().getPackageName());

        choose(menu(1, "Open", "Uninstall", "Move"), 1);
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.games", uninstall.getDataString());

        // Example: Browser at index 0 is moved one step right and confirmed, giving [Games,
        // Browser, Music]. The saved order changes with it.
        choose(menu(0, "Open", "Uninstall", "Move"), 2);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("[Games, Browser, Music]", screen.items(HobbiesManager.Apps).toString());
        assertEquals("com.example.games", ((LocalAppBean) SharedPreferencesUtils.getList("APPS").get(0)).getPackageName());
    }

    @Test
    public void systemAppsGetTheShortMenu() {
        // Marking Music as a system app leaves two menu entries, without Uninstall.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.music").applicationInfo.flags
                |= android.content.pm.ApplicationInfo.FLAG_SYSTEM;
        menu(2, "Open", "Move");
    }

    @Test
    public void aBackgroundStillWaitingWhenTheHomeClosesIsDropped() {
        // Focusing a program starts a background load that is still pending when the screen
        // closes.
        screen.item("sup-tube", 0).requestFocus();
        screen.close();
        // a load for the closed screen would throw here
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeBackgroundFollowsTheFocusedItem() throws Exception {
        // Focusing an app leaves the background as the plain home_bg_color.
        HomeBaseImageView background = screen.activity.findViewById(R.id.home_bg_image);
        screen.item(HobbiesManager.Apps, 0).requestFocus();
        Host.await(() -> true);
        assertEquals(app.getResources().getColor(R.color.home_bg_color), ((ColorDrawable) background.getDrawable()).getColor());
        screen.item("sup-tube", 0).requestFocus();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // the program's picture, one plain colour, shows blurred in the background
        ProgBean program = (ProgBean) screen.row("sup-tube").getCustomChildAdapter().getObjectList().get(0);
        int colour;
        // The program's image is read from its URL to get its one colour. Blurring a uniform
        // picture keeps that colour, so the shown centre pixel must equal it.
        try (InputStream in = new URL(program.image.value).openStream()) {
            colour = BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
        // The bitmap background arrives later than the focus change, hence the await.
        await(() -> background.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) background.getDrawable()).getBitmap();
        assertEquals(colour, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
