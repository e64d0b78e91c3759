/*
 * Wraps the two Retrofit services in a process-wide facade. Builder configures one OkHttpClient
 * and one Retrofit, and writes the environment URLs and device identifiers into static
 * ElmetraTvSdkConfig fields. build() then stores both service proxies in static fields and returns
 * the singleton. Each fetch or search method reads the token and device id from a TokenBean and
 * forwards them with the caller's arguments to the matching service call, composing the result
 * with RxUtil's scheduler transformer. Builder.build() must run before these methods are used.
 * play() launches playback for a ProgBean and makes no network call.
 */
package com.elmetra.recommenderlib.service;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elmetra.recommenderlib.config.ElmetraTvSdkConfig;
import com.elmetra.recommenderlib.domain.ColumnBean;
import com.elmetra.recommenderlib.domain.DetailBean;
import com.elmetra.recommenderlib.domain.PlayBean;
import com.elmetra.recommenderlib.domain.PlayListBean;
import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.recommenderlib.domain.ProgsBean;
import com.elmetra.recommenderlib.domain.RanksBean;
import com.elmetra.recommenderlib.domain.RecommendInfo;
import com.elmetra.recommenderlib.domain.RecommendInfoBean;
import com.elmetra.recommenderlib.domain.SearchBean;
import com.elmetra.recommenderlib.domain.StoreTokenBean;
import com.elmetra.recommenderlib.domain.Suppliers;
import com.elmetra.recommenderlib.domain.SuppliersBean;
import com.elmetra.recommenderlib.domain.TitleBean;
import com.elmetra.recommenderlib.domain.TokenBean;
import com.elmetra.recommenderlib.http.params.HostRoutingInterceptor;
import com.elmetra.recommenderlib.http.params.LogInterceptor;
import com.elmetra.recommenderlib.http.response.BaseResponse;
import com.elmetra.recommenderlib.util.ContextGetter;
import com.elmetra.recommenderlib.util.RxUtil;
import com.elmetra.recommenderlib.util.ToastUtils;
import com.elmetra.recommenderlib.util.ElmetraLog;
import com.elmetra.recommenderlib.widget.VideoPlayerActivity;

import io.reactivex.Observable;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no instance fields of its own. Every method reads the static service fields, so all
 * references returned by init behave the same way.
 */
public class ElmetraNetManager {
    /**
     * Created lazily by init and returned again by every Builder.build().
     */
    private static ElmetraNetManager instance;

    /**
     * Private, so init is the only way to obtain an instance.
     */
    private ElmetraNetManager() {

    }

    /**
     * A later build() replaces these for every holder of a ElmetraNetManager, including instances
     * returned earlier, because the fields are shared.
     */
    protected static ElmetraApiService elmetraApiService;
    /**
     * Created from the same Retrofit object as elmetraApiService, so both share one client, one
     * interceptor chain, one connect timeout and one base URL.
     */
    protected static ElmetraStoreApiService elmetraStoreApiService;

    /**
     * Returns the shared instance, creating it on the first call. It does not create the services,
     * so calling init without an earlier Builder.build() leaves every fetch method dereferencing a
     * null service field.
     */
    public static ElmetraNetManager init() {
        if (instance == null) {
            instance = new ElmetraNetManager();
        }
        return instance;
    }

    /**
     * 获取用户Token
     */

