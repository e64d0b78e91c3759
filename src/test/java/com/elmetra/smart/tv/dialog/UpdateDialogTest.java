/*
 * Exercises UpdateDialog with models from ProductUpdateTask's update check, pointed at the stub
 * backend through ServerApi. check() runs the check for a channel and waits for the model. show()
 * opens the dialog over a plain activity and lets its button grid lay out. buttons() reads the
 * labels of the grid's laid-out children. The tests cover the download-and-install path, a
 * download retried after the server is stopped and restarted on the same port, and a forced
 * channel whose dialog ignores back.
 */
package com.elmetra.smart.tv.dialog;

import static com.elmetra.testsupport.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.View;
import android.widget.TextView;

import com.elmetra.product.update.productupdatelib.callback.ResponseInterface;
import com.elmetra.product.update.productupdatelib.model.ProductUpdateModel;
import com.elmetra.product.update.productupdatelib.net.ServerApi;
import com.elmetra.product.update.productupdatelib.task.ProductUpdateTask;
import com.elmetra.smart.tv.R;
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
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private BackendServer backend;
    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = Host.startLauncherHost();
        app = RuntimeEnvironment.getApplication();
        // The server URL must be set before any check runs so requests reach the stub's
        // BluePortServlets path.
        ServerApi.setServerUrlUse(backend.url() + "BluePortServlets/");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The model the update check brings for the channel, as MainView asks for it. */
    private ProductUpdateModel check(String channel) {
        // The one-element array lets the callback hand back its model. Failures are ignored, so a
        // failed check leaves the await below waiting.
        final ProductUpdateModel[] model = new ProductUpdateModel[1];
        ProductUpdateTask.getInstance().CheckClientUpdate(app, app.getString(R.string.product_id_pro), channel, "", new ResponseInterface() {
            @Override
            public void succeedAction(ProductUpdateModel m) {
                model[0] = m;
            }

            @Override
            public void failedAction(Throwable throwable) {
            }
        });
        await(() -> model[0] != null);
        return model[0];
    }

    private UpdateDialog show(ProductUpdateModel model) {
        UpdateDialog dialog = new UpdateDialog(activity, 0, model);
        dialog.show();
        Host.await(() -> true);
        // Idling the looper for 100 ms lets delayed posts run, which lays out the grid children
        // that buttons() reads.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return dialog;
    }

    private List<String> buttons(UpdateDialog dialog) {
        VerticalGridView grid = dialog.findViewById(R.id.vg_update);
        List<String> labels = new ArrayList<>();
        // Only children the grid has actually laid out are read, so the list shows the buttons on
        // screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.adapter_button_title)).getText().toString());
        }
        return labels;
    }

    @Test
    public void updateDownloadsThePackageAndInstallsIt() {
        UpdateDialog dialog = show(check(app.getString(R.string.channel_id_pro)));
        // The stub offers version 1.2.16, formatted into the version_content_show string.
        assertEquals(app.getString(R.string.version_content_show, "1.2.16"),
                ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        assertEquals("[Update, Back]", buttons(dialog).toString());

        // The download service is set up before the click so the download actually runs.
        Host.runDownloadService();
        VerticalGridView grid = dialog.findViewById(R.id.vg_update);
        // The first button, Update, starts the download: the downloading panel appears and the
        // buttons turn into a single Install.
        grid.getChildAt(0).performClick();
        Host.await(() -> true);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_downloading).getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals("[Install]", buttons(dialog).toString());

        // Once the download completes, a content URI with the APK mime type is opened for
        // installation, and the percent text reads 100%.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_percent)).getText().toString());
    }

    @Test
    public void aFailedDownloadIsTriedAgain() throws Exception {
        UpdateDialog dialog = show(check(app.getString(R.string.channel_id_pro)));
        Host.runDownloadService();
        // The port is kept so the restarted server answers at the same URL the dialog already
        // uses.
        int port = java.net.URI.create(backend.url()).getPort();
        // the server is gone while the package is asked for
        backend.stop();
        VerticalGridView grid = dialog.findViewById(R.id.vg_update);
        grid.getChildAt(0).performClick();
        // The toast marks the failed download. The single Install button stays, so clicking it
        // again retries.
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals("[Install]", buttons(dialog).toString());

        // Restarting on the same port lets the second click download and install.
        backend = BackendServer.start(port);
        grid.getChildAt(0).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aForcedUpdateCanOnlyBeTakenOrLeft() {
        // force_channel offers Update and Exit instead of Back, and the back key leaves the dialog
        // open.
        UpdateDialog forced = show(check("force_channel"));
        assertEquals("[Update, Exit]", buttons(forced).toString());
        forced.onBackPressed();
        assertTrue(forced.isShowing());

        UpdateDialog optional = show(check(app.getString(R.string.channel_id_pro)));
        ((VerticalGridView) optional.findViewById(R.id.vg_update)).getChildAt(1).performClick();
        assertFalse(optional.isShowing());
    }
}
