/*
 * Robolectric tests drive the hobbies screen with D-pad keys to reorder the home rows, then check
 * what is kept. setUp starts the stub backend through Host and waits for the home's sup-series
 * group before it builds HobbiesActivity. The helpers read the grid adapter's group ids, focus a
 * row by adapter position and press keys on the activity. Each test then compares the on-screen
 * order, the string HobbiesManager holds once the activity is destroyed, and the home's group
 * list, so every expected value depends on the rows the backend serves.
 */
package com.elmetra.smart.tv.ui;

import static com.elmetra.testsupport.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.HobbiesAdapter;
import com.elmetra.smart.tv.entity.HomeTree;
import com.elmetra.smart.tv.utils.HobbiesManager;
import com.elmetra.smart.tv.widget.HobbiesGridView;
import com.elmetra.testsupport.HomeScreen;
import com.elmetra.testsupport.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h4000dp")
public class HobbiesTest {
    private BackendServer backend;
    private HomeScreen home;
    private ActivityController<HobbiesActivity> hobbies;

    @Before
    public void setUp() throws Exception {
        backend = Host.startLauncherHost();
        home = new HomeScreen();
        // The activity is built only once the last backend group is on the home, so the five-row
        // order asserted below is in place before the test reads it.
        await(() -> home.groups().contains("sup-series"));
        hobbies = Robolectric.buildActivity(HobbiesActivity.class).setup();
        Host.await(() -> true);
    }

    @After
    public void tearDown() {
        // The home is closed before the backend it talks to is stopped.
        home.close();
        backend.stop();
    }

    private HobbiesAdapter grid() {
        return (HobbiesAdapter) ((HobbiesGridView) hobbies.get().findViewById(R.id.hobblies_list)).getAdapter();
    }

    private List<String> rows() {
        List<String> ids = new ArrayList<>();
        for (HomeTree tree : grid().getHomeTrees()) {
            ids.add(tree.getGroupId());
        }
        return ids;
    }

    private void key(int code) {
        Host.pressKey(hobbies.get(), code);
    }

    private void focus(int position) {
        HobbiesGridView list = hobbies.get().findViewById(R.id.hobblies_list);
        // This throws a NullPointerException if the row at this position has no laid-out view.
        list.findViewHolderForAdapterPosition(position).itemView.requestFocus();
    }

    @Test
    public void reorderedRowsAreSavedAndRebuildTheHome() {
        assertEquals("[-9998, -9997, sup-movies, sup-tube, sup-series]", rows().toString());
        // Position 2 is sup-movies: center picks it up and down swaps it with sup-tube.
        focus(2);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("[-9998, -9997, sup-tube, sup-movies, sup-series]", rows().toString());
        // back while sorting puts the row back and keeps the screen open
        key(KeyEvent.KEYCODE_BACK);
        assertEquals("[-9998, -9997, sup-movies, sup-tube, sup-series]", rows().toString());
        assertFalse(hobbies.get().isFinishing());
        // moved two rows down, back puts every row where it was
        focus(2);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("[-9998, -9997, sup-tube, sup-series, sup-movies]", rows().toString());
        key(KeyEvent.KEYCODE_BACK);
        assertEquals("[-9998, -9997, sup-movies, sup-tube, sup-series]", rows().toString());

        // Row 0 (-9998) is picked up, moved below -9997 and dropped with the second center, so the
        // back that follows is no longer in sorting mode and finishes the screen.
        focus(0);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(hobbies.get().isFinishing());
        hobbies.pause().stop().destroy();
        // The saved order is the screen order joined with semicolons, read only after destroy.
        assertEquals("-9997;-9998;sup-movies;sup-tube;sup-series", HobbiesManager.getInitialize().getCurrentHobbies());
        Host.await(() -> true);
        // The new order shows in the middle of the home, between groups that the hobbies list does
        // not hold; LaunchTest asserts the same list with -9998 before -9997.
        assertEquals("[-9995, -9999, -9997, -9998, sup-movies, sup-tube, sup-series, -9994, -9996]", home.groups().toString());
    }

    @Test
    public void anOrderOfAnotherLengthIsNotSaved() {
        // The manager now holds six entries while the screen shows five, so the moved order has a
        // different length and is not written: the stored string keeps -9998 first and sup-later
        // last.
        HobbiesManager.getInitialize().addSingleHobbie("sup-later");
        focus(0);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        hobbies.pause().stop().destroy();
        assertEquals("-9998;-9997;sup-movies;sup-tube;sup-series;sup-later", HobbiesManager.getInitialize().getCurrentHobbies());
    }
}