    public Observable<BaseResponse<TokenBean>> fetchToken() {
        // The only api call that needs no TokenBean. Its result carries the httpusertoken and
        // mandevid that the other recommender methods here forward.
        return elmetraApiService.getToken()
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Each count string goes out unchanged as its own query value, so callers must format the
     * numbers themselves. tokenBean must be non-null, because both of its fields are read.
     */
    public Observable<BaseResponse<List<ProgsBean<List<ProgBean>>>>> fetchRcommendonce(TokenBean tokenBean, String numberlinear, String numbernonlinear, String numbervod, String numberyoutube, String numberapvr) {
        return elmetraApiService.getRecommendOnce(tokenBean.httpusertoken, tokenBean.mandevid, numberlinear, numbernonlinear, numbervod, numberyoutube, numberapvr)
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 主页推荐
     */
    public Observable<BaseResponse<List<ProgsBean<List<ProgBean>>>>> fetchRcomend(TokenBean tokenBean, String objecttype, String number) {
        // Reorders the arguments to match the service signature: token, objecttype and number
        // first, then mandevid last.
        return elmetraApiService.getRecommend(tokenBean.httpusertoken, objecttype, number, tokenBean.mandevid)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable<BaseResponse<List<ProgsBean<List<ProgBean>>>>> searchByKeyword(TokenBean tokenBean, String text, String objecttype, String pagestart, String pagesize, String exactmatch, String descriptionsearch) {
        // exactmatch and descriptionsearch are forwarded as the caller's strings without any
        // check, and the paging values stay strings as well.
        return elmetraApiService.searchByKeyword(tokenBean.httpusertoken, text, objecttype, tokenBean.mandevid, pagestart, pagesize, exactmatch, descriptionsearch)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable<BaseResponse<List<ProgsBean<List<TitleBean>>>>> searchByTitle(TokenBean tokenBean, String text, String objecttype, String number) {
        return elmetraApiService.searchByTitle(tokenBean.httpusertoken, text, objecttype, tokenBean.mandevid, number)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable<BaseResponse<List<ProgsBean<List<ProgBean>>>>> fetchProfile(TokenBean tokenBean, String objecttype, String providersgroup, String pagestart, String pagesize) {
        // providersgroup comes from the caller here. The value that buildProvidersGroup stores in
        // ElmetraTvSdkConfig is not read.
        return elmetraApiService.fetchProfile(tokenBean.httpusertoken, objecttype, providersgroup, pagestart, pagesize, tokenBean.mandevid)
                .compose(RxUtil.rxSchedulerHelper());
    }


    public Observable<BaseResponse<List<ProgsBean<List<ProgBean>>>>> feedBackAction(TokenBean tokenBean, String action, String objectid, String objecttype, String actiondate) {
        // actiondate is forwarded as an already formatted string, and no date conversion happens
        // at this layer.
        return elmetraApiService.feedBackUserAction(tokenBean.httpusertoken, action, objectid, objecttype, tokenBean.mandevid, actiondate)
                .compose(RxUtil.rxSchedulerHelper());
    }


    public Observable<BaseResponse<DetailBean>> fetchDetailInfo(TokenBean tokenBean, String objectid, String objecttype) {
        return elmetraApiService.getDetialByCid(tokenBean.httpusertoken, objectid, objecttype, tokenBean.mandevid)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable<BaseResponse<List<Suppliers>>> fetchSuppliers(TokenBean tokenBean, String objecttype, int number) {
        // number stays an int and is sent as its decimal text, so 10 becomes number=10.
        return elmetraApiService.getSuppliers(tokenBean.httpusertoken, objecttype, tokenBean.mandevid, number)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable<BaseResponse<List<ProgBean>>> fetchSuppliersItem(TokenBean tokenBean, String objecttype, String supplierid, int number) {
        return elmetraApiService.getSupplierItems(tokenBean.httpusertoken, objecttype, tokenBean.mandevid, supplierid, number)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable<BaseResponse<List<ProgsBean<List<ProgBean>>>>> fetchSnapshot(TokenBean tokenBean, String contenttype, int start, int size) {
        // Two trailing ints select the paged contentype overload of getSnapshot. start and size
        // are forwarded unchanged.
        return elmetraApiService.getSnapshot(tokenBean.httpusertoken, contenttype, tokenBean.mandevid, start, size)
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Takes no TokenBean and calls the store service instead. It and the three store methods below
     * pass plain strings straight through, with queryToken supplied by the caller.
     */
    public Observable<BaseResponse<StoreTokenBean>> fetchRecommendToken(String productId, String categoryId, String manufacturerId,
            String langCode, String deviceId, String consumerId, String mac, String profileId, String deviceType,
            String iconResolution, String screenShotResolution) {
        // The explicit type witness on rxSchedulerHelper fixes the transformer's element type to
        // match this call's return type. The three store methods below do the same.
        return elmetraStoreApiService.getRecommendAppToken(productId, categoryId, manufacturerId, langCode, deviceId,
                consumerId, mac, profileId, deviceType, iconResolution, screenShotResolution)
                .compose(RxUtil.<BaseResponse<StoreTokenBean>>rxSchedulerHelper());
    }


    public Observable<BaseResponse<RecommendInfoBean<RecommendInfo>>> fetchRecommendApp(String queryToken, String areaCode, String langCode, String columnType) {
        return elmetraStoreApiService.getRecommendApp(queryToken, areaCode, langCode, columnType)
                .compose(RxUtil.<BaseResponse<RecommendInfoBean<RecommendInfo>>>rxSchedulerHelper());
    }

    public Observable<BaseResponse<RecommendInfoBean<RecommendInfo>>> fetchTemplate(String queryToken, String columnId, String areaCode, String langCode) {
        return elmetraStoreApiService.getTemplate(queryToken, columnId, areaCode, langCode)
                .compose(RxUtil.<BaseResponse<RecommendInfoBean<RecommendInfo>>>rxSchedulerHelper());
    }

    public Observable<BaseResponse<List<ColumnBean>>> fetchColumnList(String queryToken, String areaCode, String langCode) {
        return elmetraStoreApiService.getColumnList(queryToken, areaCode, langCode)
                .compose(RxUtil.<BaseResponse<List<ColumnBean>>>rxSchedulerHelper());
    }

    /**
     * Takes the token and device id as raw strings rather than a TokenBean, so the caller must
     * supply both directly.
     */
    public Observable<BaseResponse<List<RanksBean>>> fetchKkboxRanks(String usertoken, String mandevid
    ) {
        return elmetraApiService.getKkboxRanks(usertoken, mandevid)
                .compose(RxUtil.rxSchedulerHelper());
    }


    public Observable<BaseResponse<List<ProgsBean<List<ProgBean>>>>> feedSnapshot(String usertoken, String contenttype, String mandevid, String start) {
        // Four String arguments select the rankid overload of getSnapshot. It sends them, in the
        // order given, as usertoken, rankid, objecttype and mandevid.
        return elmetraApiService.getSnapshot(usertoken, contenttype, mandevid, start)
                .compose(RxUtil.rxSchedulerHelper());
    }


    public Observable<BaseResponse<List<PlayBean>>> fetchChannels(TokenBean tokenBean, int size) {
        // size is an int and is always sent. The launcher methods below follow the same pattern,
        // with sort and page also sent as decimal ints.
        return elmetraApiService.getChannels(tokenBean.httpusertoken, tokenBean.mandevid, size)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable<BaseResponse<List<PlayListBean>>> fetchPlayList(TokenBean tokenBean, String channelUUid, int size) {
        return elmetraApiService.getPlayList(tokenBean.httpusertoken, tokenBean.mandevid, channelUUid, size)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable<BaseResponse<List<PlayListBean>>> fetchPlayDetail(TokenBean tokenBean, String channelUUid, String playlistUUid, int sort, int size) {
        return elmetraApiService.getPlayDetail(tokenBean.httpusertoken, tokenBean.mandevid, channelUUid, playlistUUid, sort, size)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable<BaseResponse<List<SearchBean>>> fetchPlaySearch(TokenBean tokenBean, String keyword, int page, int size) {
        return elmetraApiService.getPlaySearch(tokenBean.httpusertoken, tokenBean.mandevid, keyword, page, size)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable<BaseResponse<List<PlayBean>>> fetchTrending(TokenBean tokenBean, int sort, int size) {
        return elmetraApiService.getTrending(tokenBean.httpusertoken, tokenBean.mandevid, sort, size)
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 按合作商的包名启动对应的播放页面
     */
    public void play(ProgBean progBean, String token) throws Exception {
        // A null ProgBean also yields null here, so it is reported with the same video data error
        // as a missing supplier.
        SuppliersBean suppliersBean = checkValue(progBean);
        if (suppliersBean == null) {
            throw new Exception("video data error");
        }
        // The supplier is checked before the token, so a bad ProgBean is reported first. An empty
        // token is rejected on every path, even though only the built-in player passes it on.
        if (TextUtils.isEmpty(token)) {
            throw new Exception("token not null");
        }
        // Read before the branch but used only by the built-in player path.
        String clid = progBean.clid;

        String packagename = suppliersBean.packagename;
        String suppliername = suppliersBean.suppliername;

        // A non-null packagename hands playback to the supplier's own app. A null one plays inside
        // this library's VideoPlayerActivity.
        if (packagename != null) {
            Intent i = null;
            if ("com.google.android.youtube.tv".equals(packagename)) {
                ElmetraLog.e("DetailAdapter  url youtube");
                // The supplier's element id becomes a vnd.youtube URI, so an id abc123 becomes
                // vnd.youtube:abc123, and the system resolves which app handles it.
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + suppliersBean.supplierelementid));
                i.putExtra("force_fullscreen", true);//将强制全屏
                i.putExtra("finish_on_ended", true);//关闭视频后结束Activity
            } else if ("com.hungama.androidtv.elmetra".equals(packagename)) {


                ElmetraLog.e("DetailAdapter  url hungama");
                i = new Intent();
                // An explicit component means only that activity in the supplier package can
                // receive the intent. NEW_TASK is needed because the start comes from the
                // application context rather than from an activity.
                i.setComponent(new ComponentName(packagename, "com.elmetra.hungama.ui.VideoDetailActivity"));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setAction("android.intent.category.MAIN");
                i.putExtra("movie_content_id", suppliersBean.supplierelementid);
            }
            // Starting an activity whose package is not installed throws
            // ActivityNotFoundException, a RuntimeException. It is turned into a toast that names
            // the supplier.
            try {
                ContextGetter.applicationContext().startActivity(i);
            } catch (RuntimeException e) {
                ToastUtils.show("Please install  " + suppliername);
            }
        } else {
            ElmetraLog.e("DetailAdapter url other");

            // This start is outside any try block, so a launch failure propagates to whoever
            // called play. NEW_TASK is again required because the application context is used.
            Intent i = new Intent(ContextGetter.applicationContext(), VideoPlayerActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("clid", clid);
            // The supplier's type is passed as contenttype, and the caller's token is passed as
            // token.
            i.putExtra("contenttype", suppliersBean.type);
            i.putExtra("token", token);
            ContextGetter.applicationContext().startActivity(i);
        }
    }

    /**
     * Picks which supplier describes the item.
     */
    private SuppliersBean checkValue(ProgBean progBean) {
        SuppliersBean suppliersBean = null;
        if (progBean == null) {
            return suppliersBean;
        } else if (null != progBean.suppliers) {
            suppliersBean = progBean.suppliers.get(0);
        } else {
            suppliersBean = progBean.supplier;
        }
        return suppliersBean;
    }

    /**
     * Builder
     */
    public final static class Builder {
        /**
         * Shared by the constructor and build(). Interceptors that build() adds are appended after
         * the routing interceptor added in the constructor.
         */
        private OkHttpClient.Builder okHttpClientBuilder;
        private Retrofit.Builder retrofitBuilder;
        /**
         * Static, so a timeout set through buildTimeout outlives this Builder and also applies to
         * Builders created later in the process.
         */
        private static long TIME_OUT = 15;
        /**
         * Per instance, unlike TIME_OUT, so each new Builder starts with logging off.
         */
        private boolean NET_LOG_OPEN = false;


        public Builder() {
            X509TrustManager trustManager = null;

            SSLSocketFactory sSLSocketFactory = null;

            try {
                // 使用系统默认的证书校验
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initialising with a null KeyStore loads the platform's default trust anchors.
                // The first trust manager returned is then cast to X509TrustManager.
                trustManagerFactory.init((KeyStore) null);
                trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                // The socket factory built from this context is paired below with the same
                // trustManager, because OkHttp's sslSocketFactory takes both and expects them to
                // agree.
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                sSLSocketFactory = sslContext.getSocketFactory();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            //动态添加拦截器
            HostRoutingInterceptor hostRoutingInterceptor = new HostRoutingInterceptor();


            // Requests that hit a connection failure may be retried by OkHttp. The connect timeout
            // is set in build() rather than here, so buildTimeout can still change it.
            okHttpClientBuilder = new OkHttpClient.Builder()
                    .addInterceptor(hostRoutingInterceptor)
                    .sslSocketFactory(sSLSocketFactory, trustManager)
                    .retryOnConnectionFailure(true);


            // This base URL is fixed. buildServerUrl only writes ElmetraTvSdkConfig fields and does
            // not change it.
            retrofitBuilder = new Retrofit.Builder()
                    .baseUrl("https://recommend.tvsdk.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }

        /**
         * 是否打开日志   默认不打开
         * <p>
         * openLog  true 打开    false 不打开
         */
        public Builder openLog(boolean openLog) {
            NET_LOG_OPEN = openLog;
            return this;
        }

        /**
         * 服务器的地址
         */
        public Builder buildServerUrl(String envSuffix) {
            // The substring checks run in the order test, dev, acc, prod, and the first match
            // wins. For example, "devtest" selects test and "acc2" selects acc. A suffix that
            // matches none leaves both URLs as they were, and a null suffix throws from contains.
            if (envSuffix.contains("test")) {
                ElmetraTvSdkConfig.RECOMMEND_URL = "http://test-recommend.tvsdk.example/";
                ElmetraTvSdkConfig.STORE_URL = "https://dev-smarttv.tvsdk.example/";
            } else if (envSuffix.contains("dev")) {
                ElmetraTvSdkConfig.RECOMMEND_URL = "http://dev-recommend.tvsdk.example/";
                ElmetraTvSdkConfig.STORE_URL = "https://dev-smarttv.tvsdk.example/";
            } else if (envSuffix.contains("acc")) {
                ElmetraTvSdkConfig.RECOMMEND_URL = "https://acc-recommend.tvsdk.example/";
                ElmetraTvSdkConfig.STORE_URL = "https://acc-smarttv.tvsdk.example/";
            } else if (envSuffix.contains("prod")) {
                ElmetraTvSdkConfig.RECOMMEND_URL = "https://recommend.tvsdk.example/";
                ElmetraTvSdkConfig.STORE_URL = "https://smarttv.tvsdk.example/";
            }
            return this;
        }

        /**
         * 用户的设备ID
         */
        public Builder buildDeviceId(String deviceId) {
            // Writes straight into static config, so the value applies process-wide, and the last
            // Builder to call this wins. The setters below work the same way.
            ElmetraTvSdkConfig.DEVICE_ID = deviceId;
            return this;
        }
        /**
         * 用户的设备PId
         */
        public Builder buildPriductId(String productId) {
            ElmetraTvSdkConfig.PRODUCT_ID = productId;
            return this;
        }

        /**
         * 用户的ProvidersGroup
         */
        public Builder buildProvidersGroup(String providersGroup) {
            ElmetraTvSdkConfig.PRODUCT_GROUP = providersGroup;
            return this;
        }

        /**
         * 用户的 LangCode ID
         */
        public Builder buildLangCode(String langCode) {
            ElmetraTvSdkConfig.LANG_CODE = langCode;
            return this;
        }

        /**
         * 用户的 Manufacturerid ID
         */
        public Builder buildManufacturerid(String manufacturerid) {
            ElmetraTvSdkConfig.MANUFACTURER_ID = manufacturerid;
            return this;
        }


        /**
         * 设置超时时间
         */
        public Builder buildTimeout(long timeout_second) {
            // The value is used in seconds by build(), so 15 becomes a 15-second connect timeout.
            TIME_OUT = timeout_second;
            return this;
        }

        /**
         * 提供 build ElmetraNetManager 对象
         */
        public ElmetraNetManager build() {
            // Added after the routing interceptor, so with OkHttp's in-order chain it logs each
            // request as that interceptor passes it on.
            if (NET_LOG_OPEN) {
                LogInterceptor logInterceptor = new LogInterceptor();
                logInterceptor.setLevel(LogInterceptor.Level.BODY);
                okHttpClientBuilder.addInterceptor(logInterceptor);
            }

            try {
                // Only the connect timeout is set, and read and write timeouts keep OkHttp's
                // defaults.
                OkHttpClient client = okHttpClientBuilder
                        .connectTimeout(TIME_OUT, TimeUnit.SECONDS).build();
                Retrofit retrofit = retrofitBuilder.client(client).build();
                // Both proxies share this one Retrofit, and the static fields are overwritten
                // every time build runs.
                elmetraApiService = retrofit.create(ElmetraApiService.class);
                elmetraStoreApiService = retrofit.create(ElmetraStoreApiService.class);
            } catch (Exception e) {
                // Any failure while building the client or the proxies is rethrown unchecked, so
                // build declares no checked exception.
                throw new RuntimeException(e);
            }

            // Returns the same singleton every time. The new services are reached through the
            // static fields, not through the returned instance.
            return ElmetraNetManager.init();
        }
    }

}
