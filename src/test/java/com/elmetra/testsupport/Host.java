package com.elmetra.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.elmetra.recommenderlib.config.ElmetraTvSdkConfig;
import com.elmetra.recommenderlib.http.response.BaseResponse;
import com.elmetra.recommenderlib.observer.BaseObserver;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import com.liulishuo.filedownloader.services.FileDownloadService;

import io.reactivex.Observable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.BackendServer;

/** The host part of the tests: the backend stand-in and the main looper. */
public final class Host {
    private Host() {
    }

    /** Starts the backend on a free port and points the recommender's hosts at it. */
    public static BackendServer startBackend() throws IOException {
        BackendServer backend = BackendServer.start(0);
        ElmetraTvSdkConfig.RECOMMEND_URL = backend.url();
        ElmetraTvSdkConfig.STORE_URL = backend.url();
        return backend;
    }

    /**
     * Lets the system's part of a bindService to FileDownloader's download service happen: the
     * service is created and its binder handed to whoever binds it.
     */
    public static void runDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
    }

    /** Runs the main looper, its clock going with real time, until the condition holds, for ten seconds at most. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Subscribes the call with a BaseObserver and waits for its payload; an error fails. */
    public static <T> T result(Observable<BaseResponse<T>> call) {
        final Object[] box = new Object[2];
        call.subscribe(new BaseObserver<T>() {
            @Override
            public void onSuccess(T t) {
                box[0] = t;
                box[1] = true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                box[0] = e;
                box[1] = false;
            }
        });
        await(() -> box[1] != null);
        if (box[1] == Boolean.FALSE) {
            throw new AssertionError("request failed", (Throwable) box[0]);
        }
        @SuppressWarnings("unchecked")
        T t = (T) box[0];
        return t;
    }
}
