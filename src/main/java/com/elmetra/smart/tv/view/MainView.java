/*
 * Runs the home screen: it builds the rows through MainPrestener, reacts to event-bus messages,
 * and fans refreshes out to row listeners. Construction resets the stored RECOMMEND list. initView
 * creates the listener lists, registers the network and package receivers, starts the update check
 * and picks the background; onDestroy unregisters both receivers and closes any update dialog.
 * onEventDoAction switches on the EVENT_TYPE codes, for example answering HobbiesView's row
 * request and rebuilding rows on its notify. refreshRequest reloads the suppliers and then calls
 * every request listener, while doForeachNotifyAction calls every notify listener.
 */
package com.elmetra.smart.tv.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brineto.technical.open.entity.Event;
import com.brineto.technical.open.parent.RootView;
import com.brineto.technical.open.parent.RxPresenter;
import com.brineto.technical.open.utils.RLog;
import com.elmetra.product.update.productupdatelib.callback.ResponseInterface;
import com.elmetra.product.update.productupdatelib.model.ProductUpdateModel;
import com.elmetra.product.update.productupdatelib.net.ServerApi;
import com.elmetra.product.update.productupdatelib.task.ProductUpdateTask;
import com.elmetra.recommenderlib.domain.RecommendBeans;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomHomeAdapter;
import com.elmetra.smart.tv.broadcast.NetWorkStateReceiver;
import com.elmetra.smart.tv.broadcast.PackageChangeReceiver;
import com.elmetra.smart.tv.dialog.UpdateDialog;
import com.elmetra.smart.tv.entity.PackageAction;
import com.elmetra.smart.tv.prestener.MainPrestener;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.HobbiesManager;
import com.elmetra.smart.tv.utils.ImageLoader;
import com.elmetra.smart.tv.utils.LocalAppManager;
import com.elmetra.smart.tv.utils.PropertiesUtil;
import com.elmetra.smart.tv.utils.SharedPreferencesUtils;
import com.elmetra.smart.tv.widget.CustomHomeView;
import com.elmetra.smart.tv.widget.CustomRelView;
import com.elmetra.smart.tv.widget.HomeBaseImageView;
import com.elmetra.smart.tv.widget.HomeTopFixedView;
import com.elmetra.smart.tv.widget.NetWorkView;
import com.elmetra.utils.timealert.AlartConst;
import com.elmetra.utils.timealert.TimeAlertManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainView extends RootView {

    /**
     * Codes carried by Event and switched on in onEventDoAction. HobbiesView sends HOBBIES with a
     * callback payload and NOTIFY after storing; each other code expects the payload type that its
     * case casts to.
     */
    public static final int EVENT_TYPE_HOBBIES = 0;
    public static final int EVENT_TYPE_NOTIFY = 1;
    public static final int EVENT_TYPE_APPOPREATION = 2;
    public static final int EVENT_TYPE_PACKAGE = 3;
    public static final int EVENT_TYPE_SOURCE_REL = 4;
    public static final int EVENT_TYPE_HOME_BG = 5;
    public static final int EVENT_TYPE_WIFI_CHANGE = 6;
    public static final int EVENT_TYPE_NETWORK = 7;
    public static final int EVENT_TYPE_HOMETOPFIX = 8;
    @BindView(R.id.home_list)
    CustomHomeView customHomeView;
    @BindView(R.id.home_bg_image)
    HomeBaseImageView homeBaseImageView ;
    @BindView(R.id.ll_app_action_tittle)
    LinearLayout mLinearAppManage ;
    /**
     * Not bound from the layout; it is set only by an EVENT_TYPE_HOMETOPFIX event, so every use
     * checks it for null first.
     */
    HomeTopFixedView homeTopFixedView;
    @BindView(R.id.content_view_bg)
    RelativeLayout mRelativeLayout;
    /**
     * A single listener, replaced by each setter call; while it is null, package events fall back
     * to LocalAppManager.comPareSpList when an APPS list is stored.
     */
    OnPackageChangeListener onPackageChangeListener;

    /**
     * Created in initView; listeners added before then are dropped.
     */
    List<OnRefreshNotifyListener> onRefreshNotifyListeners;
    /**
     * Created by the first addOnRefreshRequestListener call and keyed only by non-empty keys; the
     * package case looks up the HobbiesManager.Recommed entry here.
     */
    HashMap<String,OnRefreshRequestListener> mOnRefreshRequestListenerHashMap;
    /**
     * Created in initView and holds every request listener, keyed or not; refreshRequest walks
     * this list, not the map.
     */
    List<OnRefreshRequestListener> onRefreshRequestListenerList;
    NetWorkStateReceiver myReceiver;
    /**
     * Both receivers are registered in registerReceiver and unregistered in onDestroy.
     * Unregistering a receiver that was never registered throws IllegalArgumentException, so
     * onDestroy relies on initView having run.
     */
    PackageChangeReceiver packageReceiver = new PackageChangeReceiver();
    private UpdateDialog mUpdateDialog ;

    public MainView(Context context) {
        super(context);
        // Each construction overwrites the stored RECOMMEND list with six default RecommendBeans;
        // the package-add case in onEventDoAction searches this list by packageName.
        List<RecommendBeans> progBeanList = new ArrayList<RecommendBeans>();
        for(int i=0;i<6;i++){
            RecommendBeans recommendAppBeans = new RecommendBeans();
            progBeanList.add(recommendAppBeans);
        }
        SharedPreferencesUtils.putList("RECOMMEND", progBeanList);
    }

    @Override
    public RxPresenter bindPresenter() {
        return new MainPrestener(this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int setContentId() {
        return R.layout.view_home_page;
    }

    @Override
    protected void onEventDoAction(Event event) {
        // The base handler runs first, then the event code selects one case; unknown codes fall to
        // default and do nothing.
        super.onEventDoAction(event);
        switch (event.getEventCode()) {
            case EVENT_TYPE_HOBBIES:
                // The payload must be an onResponedObjecListener and the adapter a
                // CustomHomeAdapter. The listener gets the live rows when there are any, otherwise
                // HobbiesManager's initial rows.
                if (((CustomHomeAdapter) customHomeView.getAdapter()).getHomeTrees().size() > 0) {
                    ((Event.onResponedObjecListener) event.getEventData()).onReturnObject(((CustomHomeAdapter) customHomeView.getAdapter()).getHomeTrees());
                } else {
                    ((Event.onResponedObjecListener) event.getEventData()).onReturnObject(HobbiesManager.getInitialize().initializeHomeTree());
                }
                break;
            case EVENT_TYPE_NOTIFY:
                ((CustomHomeAdapter) customHomeView.getAdapter()).changeHomeTrees();
                customHomeView.setHobbiesPlay();
                break;
            case EVENT_TYPE_APPOPREATION:
                // The payload is unboxed here, so it must be a non-null Integer.
                customHomeView.doAppsOpreationAciotn((Integer) event.getEventData());
                break;
            case EVENT_TYPE_PACKAGE:
                // Ignores events about this app's own package. An added package is also dropped
                // unless getCategoryLauncher accepts it.
                PackageAction packageAction = (PackageAction) event.getEventData();
                if (packageAction.getPackageName().equals(mContext.getPackageName())) {
                    return;
                }
                if(packageAction.getDoAction()==CustomHomeView.PACKAGE_TYPE_ADD) {
                  if(!LocalAppManager.getCategoryLauncher(packageAction.getPackageName())) {
                      return;
                  }
                }
                RLog.v("packageName---" + packageAction.getPackageName());
                // A registered package listener takes precedence; the stored-list comparison runs
                // only when no listener is set and an APPS list exists.
                if (onPackageChangeListener != null) {
                    onPackageChangeListener.doPackageAction(packageAction.getPackageName(), packageAction.getDoAction());
                } else if (SharedPreferencesUtils.getList("APPS") != null) {
                    LocalAppManager.comPareSpList(packageAction);
                }
                // For an added package, the recommended row's listener is refreshed with false only
                // when the package appears in the stored RECOMMEND list.
                if(packageAction.getDoAction()==CustomHomeView.PACKAGE_TYPE_ADD) {
                    // The map is made by the first row that adds a listener.
                    if (mOnRefreshRequestListenerHashMap != null && mOnRefreshRequestListenerHashMap.get(HobbiesManager.Recommed) != null) {
                        List<Object> recommendAppBeansList = SharedPreferencesUtils.getList("RECOMMEND");
                        boolean isRecommend = false;
                        if (recommendAppBeansList!=null && recommendAppBeansList.size() > 0) {
                            // The loop does not stop at the first match; one match among the
                            // stored beans is enough for a single refresh call with false.
                            for (int i = 0; i < recommendAppBeansList.size(); i++) {
                                RecommendBeans recommendAppBeans = (RecommendBeans) recommendAppBeansList.get(i);
                                if (recommendAppBeans.packageName.equals(packageAction.getPackageName())) {
                                    isRecommend = true;
                                }
                            }
                        }
                        if (isRecommend) {
                            mOnRefreshRequestListenerHashMap.get(HobbiesManager.Recommed).doOnRefreshAction(false);
                        }
                    }
                }
                break;
            case EVENT_TYPE_SOURCE_REL:
                // The payload must be a CustomRelView, and focus is requested on it directly.
                CustomRelView customRelView = (CustomRelView) event.getEventData();
                customRelView.requestFocusFromTouch();
                break;
            case EVENT_TYPE_HOME_BG:
                // The payload is passed as a String to setImageHead, together with the same image
                // view.
                homeBaseImageView.setImageHead((String) event.getEventData(), homeBaseImageView);
                break;
            case EVENT_TYPE_WIFI_CHANGE:
                // Wi-Fi changes that arrive before the top bar registers itself are dropped.
                if (homeTopFixedView != null) {
                    homeTopFixedView.changeNetWifiSt((Integer) event.getEventData());
                }
                break;
            case EVENT_TYPE_NETWORK:
                // The payload is unboxed for the comparison below, so it must be a non-null
                // Integer.
                Integer netType = (Integer) event.getEventData();
                // A reconnect triggers a full supplier refresh with isNetReLink true and a clock
                // refresh. Any other value is only forwarded to the top bar.
                if (netType == NetWorkView.NETWORKTYPE_INVALID_TO_AVALID) {
                    refreshRequest(true);
                    if (homeTopFixedView != null) {
                        homeTopFixedView.reFreshTextClock();
                    }
                } else {
                    if (homeTopFixedView != null) {
                        homeTopFixedView.setNetWorkType((Integer) event.getEventData());
                    }
                }
                break;
            case EVENT_TYPE_HOMETOPFIX:
                // The top bar registers itself through this event; a null payload clears the
                // stored bar and skips the wiring.
                homeTopFixedView = (HomeTopFixedView) event.getEventData();
                if (homeTopFixedView != null) {
                    homeTopFixedView.setLinearAppManage(mLinearAppManage);
                    customHomeView.setHomeTopFixedView(homeTopFixedView);
                }
                break;
            default:
                break;

        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void initView() {
        // The alert manager is given its layout, default duration and default gravity before
        // anything else is set up.
        TimeAlertManager.getInstance(mContext).initAlert(R.layout.view_vision_page, AlartConst.DEFAULT_DURATION, AlartConst.DEFAULT_GRAVITY);
        registerReceiver();
        // Request listeners added before this line reach only the keyed map, not the list that
        // refreshRequest walks.
        onRefreshRequestListenerList=new ArrayList<>();
        customHomeView.setHobbiesPlay();
        getVersionUpdate();
        // Writes 1 to the system setting Launcher_init_status; writes to Settings.System need the
        // WRITE_SETTINGS permission.
        Settings.System.putInt(mContext.getContentResolver(), "Launcher_init_status", 1);
        if (AppUtil.isLauncherBackgroundExists()) {
            File fileBgDir = new File("system/menu_config_xml/elmetra_launcher_bg.jpg");
            ImageLoader.load(mContext, fileBgDir, mRelativeLayout);
        }else{
            mRelativeLayout .setBackground(mContext.getResources().getDrawable(R.mipmap.background));
        }
        // The notify list is created last, so addOnRefreshNotify ignores listeners added before
        // initView finishes.
        onRefreshNotifyListeners = new ArrayList<>();
    }

    /**
     * 版本更新
     */
    private void getVersionUpdate() {
        String productId = "";
        String channelId = "";
        // server_type is matched by substring, with dev tested before acc, so a value containing
        // both selects dev; any other value selects the production server, product id and channel
        // id.
        String server_type=mContext.getResources().getString(R.string.server_type);
        if(server_type.contains("dev")){
            ServerApi.setServerUrlUse("https://dev.tvportal.example/BluePortServlets/");
            productId = mContext.getResources().getString(R.string.product_id_dev);
            channelId =mContext.getResources().getString(R.string.channel_id_dev);
        } else if(server_type.contains("acc")){
            ServerApi.setServerUrlUse("https://acc.tvportal.example/BluePortServlets/");
            productId = mContext.getResources().getString(R.string.product_id_acc);
            channelId =mContext.getResources().getString(R.string.channel_id_acc);
        } else {
            ServerApi.setServerUrlUse("https://tvportal.example/BluePortServlets/");
            productId = mContext.getResources().getString(R.string.product_id_pro);
            channelId =mContext.getResources().getString(R.string.channel_id_pro);
        }
        Log.e("Server","server_type="+server_type+"-productId="+productId+"-channelId="+channelId);
        // The device type is read from the system property named by the device_type string, and
        // defaults to an empty string.
        String devicetype = PropertiesUtil
                .getInstance(getContext())
                .getSystemProp(
                        getContext().getString(R.string.device_type), "");

        // The dialog is shown only for a non-null model that has a download URL, and failures are
        // ignored. The dialog is kept in mUpdateDialog so onDestroy can dismiss it.
        ProductUpdateTask.getInstance().CheckClientUpdate(getContext(), productId,
                channelId, devicetype,new ResponseInterface(){

                    @Override
                    public void succeedAction(ProductUpdateModel model) {
                        Log.d("model ",String.valueOf(model));
                        if(model==null) {
                            return;
                        }
                        if(model.getDownloadUrl()==null) {
                            return;
                        }
                        if(model!=null) {
                            mUpdateDialog = new UpdateDialog(getContext(), 0, model);
                            mUpdateDialog.show();
                        }
                    }
                    @Override
                    public void failedAction(Throwable disposable) {

                    }
                });
    }

    /**
     * One receiver takes connectivity, Wi-Fi state and signal-strength broadcasts; the package
     * receiver uses its own filter.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        myReceiver = new NetWorkStateReceiver();
        mContext.registerReceiver(myReceiver, filter);
        mContext.registerReceiver(packageReceiver, PackageChangeReceiver.createFilter());
    }

    @Override
    protected void onDestroy() {
        mContext.unregisterReceiver(myReceiver);
        mContext.unregisterReceiver(packageReceiver);
        if(mUpdateDialog != null && mUpdateDialog.isShowing()){
            mUpdateDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Each resume re-reads the clock format. It also calls the package listener with a null name
     * and -1, unlike real package events, which carry a name and an action.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RLog.v("onResume");
        if (homeTopFixedView != null) {
            homeTopFixedView.chageTimeFormat();
        }
        if (onPackageChangeListener != null) {
            onPackageChangeListener.doPackageAction(null, -1);
        }
    }

    /**
     * Loads the rows without a completion listener, so no request listener is called;
     * refreshRequest passes one.
     */
    @Override
    public void requestDataAction() {
        ((MainPrestener) mPresenter).getHomeSuppliers(customHomeView,null);
    }

    public CustomHomeView getCustomHomeView() {
        return customHomeView;
    }

    public void setOnPackageChangeListener(OnPackageChangeListener onPackageChangeListener) {
        this.onPackageChangeListener = onPackageChangeListener;
    }

    public void addOnRefreshNotify(OnRefreshNotifyListener onRefreshNotify){
        if(onRefreshNotifyListeners!=null){
            onRefreshNotifyListeners.add(onRefreshNotify);
        }
    }

    /**
     * Example: adding with key A, then again with key A and a new listener, leaves both in the
     * list but only the second in the map; an empty key adds to the list only.
     */
    public void addOnRefreshRequestListener(String keyValue, OnRefreshRequestListener onRefreshRequest){
        if(mOnRefreshRequestListenerHashMap==null){
            mOnRefreshRequestListenerHashMap=new HashMap<>();
        }
        if(onRefreshRequestListenerList!=null){
            onRefreshRequestListenerList.add(onRefreshRequest);
        }
        if(!TextUtils.isEmpty(keyValue)){
            mOnRefreshRequestListenerHashMap.put(keyValue,onRefreshRequest);
        }
    }

    public interface OnPackageChangeListener {
        void doPackageAction(String packageName, int pos);
    }
    public interface OnRefreshNotifyListener {
        void doNotifyAction();
    }

    public interface OnRefreshRequestListener {
        void doOnRefreshAction(boolean isNetReLink);
    }

    /**
     * Debounces configuration changes: the first change runs the refresh work, and later changes
     * within the next 150 ms are ignored until the posted runnable clears the flag.
     */
    boolean isOnConfigReviced;

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isOnConfigReviced) {
            isOnConfigReviced = true;
            if(homeTopFixedView!=null) {
                homeTopFixedView.reFreshTextClock();
                homeTopFixedView.reFreshManageApp();
            }
            // Order: top bar first, then notify listeners, then the adapter redraw, then a
            // supplier reload with isNetReLink false.
            doForeachNotifyAction();
            customHomeView.getAdapter().notifyDataSetChanged();
            refreshRequest(false);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOnConfigReviced = false;
                }
            }, 150);
        }
    }

    /**
     * Reloads the suppliers, then for each request listener schedules a delayed call through
     * AppUtil.postDelayedRefreshAction on customHomeView. isNetReLink is true after a network
     * reconnect and false after a configuration change.
     */
    void  refreshRequest(final boolean isNetReLink){
        ((MainPrestener) mPresenter).getHomeSuppliers(customHomeView,new MainPrestener.OnCompeletedSuppliersListener() {
            @Override
            public void onCompelted() {
                for(final OnRefreshRequestListener listener:onRefreshRequestListenerList){
                    AppUtil.postDelayedRefreshAction(false,customHomeView,new AppUtil.OnDelayFinishListener() {
                        @Override
                        public void onFinish() {
                            listener.doOnRefreshAction(isNetReLink);
                        }
                    });
                }
            }
        });
    }

    /**
     * Calls notify listeners synchronously in the order they were added; it needs the list created
     * in initView.
     */
    void doForeachNotifyAction(){
        for(OnRefreshNotifyListener onRefreshNotify:onRefreshNotifyListeners){
            onRefreshNotify.doNotifyAction();
        }
    }
}
