/*
 * Tests for the settings hub activity: tile labels, tiles that start other screens, the restore
 * dialog, focus kept across visits and the speed-up popup. No backend is started. Every test uses
 * the activity built in setUp, and started() takes intents from Robolectric's queue of started
 * activities in the order the clicks produced them.
 */
package com.elmetra.smart.tv.ui;

import static com.elmetra.testsupport.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v17.leanback.widget.VerticalGridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.service.CoreService;
import com.elmetra.wifi.WalnActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeSettingTest {
    private Application app;
    private ActivityController<HomeSettingActivity> controller;
    private HomeSettingActivity hub;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(HomeSettingActivity.class).setup();
        hub = controller.get();
    }

    private String started() {
        // the tiles take one click at a time
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call yields the screen
        // opened by the latest click; if nothing was started it returns null and the next line
        // throws.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirScreens() {
        assertEquals(app.getString(R.string.hobbies), ((TextView) hub.findViewById(R.id.tv_hobbies)).getText().toString());
        // The version label is the version string, a colon and 1.2.15.
        assertEquals(app.getString(R.string.version) + ":1.2.15", ((TextView) hub.findViewById(R.id.version_name)).getText().toString());
        hub.findViewById(R.id.fl_hobbies).performClick();
        assertEquals(HobbiesActivity.class.getName(), started());
        hub.findViewById(R.id.fl_setting).performClick();
        assertEquals(SettingActivity.class.getName(), started());
        hub.findViewById(R.id.fl_network).performClick();
        assertEquals(WalnActivity.class.getName(), started());
        hub.findViewById(R.id.fl_more_setting).performClick();
        // That screen's class is not on the test's classpath, so its name is compared as a plain
        // string.
        assertEquals("com.coolux.setting.SettingActivity", started());
    }

    @Test
    public void restoreAsksAndThenClearsTheDevice() {
        hub.findViewById(R.id.fl_restore).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Letting 100 ms of main-looper work run gives the grid its child views; before that
        // getChildAt could return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        VerticalGridView choices = dialog.findViewById(R.id.vg_restore);
        assertEquals(app.getString(R.string.exit_cancel), ((TextView) choices.getChildAt(0)).getText().toString());
        // Child 0 is the cancel choice, so child 1 confirms the restore.
        choices.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("android.intent.action.MASTER_CLEAR", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void theFocusedTileIsRememberedForTheNextVisit() {
        hub.findViewById(R.id.fl_network).requestFocus();
        // The old instance is fully destroyed, so the focus seen in the new one has to come from
        // state kept outside the activity object.
        controller.pause().stop().destroy();
        HomeSettingActivity again = Robolectric.buildActivity(HomeSettingActivity.class).setup().get();
        assertTrue(again.findViewById(R.id.fl_network).isFocused());
    }

    @Test
    public void speedUpStopsTheOtherAppsAndReports() {
        ActivityManager am = (ActivityManager) app.getSystemService(ActivityManager.class);
        // Two running processes are set up, this app's own and another one; only the other package
        // is expected to be stopped.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.example.games", 4242, new String[]{"com.example.games"});
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 100, new String[]{app.getPackageName()});
        shadowOf(am).setProcesses(Arrays.asList(self, other));
        com.elmetra.testsupport.Host.installApp("com.example.games", "Games");
        // the system's part of binding the speed-up service
        Intent intent = new Intent(app, CoreService.class);
        // The binder comes from a CoreService that Robolectric actually created, so the hub talks
        // to the real service code.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class),
                Robolectric.buildService(CoreService.class, intent).create().get().onBind(intent));

        hub.findViewById(R.id.fl_speed_up).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // getBackgroundPackage reports the package last passed to killBackgroundProcesses.
        await(() -> "com.example.games".equals(shadowOf(am).getBackgroundPackage()));
        // After two more seconds the popup shows the success text, and after another two it is
        // gone and the one service connection has been unbound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(app.getString(R.string.clear_success), ((TextView) popup.getContentView().findViewById(R.id.tv_cleaning)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(popup.isShowing());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
