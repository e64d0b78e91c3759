/*
 * Starts MainActivity through Robolectric and reads its home view as a test observes it: rows as
 * group ids in adapter order, a row's view, its inner item list, and its items as display text.
 * Group ids double as positions, since rowView finds a row by the index of its id in groups().
 * Each accessor needs the row laid out; a row with no view holder makes
 * findViewHolderForAdapterPosition return null, and the call fails.
 */
package com.elmetra.testsupport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.recommenderlib.domain.RecommendBeans;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomHomeAdapter;
import com.elmetra.smart.tv.entity.HomeTree;
import com.elmetra.smart.tv.entity.LocalAppBean;
import com.elmetra.smart.tv.entity.SourceBean;
import com.elmetra.smart.tv.ui.MainActivity;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.HobbiesManager;
import com.elmetra.smart.tv.view.MainView;
import com.elmetra.smart.tv.widget.CustomChildView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The home screen as the system starts it, and what a person sees on it. */
public class HomeScreen {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final MainView home;

    public HomeScreen() {
        // setup takes the activity through create, start, resume and visibility, so its views
        // exist once the constructor returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The root MainView is read from the window tag under R.id.TAG_ROOTVIEW, not found by view
        // id.
        home = (MainView) AppUtil.getWindowTag(activity, R.id.TAG_ROOTVIEW);
        Host.await(() -> true);
    }

    public void close() {
        // Skips an activity that is already destroyed, so close can be called more than once.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    public CustomHomeAdapter rows() {
        return home.getCustomHomeView().mCustomHomeAdapter;
    }

    public List<String> groups() {
        List<String> ids = new ArrayList<>();
        for (HomeTree tree : rows().getHomeTrees()) {
            ids.add(tree.getGroupId());
        }
        return ids;
    }

    public View rowView(String groupId) {
        // An unknown group id gives index -1, which has no holder, so this throws instead of
        // returning null.
        return home.getCustomHomeView().findViewHolderForAdapterPosition(groups().indexOf(groupId)).itemView;
    }

    /** The item list of a row (of the what's-new row for SPECAIL). */
    public CustomChildView row(String groupId) {
        View row = rowView(groupId);
        // The what's-new row nests its list two levels down: the first child of the first child of
        // its source list.
        if (HobbiesManager.SPECAIL.equals(groupId)) {
            ViewGroup lists = (ViewGroup) ((ViewGroup) row.findViewById(R.id.adapter_home_special_source_list)).getChildAt(0);
            return (CustomChildView) lists.getChildAt(0);
        }
        return row.findViewById(R.id.adapter_home_other_item_list);
    }

    public View item(String groupId, int position) {
        // Draining the looper first lets a change that was just notified be bound before the
        // holder is read.
        Host.await(() -> true);
        RecyclerView.ViewHolder holder = row(groupId).findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    /** The items of a row, as their titles or names. */
    public List<String> items(String groupId) {
        List<String> names = new ArrayList<>();
        for (Object o : row(groupId).getCustomChildAdapter().getObjectList()) {
            // Each item becomes the text a person reads: a program's title, an app's name, a
            // source's name or a recommendation's content; anything else uses its string form.
            names.add(o instanceof ProgBean ? ((ProgBean) o).title.value
                    : o instanceof LocalAppBean ? ((LocalAppBean) o).getAppName()
                    : o instanceof SourceBean ? ((SourceBean) o).getSourceName()
                    : o instanceof RecommendBeans ? ((RecommendBeans) o).recommendContent : String.valueOf(o));
        }
        return names;
    }
}
