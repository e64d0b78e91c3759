/*
 * Stand-in for the OkGo network library (com.lzy.net:okgo), which no registry serves: the members
 * that ProductUpdateTask and ServerApi call, on OkHttp.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {
    private static Application context;
    private static OkGo instance;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private int retryCount;

    private OkGo() {
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                IOException last = null;
                for (int attempt = 0; attempt <= retryCount; attempt++) {
                    try {
                        return chain.proceed(request);
                    } catch (IOException e) {
                        last = e;
                    }
                }
                throw last;
            }
        });
    }

    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("call OkGo.init(application) first");
        }
        return context;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** With isDebug, each request and its status are logged under tag at the given level. */
    public OkGo debug(String tag, final Level level, boolean isDebug) {
        if (isDebug) {
            // Logs only the request line and the status code, whereas OkGo's own debug logs
            // through an HTTP logging interceptor at body level, headers and bodies included.
            final Logger logger = Logger.getLogger(tag);
            builder.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    logger.log(level, "--> " + request.method() + " " + request.url());
                    Response response = chain.proceed(request);
                    logger.log(level, "<-- " + response.code() + " " + request.url());
                    return response;
                }
            });
            client = null;
        }
        return this;
    }

    public OkGo setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setReadTimeOut(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setWriteTimeOut(long millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** Only NO_CACHE is asked for, and the client keeps no response cache: nothing to set. */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /** With no response cache, no cached answer ages. */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    /** A request that fails with an I/O error is tried again up to this many times. */
    public OkGo setRetryCount(int retryCount) {
        if (retryCount < 0) {
            throw new IllegalArgumentException("retryCount must be >= 0");
        }
        this.retryCount = retryCount;
        return this;
    }

    public OkGo setCookieStore(PersistentCookieStore cookieStore) {
        builder.cookieJar(cookieStore);
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }
}
