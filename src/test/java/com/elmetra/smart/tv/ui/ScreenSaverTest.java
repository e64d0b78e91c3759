/*
 * Tests the idle screen saver from start to close. The timeout is stored in the AlertTime
 * preferences, and ScreenService gets key events as the system would hand them over. After the
 * idle wait ScreenSaverActivity is started. It steps its image index every five seconds and marks
 * the ScreenSaver preference with 1 while shown and 2 once closed. A key closes it, its image
 * stepping stops, and a later idle wait starts a new saver.
 */
package com.elmetra.smart.tv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.elmetra.smart.tv.constants.AlartConst;
import com.elmetra.smart.tv.service.ScreenService;
import com.elmetra.testsupport.HomeScreen;
import com.elmetra.testsupport.Host;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ScreenSaverTest {
    private BackendServer backend;
    private HomeScreen home;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Host.startLauncherHost();
        app = RuntimeEnvironment.getApplication();
        home = new HomeScreen();
    }

    @After
    public void tearDown() {
        home.close();
        backend.stop();
    }

    private static void idle(long minutes, long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes).plusSeconds(seconds));
    }

    private int flag() {
        // Reads the saver flag, 0 when it was never set.
        return app.getSharedPreferences("ScreenSaver", 0).getInt("isScreenSaver", 0);
    }

    @Test
    public void idleKeysStartTheScreenSaverAndAKeyEndsIt() {
        // Traced below, this setting is a two-minute wait: the key at 1:30 restarts the count,
        // nothing starts 1:50 later, and the saver starts 10 seconds after that, two minutes after
        // the key.
        app.getSharedPreferences("AlertTime", 0).edit().putInt("ScreenSaverTime", AlartConst.SCREEN_SAVER_TIME_TWO).commit();
        // the system connects the accessibility service and hands it the keys
        ScreenService service = Robolectric.buildService(ScreenService.class).create().get();
        // onServiceConnected and onKeyEvent are protected in AccessibilityService, so they are
        // called by reflection.
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
        idle(1, 30);
        ReflectionHelpers.callInstanceMethod(service, "onKeyEvent",
                ReflectionHelpers.ClassParameter.from(KeyEvent.class, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        idle(1, 50);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(0, 10);
        Intent saver = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenSaverActivity.class.getName(), saver.getComponent().getClassName());

        ActivityController<ScreenSaverActivity> controller = Robolectric.buildActivity(ScreenSaverActivity.class, saver).setup();
        assertEquals(1, flag());
        ScreenSaverActivity activity = controller.get();
        // The index advances by exactly one for each five seconds of idle time.
        int first = activity.index;
        idle(0, 5);
        assertEquals(first + 1, activity.index);

        // onKeyDown is called directly rather than through dispatch, so any key handling that sits
        // before onKeyDown is not exercised here.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(2, flag());
        // the closed saver's images have stopped
        int last = activity.index;
        idle(0, 5);
        assertEquals(last, activity.index);
        // the count starts again
        idle(2, 1);
        assertEquals(ScreenSaverActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
