/*
 * Tests the search screen opened from the home's top search button. setUp captures the intent the
 * home started and builds SearchActiviy from it. The list holds the search box at adapter position
 * 0 and one result group at position 1, and the helpers read these by position. search() clears
 * the field, types with the on-screen letter keys and presses done. The tests cover paged results
 * and playing one, a keyboard built in code, and the tip shown for a search with no results.
 */
package com.elmetra.smart.tv.ui;

import static com.elmetra.testsupport.Host.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomSearchAdapter;
import com.elmetra.smart.tv.utils.HobbiesManager;
import com.elmetra.smart.tv.widget.CustomChildView;
import com.elmetra.smart.tv.widget.CustomeSearchView;
import com.elmetra.testsupport.HomeScreen;
import com.elmetra.testsupport.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h4000dp")
public class SearchTest {
    private BackendServer backend;
    private HomeScreen home;
    private SearchActiviy search;
    private CustomeSearchView list;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Host.startLauncherHost();
        app = RuntimeEnvironment.getApplication();
        home = new HomeScreen();
        // The search button sits in the home row under HobbiesManager.TITLE; its click only queues
        // an intent, which is used to build the activity.
        home.rowView(HobbiesManager.TITLE).findViewById(R.id.home_top_search).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        search = Robolectric.buildActivity(SearchActiviy.class, opened).setup().get();
        list = search.findViewById(R.id.search_list);
        Host.await(() -> true);
    }

    @After
    public void tearDown() {
        home.close();
        backend.stop();
    }

    private CustomSearchAdapter results() {
        return (CustomSearchAdapter) list.getAdapter();
    }

    private View searchBox() {
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private String groupTitle() {
        return ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.adapter_home_other_item_title)).getText().toString();
    }

    private CustomChildView group() {
        return list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.adapter_home_other_item_list);
    }

    /** Types with the on-screen keys and presses search. */
    private void search(String text) {
        ViewGroup letters = searchBox().findViewById(R.id.ll_char);
        EditText field = searchBox().findViewById(R.id.edt_input);
        // Delete-all is pressed until the field is empty; if a click ever left text behind, this
        // loop would not end.
        while (field.length() > 0) {
            searchBox().findViewById(R.id.btn_delete_all).performClick();
        }
        for (char c : text.toCharArray()) {
            // Letter keys are found by c - 'a', so only lowercase a to z work; any other character
            // gives a wrong or missing child.
            letters.getChildAt(c - 'a').findViewById(R.id.tv).performClick();
        }
        assertEquals(text, field.getText().toString());
        searchBox().findViewById(R.id.btn_done).performClick();
        Host.await(() -> true);
    }

    @Test
    public void searchShowsPagesOfResultsAndPlaysOne() {
        // Before any search the list has the box and one group with 37 results.
        await(() -> results().getItemCount() == 2);
        assertEquals(app.getString(R.string.seacher_title_video) + "(37)", groupTitle());

        search("episode");
        await(() -> groupTitle().endsWith("(24)"));
        // Only the first 20 of the 24 results are loaded; focusing item 19, the last loaded one,
        // loads the other 4.
        assertEquals(20, group().getCustomChildAdapter().getItemCount());
        group().scrollToPosition(19);
        // The 100 ms idle lets the scroll finish so position 19 has a view holder.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        group().findViewHolderForAdapterPosition(19).itemView.requestFocus();
        await(() -> group().getCustomChildAdapter().getItemCount() == 24);

        group().scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        group().findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the first result starts a view of its vnd.youtube data.
        assertEquals("vnd.youtube:e24", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void theKeyboardFromItsXmlTypesAndSearches() {
        // Both keyboard views are built with null attributes and joined to the field and the
        // result list by setLinkEdit.
        com.elmetra.smart.tv.widget.KeyBoradView keyboard = new com.elmetra.smart.tv.widget.KeyBoradView(search, null);
        com.elmetra.smart.tv.widget.KeyBoardDoneView done = new com.elmetra.smart.tv.widget.KeyBoardDoneView(search, null);
        EditText field = new EditText(search);
        keyboard.setLinkEdit(field, done, list);
        android.widget.LinearLayout panel = new android.widget.LinearLayout(search);
        panel.addView(field);
        panel.addView(keyboard);
        panel.addView(done);
        ((ViewGroup) search.findViewById(android.R.id.content)).addView(panel);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The keyboard adapter has 38 keys.
        assertEquals(38, keyboard.getAdapter().getItemCount());
        // These five positions type snoww; position 21 is pressed twice for the doubled last
        // letter.
        for (int key : new int[]{17, 35, 6, 21, 21}) {
            keyboard.findViewHolderForAdapterPosition(key).itemView.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals("snoww", field.getText().toString());
        done.findViewById(R.id.view_keyborad_del).performClick();
        assertEquals("snow", field.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        done.findViewById(R.id.view_keyborad_done).performClick();
        // Done searches snow, which shows one group with one result.
        await(() -> results().getItemCount() == 2 && groupTitle().endsWith("(1)"));
    }

    @Test
    public void aSearchWithoutResultsNamesTheKeyword() {
        search("zzz");
        TextView tip = search.findViewById(R.id.search_default_tv);
        await(() -> tip.getVisibility() == View.VISIBLE);
        // The tip is the no-result text followed by the keyword in curly quotes.
        assertEquals(app.getString(R.string.no_search_result_tip) + "“zzz”", tip.getText().toString());
    }
}
