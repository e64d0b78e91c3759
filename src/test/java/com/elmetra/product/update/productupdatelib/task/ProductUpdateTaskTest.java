/*
 * Tests ProductUpdateTask's update check and download against a local stub backend that is started
 * for each test, with the server URL pointed at it. check turns the asynchronous callback into a
 * two-slot array and waits until the outcome slot is set. The download test reuses a checked model
 * and verifies the written file, the progress total and the archive's content.
 */
package com.elmetra.product.update.productupdatelib.task;

import static com.elmetra.testsupport.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elmetra.product.update.productupdatelib.callback.DownloadInterface;
import com.elmetra.product.update.productupdatelib.callback.ResponseInterface;
import com.elmetra.product.update.productupdatelib.model.ProductUpdateModel;
import com.elmetra.product.update.productupdatelib.net.ServerApi;
import com.elmetra.testsupport.Host;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProductUpdateTaskTest {
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh backend, which tearDown stops. One test stops it early to reach
        // the failure path.
        backend = Host.startBackend();
        app = RuntimeEnvironment.getApplication();
        // The update API's base address must be set before any check so requests reach this
        // backend.
        ServerApi.setServerUrlUse(backend.url() + "BluePortServlets/");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Object[] check(String channel) {
        // Slot 0 takes the model or the error and slot 1 the outcome. await polls slot 1 because
        // the callback arrives asynchronously.
        final Object[] result = new Object[2];
        ProductUpdateTask.getInstance().CheckClientUpdate(app, "launcher_tv", channel, "tv", new ResponseInterface() {
            @Override
            public void succeedAction(ProductUpdateModel model) {
                result[0] = model;
                result[1] = "ok";
            }

            @Override
            public void failedAction(Throwable throwable) {
                result[0] = throwable;
                result[1] = "failed";
            }
        });
        await(() -> result[1] != null);
        return result;
    }

    @Test
    public void checkFindsTheNewerVersionOfTheChannel() {
        Object[] result = check("pub6channel");
        assertEquals("ok", result[1]);
        ProductUpdateModel model = (ProductUpdateModel) result[0];
        assertEquals("1.2.16", model.getVersionName());
        assertEquals(0, model.getIsForceUpdate());
        assertTrue(model.getDownloadUrl().startsWith(backend.url()));

        // A channel configured as forced reports a force flag of 1, against 0 above.
        assertEquals(1, ((ProductUpdateModel) check("force_channel")[0]).getIsForceUpdate());
        // For a channel with nothing newer, the callback carries no model.
        assertNull("nothing newer for an unknown channel", check("other")[0]);
    }

    @Test
    public void checkFailsWhenTheServerIsUnreachable() {
        // Stopping the backend before the check makes the request fail, which must come back
        // through failedAction with a throwable.
        backend.stop();
        Object[] result = check("pub6channel");
        assertEquals("failed", result[1]);
        assertNotNull(result[0]);
    }

    @Test
    public void downloadWritesTheFileWithProgress() throws Exception {
        ProductUpdateModel model = (ProductUpdateModel) check("pub6channel")[0];
        Host.runDownloadService();
        File file = new File(app.getFilesDir(), "update.apk");
        // Slot 0 is the last reported total, slot 1 the completed path, slot 2 an error. The wait
        // ends on either of the last two.
        final Object[] state = new Object[3];
        ProductUpdateTask.getInstance().startDownload(model, file.getAbsolutePath(), new DownloadInterface() {
            @Override
            public void progress(int soFarBytes, int totalBytes) {
                state[0] = totalBytes;
            }

            @Override
            public void completed(String filePath) {
                state[1] = filePath;
            }

            @Override
            public void error(Throwable throwable) {
                state[2] = throwable;
            }
        });
        await(() -> state[1] != null || state[2] != null);
        assertNull(state[2]);
        assertEquals(file.getAbsolutePath(), state[1]);
        // The file must be as long as the size the check reported, and the progress total must
        // equal that size cast to int.
        assertEquals(model.getClientSize(), file.length());
        assertEquals((int) model.getClientSize(), state[0]);
        // Opening the file as a zip checks that the bytes form a whole archive holding update.txt,
        // not only that the length is right.
        try (ZipFile zip = new ZipFile(file)) {
            assertNotNull(zip.getEntry("update.txt"));
        }
    }
}
