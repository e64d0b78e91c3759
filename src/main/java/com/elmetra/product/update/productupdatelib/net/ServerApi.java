/*
 * Builds the update-check request and returns it as a lazy Observable. setServerUrlUse must run
 * first: getProductUpdate appends CHECK_UPDATE to the stored base. Nothing is sent until the
 * Observable is subscribed, and each subscription sends the request again. Transport failures,
 * non-2xx replies and Gson errors reach the subscriber's onError.
 */
package com.elmetra.product.update.productupdatelib.net;

import android.content.Context;
import android.content.pm.PackageManager;

import com.elmetra.product.update.productupdatelib.model.BaseDataResponse;
import com.elmetra.product.update.productupdatelib.model.ProductUpdateModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The update server: asks whether a newer version of a product exists for a channel.
 */
public class ServerApi {
    private static final String CHECK_UPDATE = "api/update/check";
    /**
     * The base address, written by setServerUrlUse and read on the io thread at subscribe time. It
     * is joined by plain concatenation, so it must end with a slash for the path to follow it.
     */
    private static String serverUrl;

    public static void setServerUrlUse(String url) {
        serverUrl = url;
    }

    /**
     * Sends the product, channel, device type and this package's version code; the answer is read
     * on an io thread.
     */
    public static Observable<BaseDataResponse<ProductUpdateModel>> getProductUpdate(
            final String productId, final String channelId, Context context, final String deviceType) {
        // Read on the calling thread when the Observable is built, so the callable only captures
        // the number.
        final int versionCode = versionCode(context);
        return Observable.fromCallable(new Callable<BaseDataResponse<ProductUpdateModel>>() {
            @Override
            public BaseDataResponse<ProductUpdateModel> call() throws Exception {
                // The query parameters are URL-encoded by HttpUrl, so ids with spaces or
                // ampersands arrive intact.
                HttpUrl url = HttpUrl.get(serverUrl + CHECK_UPDATE).newBuilder()
                        .addQueryParameter("productId", productId)
                        .addQueryParameter("channelId", channelId)
                        .addQueryParameter("deviceType", deviceType)
                        .addQueryParameter("versionCode", String.valueOf(versionCode))
                        .build();
                Request request = new Request.Builder().url(url).build();
                // Try-with-resources closes the response and its connection on every path,
                // including the thrown error.
                try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        // A reply outside 200 to 299 ends the stream with this error rather than
                        // handing Gson an error page.
                        throw new IOException("update check failed: HTTP " + response.code());
                    }
                    return new Gson().fromJson(response.body().string(),
                            new TypeToken<BaseDataResponse<ProductUpdateModel>>() {
                            }.getType());
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A version code of 0 is sent if this package can't be looked up.
            return 0;
        }
    }
}
