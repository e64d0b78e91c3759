/*
 * Checks the home screen's rows on a MainActivity built through HomeScreen, with the backend
 * either serving data or stopped. Rows are read as group ids in adapter order and as item titles
 * or names. Supplier rows are checked twice: once as served, and once after the backend stops, to
 * show the served contents come back without the server. One test points an item at an image the
 * server lacks; another checks the top bar's clock, network icon, weather and search.
 */
package com.elmetra.smart.tv.view;

import static com.elmetra.testsupport.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.utils.HobbiesManager;
import com.elmetra.smart.tv.widget.HomeTopFixedView;
import com.elmetra.testsupport.Host;
import com.elmetra.testsupport.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.BackendServer;

/** A screen tall enough that every home row is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h4000dp")
public class HomeRowsTest {
    private BackendServer backend;
    private HomeScreen screen;

    @Before
    public void setUp() throws Exception {
        backend = Host.startLauncherHost();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void rowsFillFromTheBundledDataWhenTheServerIsUnreachable() {
        // Stopping the backend before the screen exists means every row below comes from data
        // bundled with the app, not from a request.
        backend.stop();
        screen = new HomeScreen();
        assertEquals("[-9995, -9999, -9998, -9997, 6, 7, -9994, -9996]", screen.groups().toString());
        assertEquals(10, screen.items(HobbiesManager.SPECAIL).size());
        assertEquals("Top Hits", screen.items(HobbiesManager.MUSIC).get(0));
        assertEquals("Football Highlights", screen.items(HobbiesManager.SPORT).get(0));
        // Installed apps are listed by name, so Browser comes first, although the host installs
        // Music, Games and Browser in that order.
        assertEquals("[Browser, Games, Music]", screen.items(HobbiesManager.Apps).toString());
        // The source row follows the board counts the host sets: one ATV, one DTV and two HDMI,
        // giving HDMI1 and HDMI2.
        assertEquals("[ATV, DTV, HDMI1, HDMI2]", screen.items(HobbiesManager.SOURCE).toString());
        screen.close();
    }

    @Test
    public void supplierRowsFollowTheServerAndStayCached() {
        // A stored group list with an old supplier, sup-old, and one the server keeps, sup-movies.
        // The server's answer is expected to drop sup-old and add sup-tube and sup-series after
        // sup-movies, ahead of the two trailing groups.
        HobbiesManager.getInitialize().setHobbies("-9998;-9997;sup-old;sup-movies");
        screen = new HomeScreen();
        await(() -> screen.groups().contains("sup-series"));
        assertEquals("[-9995, -9999, -9998, -9997, sup-movies, sup-tube, sup-series, -9994, -9996]", screen.groups().toString());
        // The stored list is rewritten to match: sup-old is gone and the two new ids are appended.
        assertEquals("-9998;-9997;sup-movies;sup-tube;sup-series", HobbiesManager.getInitialize().getCurrentHobbies());
        Host.await(() -> true);
        await(() -> screen.items("sup-tube").size() == 3);
        assertEquals("Movie Hall", ((TextView) screen.rowView("sup-movies").findViewById(R.id.adapter_home_other_item_title)).getText().toString());
        // The what's-new row switches from bundled items to served ones, whose first title is
        // Morning Music.
        await(() -> screen.items(HobbiesManager.SPECAIL).get(0).equals("Morning Music"));
        screen.close();

        // A second screen with the backend down must still show the served sup-tube titles and
        // what's-new items, which only the first run could have fetched.
        backend.stop();
        screen = new HomeScreen();
        assertEquals("[Cooking Pasta, Mountain Bike Tricks, Garden Birds]", screen.items("sup-tube").toString());
        assertEquals("Morning Music", screen.items(HobbiesManager.SPECAIL).get(0));
        screen.close();
    }

    @Test
    public void aPictureThatCannotBeLoadedShowsThePlaceholder() {
        screen = new HomeScreen();
        await(() -> screen.groups().contains("sup-tube") && screen.items("sup-tube").size() == 3);
        // The first sup-tube item's image is pointed at a path the backend does not serve, and
        // only that position is rebound.
        ProgBean program = (ProgBean) screen.row("sup-tube").getCustomChildAdapter().getObjectList().get(0);
        program.image.value = backend.url() + "img/missing.png";
        screen.row("sup-tube").getAdapter().notifyItemChanged(0);
        ImageView picture = screen.item("sup-tube", 0).findViewById(R.id.adapter_home_child_item_img);
        // Glide keeps its request in the view's tag; waiting on isFailed ties the check to the
        // load actually ending.
        com.bumptech.glide.request.Request load = (com.bumptech.glide.request.Request) picture.getTag();
        await(load::isFailed);
        // On failure, the item shows the tod_moren placeholder drawable.
        assertEquals(R.mipmap.tod_moren, org.robolectric.Shadows.shadowOf(picture.getDrawable()).getCreatedFromResId());
        screen.close();
    }

    @Test
    public void topBarShowsClockNetworkAndWeather() {
        // The system date format uses dashes, and the top bar's date clock is expected to keep the
        // order but use slashes.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.DATE_FORMAT, "yyyy-MM-dd");
        screen = new HomeScreen();
        HomeTopFixedView top = screen.rowView(HobbiesManager.TITLE).findViewById(R.id.home_top_fixed_view);
        assertEquals("yyyy/MM/dd", ((TextClock) top.findViewById(R.id.home_top_date)).getFormat24Hour().toString());
        assertTrue(((ViewGroup) top.findViewById(R.id.home_top_time_linear)).getChildAt(0) instanceof TextClock);
        // The wired icon follows from the ethernet network the host sets as active.
        assertEquals(R.mipmap.icon_wired, org.robolectric.Shadows.shadowOf(top.findViewById(R.id.home_top_wifi).getBackground()).getCreatedFromResId());
        View strip = top.findViewById(R.id.wsv_weather);
        assertEquals("Lisbon", ((TextView) strip.findViewById(R.id.tv_top_location)).getText().toString());
        // The weather text comes from the weather provider the host registers.
        assertEquals("22     14", ((TextView) strip.findViewById(R.id.tv_current_range)).getText().toString());
        assertEquals(View.VISIBLE, top.findViewById(R.id.home_top_search).getVisibility());
        screen.close();
    }
}
