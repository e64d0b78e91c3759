/*
 * Runs the launch path: WelcomeActivity starts MainActivity and finishes, then MainActivity is
 * built from that very intent against the stub backend. The home rows are read from the
 * CustomHomeAdapter of the MainView that the activity keeps as a window tag. The test asserts the
 * default group order once the backend's groups have arrived.
 */
package com.elmetra.smart.tv.ui;

import static com.elmetra.testsupport.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomHomeAdapter;
import com.elmetra.smart.tv.entity.HomeTree;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.view.MainView;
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
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.startLauncherHost();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void welcomeLeadsToTheHomeRows() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        await(() -> shadowOf(welcome.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.get().isFinishing());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // The root MainView is read from the window tag stored under TAG_ROOTVIEW; the cast fails
        // if that tag holds anything else.
        CustomHomeAdapter rows = ((MainView) AppUtil.getWindowTag(main.get(), R.id.TAG_ROOTVIEW)).getCustomHomeView().mCustomHomeAdapter;
        await(() -> groups(rows).contains("sup-series"));
        // In the default order -9998 comes before -9997, with the three backend groups after them
        // and four fixed groups at the two ends.
        assertEquals("[-9995, -9999, -9998, -9997, sup-movies, sup-tube, sup-series, -9994, -9996]", groups(rows).toString());
        main.pause().stop().destroy();
    }

    /**
     * Returns the group ids in adapter order; the list is empty if the adapter has no trees.
     */
    private static List<String> groups(CustomHomeAdapter rows) {
        List<String> ids = new ArrayList<>();
        for (HomeTree tree : rows.getHomeTrees()) {
            ids.add(tree.getGroupId());
        }
        return ids;
    }
}
