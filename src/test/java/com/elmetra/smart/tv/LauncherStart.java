/*
 * start waits for WelcomeActivity to launch its next activity, replays that intent into
 * MainActivity, and finds the home view through a window tag. Once the rows adapter shows supplier
 * rows, it scrolls to each row so its holder is bound. For each row it prints the group id, the
 * title and the names of its items, then scrolls back and draws the decor view into a PNG.
 * describe names the items of one child row by their bean type and falls back to the first child's
 * title when the list is empty.
 */
package com.elmetra.smart.tv;

import static com.elmetra.testsupport.Host.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.recommenderlib.domain.RecommendBeans;
import com.elmetra.smart.tv.adapter.CustomChildAdapter;
import com.elmetra.smart.tv.adapter.CustomHomeAdapter;
import com.elmetra.smart.tv.entity.LocalAppBean;
import com.elmetra.smart.tv.entity.SourceBean;
import com.elmetra.smart.tv.ui.MainActivity;
import com.elmetra.smart.tv.ui.WelcomeActivity;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.view.MainView;
import com.elmetra.smart.tv.widget.CustomChildView;
import com.elmetra.testsupport.Host;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubserver.BackendServer;

/**
 * Starts the launcher as the system does, from WelcomeActivity, with the host part around it; prints
 * the home rows and their items and writes target/home.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class LauncherStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = Host.startLauncherHost();
        System.out.println("backend stand-in at " + backend.url());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // WelcomeActivity starts the next screen itself; replaying that exact intent keeps any
        // extras it added.
        await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        MainView home = (MainView) AppUtil.getWindowTag(main, R.id.TAG_ROOTVIEW);
        CustomHomeAdapter rows = home.getCustomHomeView().mCustomHomeAdapter;
        // Loading is done once the row third from the end has a group id starting with "sup", the
        // place where a supplier row sits after suppliers arrive.
        await(() -> rows.getItemCount() > 0 && rows.getHomeTrees().get(rows.getItemCount() - 3).getGroupId().startsWith("sup"));
        Host.await(() -> true);
        // The pause gives work on other threads time to post results, and the second drain runs
        // them.
        Thread.sleep(1000);
        Host.await(() -> true);
        for (int i = 0; i < rows.getItemCount(); i++) {
            // Scrolling makes the RecyclerView bind that position.
            // findViewHolderForAdapterPosition returns null for positions that are not bound,
            // hence the null check below.
            home.getCustomHomeView().scrollToPosition(i);
            Host.await(() -> true);
            RecyclerView.ViewHolder holder = home.getCustomHomeView().findViewHolderForAdapterPosition(i);
            StringBuilder line = new StringBuilder("row " + i + " [" + rows.getHomeTrees().get(i).getGroupId() + "]");
            // Normal rows expose a title and a child view. Other rows print their view's class
            // name and, when they have the special source list, describe the CustomChildView
            // nested two levels inside it.
            if (holder instanceof CustomHomeAdapter.NormalViewHolder) {
                CustomHomeAdapter.NormalViewHolder normal = (CustomHomeAdapter.NormalViewHolder) holder;
                line.append(" ").append(normal.mTvTitle.getText()).append(":");
                describe(line, normal.mCustomChildView);
            } else if (holder != null) {
                line.append(" ").append(holder.itemView.getClass().getSimpleName());
                View list = holder.itemView.findViewById(R.id.adapter_home_special_source_list);
                if (list != null) {
                    describe(line.append(":"), (CustomChildView) ((android.view.ViewGroup) ((android.view.ViewGroup) list).getChildAt(0)).getChildAt(0));
                }
            }
            System.out.println(line);
        }
        home.getCustomHomeView().scrollToPosition(0);
        Host.await(() -> true);
        View decor = main.getWindow().getDecorView();
        // The bitmap matches the laid-out decor size. The NATIVE graphics mode on the class is
        // what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen written to target/home.png");
        backend.stop();
    }

    private static void describe(StringBuilder line, CustomChildView row) {
        CustomChildAdapter adapter = row.getCustomChildAdapter();
        // A row that was never given an adapter contributes nothing.
        if (adapter == null) {
            return;
        }
        // Items of any other type add only the separator.
        for (Object o : adapter.getObjectList()) {
            line.append(" | ");
            if (o instanceof LocalAppBean) {
                line.append(((LocalAppBean) o).getAppName());
            } else if (o instanceof RecommendBeans) {
                line.append(((RecommendBeans) o).recommendContent);
            } else if (o instanceof ProgBean) {
                line.append(((ProgBean) o).title.value);
            } else if (o instanceof SourceBean) {
                line.append(((SourceBean) o).getSourceName());
            }
        }
        // An empty list prints the placeholder title shown in the row's first child.
        if (adapter.getObjectList().isEmpty() && row.getChildCount() > 0) {
            TextView title = row.getChildAt(0).findViewById(R.id.adapter_home_child_item_title);
            line.append(" ").append(title.getText());
        }
    }
}
