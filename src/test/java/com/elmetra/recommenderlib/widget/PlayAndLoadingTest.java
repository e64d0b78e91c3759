/*
 * Tests ElmetraNetManager.play and ProgressObserver against a stub backend. play gets a ProgBean
 * from prog(), whose supplier package decides the target. A YouTube package yields a vnd.youtube
 * view intent, and the Hungama package yields its detail activity with the content id. A null
 * package yields VideoPlayerActivity, which fetches the detail and logs the stream URLs. Null data
 * or an empty token must throw with a fixed message and start nothing. The last test checks that a
 * ProgressObserver shows the animated LoadingDialog and hides it after a successful answer.
 */
package com.elmetra.recommenderlib.widget;

import static com.elmetra.testsupport.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.recommenderlib.domain.SuppliersBean;
import com.elmetra.recommenderlib.http.response.BaseResponse;
import com.elmetra.recommenderlib.observer.ProgressObserver;
import com.elmetra.recommenderlib.service.ElmetraNetManager;
import com.elmetra.testsupport.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PlayAndLoadingTest {
    private BackendServer backend;
    private ElmetraNetManager manager;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        manager = new ElmetraNetManager.Builder().build();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * supplierelementid is set to the same value as clid, so the expected ids hold whichever of
     * the two the target reads.
     */
    private static ProgBean prog(String clid, String packagename) {
        ProgBean prog = new ProgBean();
        prog.clid = clid;
        prog.supplier = new SuppliersBean();
        prog.supplier.packagename = packagename;
        prog.supplier.supplierelementid = clid;
        prog.supplier.type = "VOD";
        return prog;
    }

    @Test
    public void supplierAppsOpenTheirOwnPage() throws Exception {
        manager.play(prog("c105", "com.google.android.youtube.tv"), "token");
        // getNextStartedActivity removes the intent it returns, so each check consumes exactly one
        // started activity.
        Intent youtube = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("vnd.youtube:c105", youtube.getDataString());

        manager.play(prog("c108", "com.hungama.androidtv.elmetra"), "token");
        Intent series = shadowOf(app).getNextStartedActivity();
        assertEquals("com.elmetra.hungama.ui.VideoDetailActivity", series.getComponent().getClassName());
        assertEquals("c108", series.getStringExtra("movie_content_id"));
    }

    @Test
    public void contentWithoutAppPlaysInVideoPlayerWhichFetchesTheDetail() throws Exception {
        // A real token is needed here because the player later fetches the detail from the backend
        // with it.
        String token = Host.result(manager.fetchToken()).httpusertoken;
        manager.play(prog("c101", null), token);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("c101", player.getStringExtra("clid"));

        // The activity is launched with the captured intent, as the system would do. The hls URL
        // is awaited first, and the dash URL is checked once that log has appeared.
        Robolectric.buildActivity(VideoPlayerActivity.class, player).setup();
        await(() -> logged("type hls value " + backend.url() + "media/c101.m3u8"));
        assertTrue(logged("type dash value " + backend.url() + "media/c101.mpd"));
    }

    @Test
    public void badDataOrNoTokenIsRefused() {
        assertRefused(null, "token", "video data error");
        assertRefused(prog("c101", null), "", "token not null");
        // Neither refused call may have started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * fail() throws an AssertionError, which is not an Exception, so it escapes the catch and
     * fails the test when play does not throw.
     */
    private void assertRefused(ProgBean prog, String token, String message) {
        try {
            manager.play(prog, token);
            fail();
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void progressObserverShowsTheLoadingDialogUntilTheAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] done = new boolean[1];
        // Constructing the observer on the activity is enough to put up the dialog; nothing has
        // been subscribed yet.
        ProgressObserver<Object> observer = new ProgressObserver<Object>(activity) {
            @Override
            public void onSuccess(Object o) {
                done[0] = true;
            }
        };
        // Idling the main looper runs the posted work that shows the dialog.
        shadowOf(activity.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(com.elmetra.recommenderlib.R.id.loadingImageView).getBackground()
                instanceof android.graphics.drawable.AnimationDrawable);

        BaseResponse<Object> response = new BaseResponse<>();
        // An answer with error "0" is treated as success: onSuccess runs and the dialog is
        // dismissed.
        response.error = "0";
        response.content = "x";
        observer.onNext(response);
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(done[0]);
        assertFalse(dialog.isShowing());
    }

    /**
     * Searches all log tags by substring and skips entries with a null message.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }
}
