package com.elmetra.smart.tv.view;

import static com.elmetra.testsupport.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomChildAdapter;
import com.elmetra.smart.tv.adapter.CustomHomeAdapter;
import com.elmetra.smart.tv.entity.HomeTree;
import com.elmetra.smart.tv.entity.LocalAppBean;
import com.elmetra.smart.tv.entity.SourceBean;
import com.elmetra.smart.tv.ui.MainActivity;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.HobbiesManager;
import com.elmetra.smart.tv.widget.CustomChildView;
import com.elmetra.smart.tv.widget.HomeTopFixedView;
import com.elmetra.testsupport.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stubserver.BackendServer;

/** A screen tall enough that every home row is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h4000dp")
public class HomeRowsTest {
    private BackendServer backend;
    private ActivityController<MainActivity> controller;
    private MainView home;

    @Before
    public void setUp() throws Exception {
        backend = Host.startLauncherHost();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void startHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = (MainView) AppUtil.getWindowTag(controller.get(), R.id.TAG_ROOTVIEW);
        Host.await(() -> true);
    }

    private void closeHome() {
        controller.pause().stop().destroy();
    }

    private CustomHomeAdapter rows() {
        return home.getCustomHomeView().mCustomHomeAdapter;
    }

    private List<String> groups() {
        List<String> ids = new ArrayList<>();
        for (HomeTree tree : rows().getHomeTrees()) {
            ids.add(tree.getGroupId());
        }
        return ids;
    }

    /** The items of the row of that group, as their titles or names. */
    private List<String> items(String groupId) {
        RecyclerView.ViewHolder holder = home.getCustomHomeView().findViewHolderForAdapterPosition(groups().indexOf(groupId));
        CustomChildView row = HobbiesManager.SPECAIL.equals(groupId)
                ? (CustomChildView) ((ViewGroup) ((ViewGroup) holder.itemView.findViewById(R.id.adapter_home_special_source_list)).getChildAt(0)).getChildAt(0)
                : ((CustomHomeAdapter.NormalViewHolder) holder).mCustomChildView;
        List<String> names = new ArrayList<>();
        CustomChildAdapter adapter = row.getCustomChildAdapter();
        for (Object o : adapter.getObjectList()) {
            names.add(o instanceof ProgBean ? ((ProgBean) o).title.value
                    : o instanceof LocalAppBean ? ((LocalAppBean) o).getAppName()
                    : o instanceof SourceBean ? ((SourceBean) o).getSourceName() : String.valueOf(o));
        }
        return names;
    }

    @Test
    public void rowsFillFromTheBundledDataWhenTheServerIsUnreachable() {
        backend.stop();
        startHome();
        assertEquals("[-9995, -9999, -9998, -9997, 6, 7, -9994, -9996]", groups().toString());
        assertEquals(10, items(HobbiesManager.SPECAIL).size());
        assertEquals("Top Hits", items(HobbiesManager.MUSIC).get(0));
        assertEquals("Football Highlights", items(HobbiesManager.SPORT).get(0));
        assertEquals("[Browser, Games, Music]", items(HobbiesManager.Apps).toString());
        assertEquals("[ATV, DTV, HDMI1, HDMI2]", items(HobbiesManager.SOURCE).toString());
        closeHome();
    }

    @Test
    public void supplierRowsFollowTheServerAndStayCached() {
        HobbiesManager.getInitialize().setHobbies("-9998;-9997;sup-old;sup-movies");
        startHome();
        await(() -> groups().contains("sup-series"));
        assertEquals("[-9995, -9999, -9998, -9997, sup-movies, sup-tube, sup-series, -9994, -9996]", groups().toString());
        assertEquals("-9998;-9997;sup-movies;sup-tube;sup-series", HobbiesManager.getInitialize().getCurrentHobbies());
        Host.await(() -> true);
        await(() -> items("sup-tube").size() == 3);
        assertEquals("Movie Hall", ((TextView) home.getCustomHomeView().findViewHolderForAdapterPosition(4)
                .itemView.findViewById(R.id.adapter_home_other_item_title)).getText().toString());
        await(() -> items(HobbiesManager.SPECAIL).get(0).equals("Morning Music"));
        closeHome();

        backend.stop();
        startHome();
        assertEquals("[Cooking Pasta, Mountain Bike Tricks, Garden Birds]", items("sup-tube").toString());
        assertEquals("Morning Music", items(HobbiesManager.SPECAIL).get(0));
        closeHome();
    }

    @Test
    public void topBarShowsClockNetworkAndWeather() {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.DATE_FORMAT, "yyyy-MM-dd");
        startHome();
        HomeTopFixedView top = home.getCustomHomeView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.home_top_fixed_view);
        assertEquals("yyyy/MM/dd", ((TextClock) top.findViewById(R.id.home_top_date)).getFormat24Hour().toString());
        assertTrue(((ViewGroup) top.findViewById(R.id.home_top_time_linear)).getChildAt(0) instanceof TextClock);
        assertEquals(R.mipmap.icon_wired, org.robolectric.Shadows.shadowOf(top.findViewById(R.id.home_top_wifi).getBackground()).getCreatedFromResId());
        View strip = top.findViewById(R.id.wsv_weather);
        assertEquals("Lisbon", ((TextView) strip.findViewById(R.id.tv_top_location)).getText().toString());
        assertEquals("22     14", ((TextView) strip.findViewById(R.id.tv_current_range)).getText().toString());
        assertFalse(top.findViewById(R.id.home_top_search).getVisibility() != View.VISIBLE);
        closeHome();
    }
}
