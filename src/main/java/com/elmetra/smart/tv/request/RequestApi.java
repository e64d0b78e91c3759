/*
 * Wraps one ElmetraNetManager behind a shared RequestApi and turns each request type code into a
 * call on it. Every outcome is reported through onResponseListener as a throwable or a list. Every
 * type except TYPE_RECOMMEND needs a TokenBean first: execActionApi fetches one into curToken when
 * none is held, then execRequestAction dispatches by type to a method that subscribes to the
 * manager's observable. Success passes the result with a null throwable, and failure passes the
 * error with a null list, which isRequestSuccessed later tells apart. The recommend type instead
 * gets its own store token and nests a second request on it.
 */
package com.elmetra.smart.tv.request;

import com.brineto.technical.open.utils.RLog;
import com.elmetra.recommenderlib.config.ElmetraTvSdkConfig;
import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.recommenderlib.domain.ProgsBean;
import com.elmetra.recommenderlib.domain.RecommendInfo;
import com.elmetra.recommenderlib.domain.RecommendInfoBean;
import com.elmetra.recommenderlib.domain.StoreTokenBean;
import com.elmetra.recommenderlib.domain.Suppliers;
import com.elmetra.recommenderlib.domain.TokenBean;
import com.elmetra.recommenderlib.observer.BaseObserver;
import com.elmetra.recommenderlib.service.ElmetraNetManager;
import com.elmetra.recommenderlib.util.CommonUtil;
import com.elmetra.smart.tv.CustomApplication;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.entity.Branch;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.PropertiesUtil;
import com.elmetra.smart.tv.utils.PullUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RequestApi {
    /**
     * Type codes run consecutively from 1, so TYPE_SEARCH is 4 and TYPE_SEARCH_RECOMMEND is 6.
     * execRequestAction switches on them, and any other value makes no request and never calls the
     * listener.
     */
    public final static int TYPE_SUPPLIERS = 1;
    public final static int TYPE_SUPPLIERITEMS = TYPE_SUPPLIERS + 1;
    public final static int TYPE_WHATNEW = TYPE_SUPPLIERS + 2;
    public final static int TYPE_SEARCH = TYPE_SUPPLIERS + 3;
    public final static int TYPE_RECOMMEND = TYPE_SUPPLIERS + 4;
    public final static int TYPE_SEARCH_RECOMMEND = TYPE_SUPPLIERS + 5;
    public static RequestApi requestApi;
    /**
     * Set only by a successful getFetchToken. Nothing in this class clears it, so once set it is
     * reused for every later token-based request.
     */
    TokenBean curToken;
    /**
     * Static and built once inside getInitialize; every request method below reads it.
     */
    static ElmetraNetManager elmetraNetManager;


    /**
     * elmetraNetManager is assigned before requestApi, so once requestApi is non-null the manager is
     * already built.
     */
    public static RequestApi getInitialize() {
        if (requestApi == null) {
            synchronized (RequestApi.class) {
                elmetraNetManager = initElmetraManager();
                requestApi = new RequestApi();
            }
        }
        return requestApi;
    }

    /**
     * Needs the application context, because the server address comes from the server_type string
     * resource. The device id comes from CommonUtil.getIMEI(), and logging is switched on.
     */
    private static ElmetraNetManager initElmetraManager() {
        String serverType = CustomApplication.getContext().getResources().getString(R.string.server_type);
        String deviceId = CommonUtil.getIMEI();
        return new ElmetraNetManager.Builder()
                .openLog(true)
                .buildPriductId("YOUR_PRODUCT_ID")
                .buildServerUrl(serverType)
                .buildDeviceId(deviceId)
                .build();
    }

    /**
     * Success means no throwable and a non-null list, so an empty list still counts as success.
     * For example, (null, empty list) gives true, while (null, null) gives false and logs a null
     * message.
     */
    public static boolean isRequestSuccessed(Throwable throwable, List objectList) {
        if (throwable == null && objectList != null)
            return true;
        else {
            RLog.v("throwable msg>>>" + (throwable != null ? throwable.getMessage() : null));
            return false;
        }
    }


    /**
     * param is only used by TYPE_SUPPLIERITEMS and TYPE_SEARCH, and pageStart and pageSize only by
     * TYPE_SEARCH. Other types ignore them, so null may be passed there.
     */
    public void execActionApi(final int REQUEST_FLAG, final String param, final String pageStart, final
    String pageSize, final onResponseListener listener) {

        // the recommend request fetches its own token
        if (REQUEST_FLAG == TYPE_RECOMMEND) {
            execRequestAction(REQUEST_FLAG, param, pageStart, pageSize, listener);
        } else {
            // The token is fetched only while none is held; after the first success the request
            // runs at once.
            if (curToken == null)
                getFetchToken(new onResponseListener() {
                    @Override
                    public void onResponseAction(Throwable throwable, List objectList) {
                        // Only the throwable is checked, because a successful token fetch reports
                        // (null, null), which isRequestSuccessed would count as a failure. On
                        // failure the token error goes to the caller's listener and the real
                        // request is never made.
                        if (throwable == null)
                            execRequestAction(REQUEST_FLAG, param, pageStart, pageSize, listener);
                        else
                            listener.onResponseAction(throwable, objectList);

                    }
                });
            else
                execRequestAction(REQUEST_FLAG, param, pageStart, pageSize, listener);
        }
    }

    /**
     * Every branch except TYPE_RECOMMEND reads curToken, so this method is reached through
     * execActionApi, which makes sure a token is held first.
     */
    void execRequestAction(int REQUEST_FLAG, String param, String pageStart, String pageSize, onResponseListener listener) {
        switch (REQUEST_FLAG) {
            case TYPE_SUPPLIERS:
                requestSuppliers(listener);
                break;
            case TYPE_SUPPLIERITEMS:
                requestSupplierItems(param, listener);
                break;
            case TYPE_WHATNEW:
                reqeustWhatNewItems(listener);
                break;
            case TYPE_RECOMMEND:
                requestRecommendItems(listener);
                break;
            case TYPE_SEARCH_RECOMMEND:
                reqeustSearchRecommend(listener);
                break;
            case TYPE_SEARCH:
                requestSearchItems(param, pageStart, pageSize, listener);
                break;

        }
    }

    /**
     * Stores the fetched token in curToken and then signals with both arguments null. No list is
     * delivered, so callers must judge the result by the throwable alone.
     */
    public void getFetchToken(final onResponseListener tokenListener) {
        elmetraNetManager.fetchToken().subscribe(new BaseObserver<TokenBean>() {
            @Override
            public void onSuccess(TokenBean tokenBean) {
                curToken = tokenBean;
                tokenListener.onResponseAction(null, null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error curToken keeps its previous value, which is still null on the first
                // call.
                tokenListener.onResponseAction(e, null);
            }
        });
    }

    /**
     * Requests suppliers for the "VIDEO" category with the fixed argument 10 and passes the
     * Suppliers list on unchanged.
     */
    void requestSuppliers(final onResponseListener onResponseListener) {
        elmetraNetManager.fetchSuppliers(curToken, "VIDEO", 10).subscribe(new BaseObserver<List<Suppliers>>() {
            @Override
            public void onSuccess(List<Suppliers> suppliersBeen) {
                onResponseListener.onResponseAction(null, suppliersBeen);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onResponseListener.onResponseAction(e, null);
            }
        });
    }

    /**
     * param is forwarded as the supplier argument of fetchSuppliersItem, next to the same "VIDEO"
     * category and fixed 10.
     */
    void requestSupplierItems(String param, final onResponseListener onResponseListener) {
        elmetraNetManager.fetchSuppliersItem(curToken, "VIDEO", param, 10)
                .subscribe(new BaseObserver<List<ProgBean>>() {
                    @Override
                    public void onSuccess(List<ProgBean> detailBeen) {
                        onResponseListener.onResponseAction(null, detailBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onResponseListener.onResponseAction(e, null);
                    }
                });
    }

    /**
     * The result is a list of ProgsBean groups, each holding a ProgBean list, and it is passed on
     * unchanged. The arguments 0 and 15 are fixed.
     */
    void reqeustWhatNewItems(final onResponseListener onResponseListener) {

        elmetraNetManager.fetchSnapshot(curToken, "VIDEO", 0, 15)
                .subscribe(new BaseObserver<List<ProgsBean<List<ProgBean>>>>() {
                    @Override
                    public void onSuccess(List<ProgsBean<List<ProgBean>>> progsBeen) {
                        onResponseListener.onResponseAction(null, progsBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onResponseListener.onResponseAction(e, null);
                    }
                });
    }

    /**
     * The same group-of-programmes result as the snapshot request, except that its last argument
     * is the string "10" rather than an int.
     */
    private void reqeustSearchRecommend(final onResponseListener onResponseListener) {

        elmetraNetManager.fetchRcomend(curToken, "VIDEO", "10")
                .subscribe(new BaseObserver<List<ProgsBean<List<ProgBean>>>>() {
                    @Override
                    public void onSuccess(List<ProgsBean<List<ProgBean>>> progsBeen) {
                        onResponseListener.onResponseAction(null, progsBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onResponseListener.onResponseAction(e, null);
                    }
                });

    }

    /**
     * The keyword and the paging strings are forwarded as given, with an empty fourth argument and
     * the SDK's EXACTMATCH and DESCRIPTION_SERTCH options, so paging is done by the server.
     */
    void requestSearchItems(String param, String pageStart, String pageSize, final onResponseListener onResponseListener) {
        elmetraNetManager.searchByKeyword(curToken, param, "", pageStart, pageSize, ElmetraTvSdkConfig.EXACTMATCH, ElmetraTvSdkConfig
                .DESCRIPTION_SERTCH)
                .subscribe(new BaseObserver<List<ProgsBean<List<ProgBean>>>>() {
                    @Override
                    public void onSuccess(List<ProgsBean<List<ProgBean>>> progsBeen) {
                        onResponseListener.onResponseAction(null, progsBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onResponseListener.onResponseAction(e, null);
                    }
                });
    }


    /**
     * Does not use curToken. It first asks for a store token built from the branch config's
     * product and device values, the MAC address, the language and the device type, then uses that
     * token's queryToken for the recommend request itself. Both steps report errors to the same
     * listener.
     */
    void requestRecommendItems(final onResponseListener onResponseListener) {
        Branch branch = PullUtils.getInstance().readBranchConfig();
        String macAddress = AppUtil.getDeviceMacAddress();
        String language = AppUtil.getLanguage();
        RLog.v("productId==" + branch.Product_Sum + "---DeviceId==" + branch.Device_Sum + "--mac=" +
                macAddress + "--language==" + language);

        // The system property key comes from the device_type string resource. An empty string is
        // used when the property is absent.
        String devicetype = PropertiesUtil.getInstance(CustomApplication.getContext())
                .getSystemProp(CustomApplication.getContext().getString(R.string.device_type), "");
        RLog.v("devicetype=" + devicetype);

        elmetraNetManager.fetchRecommendToken(branch.Product_Sum, branch.Device_Sum, "0008C6",
                language, "", "",
                AppUtil.getDeviceMacAddress(), "", devicetype, "96*96", "1920*1080")
                .subscribe(new BaseObserver<StoreTokenBean>() {

                    @Override
                    public void onSuccess(StoreTokenBean data) {
                        // A null token bean is reported as a bare Throwable with no message, so
                        // isRequestSuccessed logs a null message for it.
                        if (data != null) {
                            // The second request is keyed by the store token's queryToken, the
                            // default locale's country, the current language and the "template5"
                            // layout name.
                            elmetraNetManager.fetchRecommendApp(data.queryToken,
                                    Locale.getDefault().getCountry(), AppUtil.getLanguage(), "template5")
                                    .subscribe(new BaseObserver<RecommendInfoBean<RecommendInfo>>() {
                                        @Override
                                        public void onSuccess(RecommendInfoBean<RecommendInfo> recommendInfoRecommendInfoBean) {
                                            // The single RecommendInfoBean is wrapped in a
                                            // one-element list so it fits the List-based callback.
                                            List<Object> objects = new ArrayList<>();
                                            objects.add(recommendInfoRecommendInfoBean);
                                            onResponseListener.onResponseAction(null, objects);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            onResponseListener.onResponseAction(e, null);
                                        }

                                    });
                        } else {
                            onResponseListener.onResponseAction(new Throwable(), null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onResponseListener.onResponseAction(e, null);
                    }
                });
    }


    /**
     * Every call in this class passes a null throwable on success and a null list on failure. The
     * token callback alone passes both null.
     */
    public interface onResponseListener {
        void onResponseAction(Throwable throwable, List objectList);
    }
}
