/*
 * Exercises the settings screen's reminder and screen-saver intervals on a SettingActivity that is
 * built after the launcher host and a home screen are up. Each test changes an interval, either
 * through a dialog click or by writing the preference directly. It then checks the value where it
 * shows up: the label in the grid's first item, the stored preference or static, and
 * TimeAlertManager. Host.await with a condition that is already true only drains the main looper's
 * due tasks, and that is how clicks and adapter updates get applied before an assertion.
 */
package com.elmetra.smart.tv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.SettingAdapter;
import com.elmetra.smart.tv.constants.AlartConst;
import com.elmetra.smart.tv.constants.AppListConstant;
import com.elmetra.smart.tv.dialog.CustomDialog;
import com.elmetra.smart.tv.dialog.VisionDialog;
import com.elmetra.smart.tv.event.HomeChildEvent;
import com.elmetra.smart.tv.widget.VisionView;
import com.elmetra.testsupport.HomeScreen;
import com.elmetra.testsupport.Host;
import com.elmetra.utils.timealert.TimeAlertManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h2000dp")
public class SettingsTest {
    private BackendServer backend;
    private HomeScreen home;
    private SettingActivity settings;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Host.startLauncherHost();
        app = RuntimeEnvironment.getApplication();
        home = new HomeScreen();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Host.await(() -> true);
    }

    @After
    public void tearDown() {
        home.close();
        backend.stop();
    }

    private HorizontalGridView grid() {
        return settings.findViewById(R.id.horizontalGridView);
    }

    /**
     * Reads the label of adapter position 0; findViewHolderForAdapterPosition gives null for an
     * item that is not laid out, so this needs the grid laid out and fails with a
     * NullPointerException otherwise.
     */
    private String shownTime() {
        return ((TextView) grid().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time)).getText().toString();
    }

    @Test
    public void reminderIntervalIsSavedShownAndTimesTheTip() {
        // Before any choice, the first item shows the disabled label and the dialog opens with the
        // disable box checked.
        assertEquals(app.getString(R.string.setting_item_alert_disable_tx), shownTime());
        grid().findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) dialog.findViewById(R.id.disable)).isChecked());
        dialog.findViewById(R.id.vision_1h_rl).performClick();
        // Draining the looper lets the click's effects reach the grid before the dismissed dialog
        // and the new label are checked.
        Host.await(() -> true);
        assertFalse(dialog.isShowing());
        assertEquals(app.getString(R.string.setting_item_alert_one_hours_tx), shownTime());
        assertEquals(AlartConst.ALERT_TIME_ONE_HOURS, TimeAlertManager.getInstance(app).getAlertTime());
    }

    @Test
    public void everyIntervalHasItsLabel() {
        // The two arrays are parallel: index i pairs a stored interval with the label expected for
        // it. For example, i = 2 stores ALERT_TIME_TWO_HOURS and expects the two-hours text.
        int[] times = {AlartConst.ALERT_TIME_DISABLE, AlartConst.ALERT_TIME_ONE_HOURS, AlartConst.ALERT_TIME_TWO_HOURS, AlartConst.ALERT_TIME_THREE_HOURS};
        int[] labels = {R.string.setting_item_alert_disable_tx, R.string.setting_item_alert_one_hours_tx,
                R.string.setting_item_alert_two_hours_tx, R.string.setting_item_alert_three_hours_tx};
        for (int i = 0; i < times.length; i++) {
            // Writes the preference the label is expected to follow, bypassing the dialog; commit
            // writes synchronously, so the value is in place before the adapter rebinds.
            app.getSharedPreferences("AlertTime", 0).edit().putInt("Time", times[i]).commit();
            grid().getAdapter().notifyDataSetChanged();
            Host.await(() -> true);
            // The extra 100 ms of looper time lets the rebound item be laid out before its text is
            // read.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            assertEquals(app.getString(labels[i]), shownTime());
        }
    }

    @Test
    public void screenSaverIntervalIsSavedForTheScreenSaver() {
        SettingAdapter adapter = (SettingAdapter) grid().getAdapter();
        // The dialog is built directly from the activity and adapter rather than opened by a
        // click, so it has to be shown explicitly.
        Dialog dialog = CustomDialog.screenSaverDialog(settings, adapter);
        dialog.show();
        assertTrue(((CheckBox) dialog.findViewById(R.id.screen_disable)).isChecked());
        dialog.findViewById(R.id.screen_5m_rl).performClick();
        // No looper drain comes first: dismissal and both saves are expected to have happened
        // inside the click itself.
        assertFalse(dialog.isShowing());
        assertEquals(AlartConst.SCREEN_SAVER_TIME_FIVE, app.getSharedPreferences("AlertTime", 0).getInt("ScreenSaverTime", 0));
        // The choice is saved twice, to the ScreenSaverTime preference and to the static
        // AppListConstant.ScreenTime, and both must hold the five-minute value.
        assertEquals(AlartConst.SCREEN_SAVER_TIME_FIVE, AppListConstant.ScreenTime);
        // A second dialog, never shown, must already have the five-minute box checked, so the
        // saved choice is what a new dialog starts from.
        Dialog again = CustomDialog.screenSaverDialog(settings, adapter);
        assertTrue(((CheckBox) again.findViewById(R.id.screen_five)).isChecked());
    }

    @Test
    public void visionDialogSetsTheTipInterval() {
        VisionDialog vision = HomeChildEvent.getInitialize().getVisionDialog(settings);
        vision.doShowAction(true);
        Host.await(() -> true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        VisionView list = vision.findViewById(R.id.dialog_vision_list);
        // Adapter position 2 of the vision list is the two-hours entry; clicking it sets the
        // reminder interval at once, with no looper drain before the check.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(AlartConst.ALERT_TIME_TWO_HOURS, TimeAlertManager.getInstance(app).getAlertTime());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // After a frame, the clicked entry's icon background comes from vision_icon_mark, marking
        // it as the current choice.
        assertEquals(R.mipmap.vision_icon_mark, shadowOf(list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.adapter_vision_icon).getBackground()).getCreatedFromResId());
    }
}
