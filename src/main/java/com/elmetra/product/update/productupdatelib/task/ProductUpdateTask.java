/*
 * Checks a server for a product update and downloads the update package, through one shared
 * instance from getInstance. Call init first with the Application, because it sets up OkGo and
 * FileDownloader, which both later calls rely on. CheckClientUpdate asks ServerApi for the update,
 * unwraps the response's data and hands it to a ResponseInterface on the main thread.
 * startDownload then fetches the model's download URL to a local path and forwards progress,
 * completion and errors to a DownloadInterface. The single mSubscription field holds only the
 * latest check.
 */
package com.elmetra.product.update.productupdatelib.task;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.elmetra.product.update.productupdatelib.callback.DownloadInterface;
import com.elmetra.product.update.productupdatelib.callback.ResponseInterface;
import com.elmetra.product.update.productupdatelib.model.BaseDataResponse;
import com.elmetra.product.update.productupdatelib.model.ProductUpdateModel;
import com.elmetra.product.update.productupdatelib.net.ServerApi;

import java.util.logging.Level;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * ProductUpdateTask tool
 * 产品升级工具类
 */
public class ProductUpdateTask {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    static ProductUpdateTask mProductUpdateTask;
    private static final String TAG = "ProductUpdateTask";
    /**
     * Holds the subscription of the most recent check only; a second CheckClientUpdate call
     * replaces it, so unSubscribe then cancels only the newer request.
     */
    private Subscription mSubscription;

    /**
     * get singleton
     *
     * @return instance
     */
    public static ProductUpdateTask getInstance() {
        if (mProductUpdateTask == null) {
            mProductUpdateTask = new ProductUpdateTask();
        }
        return mProductUpdateTask;
    }

    /**
     * 检查客户端更新版本
     *
     * @param productId     产品代号
     * @param channelId     渠道Id
     * @param deviceType    设备类型
     */
    public void CheckClientUpdate(Context context, String productId, String channelId, String deviceType, final ResponseInterface responeInterface) {
        // ServerApi builds the request from product, channel, context and device type; the chain
        // below unwraps the result and moves delivery to the main thread.
        mSubscription = ServerApi.getProductUpdate(productId, channelId, context, deviceType)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .map(new Func1<BaseDataResponse<ProductUpdateModel>, ProductUpdateModel>() {
                    @Override
                    public ProductUpdateModel call(BaseDataResponse<ProductUpdateModel> response) {
                        // Only the data payload is passed on and the other wrapper fields are
                        // dropped; a null data field reaches succeedAction as null.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ProductUpdateModel>() {
                    // Because of observeOn, both callbacks run on the Android main thread, so the
                    // callback may update views directly.
                    @Override
                    public void call(ProductUpdateModel serverModel) {
                        responeInterface.succeedAction(serverModel);
                        // Each request delivers one result and then releases its subscription; the
                        // error callback does the same.
                        unSubscribe();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        responeInterface.failedAction(throwable);
                        unSubscribe();
                    }
                });
    }

    /**
     * Does nothing if no check has been started yet.
     */
    void unSubscribe() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * isDebug turns OkGo request logging at INFO level on or off.
     */
    public void init(Application application, boolean isDebug) {
        // necessary，必须调用
        OkGo.init(application);
        FileDownloader.init(application);
        try {
            // Each timeout is 60000 ms, which is 60 s; NO_CACHE with a cache time of -1 sends
            // every check to the network; failed requests retry up to 3 times; cookies persist
            // across runs.
            OkGo.getInstance()
                    .debug("OkGo", Level.INFO, isDebug)
                    .setConnectTimeout(60000L)
                    .setReadTimeOut(60000L)
                    .setWriteTimeOut(60000L)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1L)
                    .setRetryCount(3)
                    .setCookieStore(new PersistentCookieStore());
        } catch (Exception e) {
            // A configuration error is only printed, and init still returns normally.
            e.printStackTrace();
        }

    }

    /**
     * 开始下载升级包
     *
     * @param productUpdateModel
     * @param filePath            本地文件保存路径
     * @return 返回downloadId
     */
    public int startDownload(ProductUpdateModel productUpdateModel, String filePath, final DownloadInterface downloadInterface) {

        // Returns the id that FileDownloader's start gives the task; downloadInterface may be
        // null, and then the download is only logged.
        return FileDownloader.getImpl().create(productUpdateModel.getDownloadUrl())
                .setPath(filePath)
                .setListener(new FileDownloadListener() {
                    // pending, connected, blockComplete, retry, paused and warn only log, so the
                    // caller hears only about progress, completion and errors.
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d(TAG, "pending");
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        Log.d(TAG, "connected");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d(TAG, "Client download progress:" + soFarBytes + ", totalBytes:" + totalBytes);
                        // 下载中
                        if (downloadInterface != null) {
                            // Counts are passed on raw, for example 512000 of 1024000 bytes is
                            // half done; the caller computes any percentage.
                            downloadInterface.progress(soFarBytes, totalBytes);
                        }
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.d(TAG, "blockComplete");
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                        Log.d(TAG, "retry");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.d(TAG, "completed");
                        // 下载完成
                        if (downloadInterface != null) {
                            // Reports the filePath given to startDownload, not a path read back
                            // from the task.
                            downloadInterface.completed(filePath);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d(TAG, "pause");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e(TAG, "error:" + e.toString());
                        // 下载错误
                        if (downloadInterface != null) {
                            // The throwable is passed on unchanged.
                            downloadInterface.error(e);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.d(TAG, "pause");
                    }
                }).start();

    }
}
