/*
 * Drives TimeAlertManager's repeating tip on the main looper's clock alone. After resetting the
 * shared instance, the test sets an interval, advances time to just short of it and then exactly
 * to it, and counts the toasts shown. It then switches the tip off and checks that no more follow.
 */
package com.elmetra.utils.timealert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.elmetra.testsupport.Host;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimeAlertManagerTest {

    @Test
    public void tipShowsEveryIntervalUntilSwitchedOff() {
        // The reset yields a new manager, so its first-run state, switched off, is what gets
        // checked.
        Host.resetSingletons();
        Application app = RuntimeEnvironment.getApplication();
        TimeAlertManager manager = TimeAlertManager.getInstance(app);
        manager.initAlert(AlartConst.DEFAULT_VIEW, AlartConst.DEFAULT_DURATION, AlartConst.DEFAULT_GRAVITY);
        idle(60_000);
        assertEquals("first run starts switched off", 0, ShadowToast.shownToastCount());

        manager.setAlertTime(1000);
        // With a 1000 ms interval, nothing shows at 999 ms and the first tip appears at exactly
        // 1000 ms; another 1000 ms brings the second.
        idle(999);
        assertEquals(0, ShadowToast.shownToastCount());
        idle(1);
        assertEquals(1, ShadowToast.shownToastCount());
        TextView tip = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(R.id.alert_toast, tip.getId());
        assertEquals(AlartConst.DEFAULT_GRAVITY, ShadowToast.getLatestToast().getGravity());
        idle(1000);
        assertEquals(2, ShadowToast.shownToastCount());

        // An interval of 0 switches the tip off: ten more seconds add no toast, and the interval
        // reads back as 0.
        manager.setAlertTime(0);
        idle(10_000);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, manager.getAlertTime());
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs whatever falls due, with no
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
