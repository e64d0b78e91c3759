package com.elmetra.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.elmetra.recommenderlib.config.ElmetraTvSdkConfig;
import com.elmetra.recommenderlib.http.response.BaseResponse;
import com.elmetra.recommenderlib.observer.BaseObserver;
import com.elmetra.smart.tv.event.HomeChildEvent;
import com.elmetra.smart.tv.request.RequestApi;
import com.elmetra.smart.tv.utils.HobbiesManager;
import com.elmetra.smart.tv.utils.LocalAppManager;
import com.elmetra.utils.timealert.AlartConst;
import com.elmetra.utils.timealert.TimeAlertManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import androidx.test.platform.app.InstrumentationRegistry;
import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;
import stubserver.BackendServer;
import stubweather.WeatherProvider;

/** The host part of the tests: the backend stand-in and the main looper. */
public final class Host {
    private Host() {
    }

    /** Launcher apps the host has installed: package, label. */
    public static final String[][] APPS = {
            {"com.example.music", "Music"}, {"com.example.games", "Games"}, {"com.example.browser", "Browser"}};

    /**
     * The host part of a launcher run: the backend on a free port, with the launcher's request
     * layer built first (it sets its own hosts) and then pointed at it; the board's TV sources;
     * a few installed launcher apps; the weather provider app.
     */
    public static BackendServer startLauncherHost() throws IOException {
        resetSingletons();
        BackendServer backend = BackendServer.start(0);
        RequestApi.getInitialize();
        ElmetraTvSdkConfig.RECOMMEND_URL = backend.url();
        ElmetraTvSdkConfig.STORE_URL = backend.url();
        ShadowSystemProperties.override("tecon.source.hdmi.count", "2");
        ShadowSystemProperties.override("tecon.source.atv.count", "1");
        ShadowSystemProperties.override("tecon.source.dtv.count", "1");
        setNetwork(ConnectivityManager.TYPE_ETHERNET, "ETHERNET");
        // a TV has no touch screen: its windows are never in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        for (String[] app : APPS) {
            installApp(app[0], app[1]);
        }
        Robolectric.setupContentProvider(WeatherProvider.class, WeatherProvider.AUTHORITY);
        return backend;
    }

    /** The active network, connected; a type name of null means none. */
    public static void setNetwork(int type, String typeName) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (typeName != null) {
            info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(info, "mTypeName", typeName);
        }
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** Installs a package with one launcher activity, as the system's package manager would list it. */
    public static void installApp(String packageName, String label) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        pm.setApplicationIcon(packageName, new ColorDrawable(0xFF000000 | packageName.hashCode()));
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(main, filter);
    }

    /**
     * A key pressed on the remote: down and up go to the activity, and an arrow key that nothing
     * handles moves the focus, as the system's view root does.
     */
    public static void pressKey(Activity activity, int keyCode) {
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        await(() -> true);
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focused = activity.getWindow().getDecorView().findFocus();
        if (!handled && direction != 0 && focused != null) {
            View next = focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // a frame passes: the screen lays out what the key changed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The launcher keeps its helpers in static fields; a new test starts them anew. */
    public static void resetSingletons() {
        RequestApi.requestApi = null;
        HobbiesManager.hobbiesUtils = null;
        LocalAppManager.localAppManager = null;
        LocalAppManager.packageManager = null;
        AlartConst.curAletPresenter = null;
        setStatic(TimeAlertManager.class, "instance", null);
        setStatic(HomeChildEvent.class, "homeChildEvent", null);
        setStatic(EventBus.class, "defaultInstance", null);
        // the app's file provider keeps the folders of an earlier test's data directory
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(android.support.v4.content.FileProvider.class, "sCache").clear();
    }

    private static void setStatic(Class<?> type, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
        // a service of an earlier test's host died with it
        if (FileDownloader.getImpl().isServiceConnected()) {
            ServiceConnection old = ReflectionHelpers.getField(FileDownloadServiceProxy.getImpl(), "handler");
            old.onServiceDisconnected(null);
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
        // the service's process and the app's share one JVM here, so one message flow: the
        // app's side keeps receiving the download's messages, as it does in its own process
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // the disk the update package goes to has room
        ShadowStatFs.registerStats(app.getFilesDir(), 1 << 16, 1 << 16, 1 << 16);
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
