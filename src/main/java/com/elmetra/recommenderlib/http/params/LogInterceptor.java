/*
 * An OkHttp interceptor whose logging is set by setLevel. At NONE the request passes through
 * untouched. Otherwise it logs before and after calling the rest of the chain.
 */
package com.elmetra.recommenderlib.http.params;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs each request and its response as far as its level says: BASIC the method, URL and status,
 * HEADERS also the headers, BODY also the response body.
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "RecommenderHttp";

    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    /**
     * Volatile because setLevel may run on a different thread from the one OkHttp calls intercept
     * on.
     */
    private volatile Level level = Level.NONE;

    public LogInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) {
            Log.d(TAG, request.headers().toString());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " ("
                + (System.nanoTime() - start) / 1000000 + "ms)");
        if (level == Level.BODY && response.body() != null) {
            // peekBody copies the body, so the caller can still read the original response; at
            // BODY the response headers are not logged.
            ResponseBody body = response.peekBody(Long.MAX_VALUE);
            Log.d(TAG, body.string());
        } else if (level == Level.HEADERS) {
            Log.d(TAG, response.headers().toString());
        }
        return response;
    }
}
