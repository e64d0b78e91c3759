/*
 * Shows a Wi-Fi on/off title row above a list of nearby networks, and keeps both in step with
 * system Wi-Fi broadcasts. A receiver is registered in onResume and removed in onPause. It filters
 * and orders scan results through getWifiListInfo and hands them to the WifiScanAdapter. While
 * Wi-Fi is on, it starts a new scan after each result set. It also tracks connection and
 * supplicant events, so the adapter's dialogs can be closed or reset and the saved config of a
 * network that keeps failing can be forgotten. mConnectingWiFiName, set through
 * setConnectingWiFiName, names the network whose disconnects are counted.
 */
package com.elmetra.wifi;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;

public class WifiScanActivity extends BaseActivity {

    private String TAG = "WifiScanActivity";

    /**
     * Time of the last accepted click on the title row; clicks within 600 ms of it are ignored.
     */
    private long previousTime = 0;

    /**
     * Set only by WIFI_STATE_CHANGED broadcasts, and scan-result broadcasts are ignored while it
     * is false, so nothing is listed until an ENABLED broadcast arrives.
     */
    private boolean isWifiOpen;

    /**
     * Loading dialog shown while waiting for the first scan after Wi-Fi is turned on; it is
     * dismissed and nulled on the next scan result, so null means none is showing.
     */
    private Dialog mDialog;

    private WifiAdmin mWifiAdmin;

    /**
     * Holds the output of getWifiListInfo, not the raw scan results.
     */
    private List<ScanResult> mScanList; // 扫描出的网络连接列表

    /**
     * Time the visible list was last refreshed from a scan broadcast; starts at 0, so the first
     * broadcast always refreshes.
     */
    private long mCurrentTime;

    /**
     * Counts DISCONNECTED supplicant events for mConnectingWiFiName; it is reset on COMPLETED and
     * after reaching MAX_CONNECT_COUNT.
     */
    private int mConnectCount = 0;

    /**
     * With 2, the second disconnect of the network being joined is handled as a wrong password.
     */
    private final static int MAX_CONNECT_COUNT = 2;

    private WifiManager mWifiManager;

    private Switch mSwitchWifi;

    private FrameLayout flWirelessTitle;

    WifiScanAdapter mWifiScanAdapter;

    RootGridView mVgWireless;

    /**
     * Hint image handed to the adapter, which shows or hides it depending on which row has focus.
     */
    ImageView imageView;
    private FrameLayout mLayoutMain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_scan);

        // The activity sets its own background only when the app runs under this exact package
        // name; otherwise the layout's background stays.
        if ("cn.elmetra.launcher.vstoresubclient.cvte".equals(getApplicationContext().getPackageName())) {
            mLayoutMain = findViewById(R.id.layout_main);
            // An image file at a fixed system path is preferred, with the bundled mipmap used when
            // it is absent.
            if (ApkUtils.isLauncherBackgroundExists()) {
                Bitmap bitmap = BitmapFactory
                        .decodeFile("system/menu_config_xml/elmetra_launcher_bg.jpg");
                mLayoutMain.setBackground(new BitmapDrawable(bitmap));
            } else {
                mLayoutMain.setBackground(getResources().getDrawable(R.mipmap.background));
            }
        }

        mWifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        // Must exist before initView, because the adapter is built with it.
        mWifiAdmin = new WifiAdmin(WifiScanActivity.this);
        initView();
    }

    /**
     * init view
     */
    private void initView() {

        flWirelessTitle = findViewById(R.id.fl_wireless_title);

        mVgWireless = findViewById(R.id.vg_wifi);

        // 增加滚动的监听事件
        mVgWireless.setOnSmoothScrollStateListener(new RootGridView.onSmoothScrollStateListener() {
            @Override
            public void onScrolling() {
                if (flWirelessTitle.isFocusable()) {
                    flWirelessTitle.setFocusable(false);
                }
            }

            @Override
            public void onStop() {
                if (!flWirelessTitle.isFocusable()) {
                    flWirelessTitle.setFocusable(true);
                }
            }
        });

        mSwitchWifi = findViewById(R.id.switch_wifi);

        imageView = findViewById(R.id.img_pull);

        // The adapter starts with no list; rows appear only after the receiver passes results
        // through refreshWiFi.
        mWifiScanAdapter = new WifiScanAdapter(WifiScanActivity.this, mVgWireless, flWirelessTitle,
                mWifiAdmin, imageView);

        mVgWireless.setAdapter(mWifiScanAdapter); // 设置Adapter

        RootLinearLayoutManager layoutManager = new RootLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mVgWireless.setLayoutManager(layoutManager);

        flWirelessTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setBackgroundResource(R.color.color_1a1f23);
                } else {
                    v.setBackgroundResource(R.color.transparent);
                }
            }
        });

        flWirelessTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Debounce: with previousTime at 1000, a click at 1500 is dropped and one at 1600
                // is handled; previousTime starts at 0, so the first click passes.
                if ((currentTime - previousTime) >= 600) {

                    // The switch and list change at once, before the system confirms; the later
                    // WIFI_STATE_CHANGED broadcast applies the same state again.
                    if (mSwitchWifi.isChecked()) {
                        mSwitchWifi.setChecked(false);
                        mVgWireless.setVisibility(View.GONE);
                        mWifiAdmin.closeWifi();
                    } else {
                        mSwitchWifi.setChecked(true);
                        mVgWireless.setVisibility(View.VISIBLE);
                        mWifiAdmin.openWifi();
                        // The loading dialog opened here is dismissed by the first scan-result
                        // broadcast, and focus is reset to the first row.
                        mDialog = CustomDialog.LoadingDialog(WifiScanActivity.this);
                        mDialog.show();
                        mWifiScanAdapter.setmLastFocusPosition(0);
                    }
                    previousTime = currentTime;
                }
            }
        });

        // The initial switch and list visibility follow the current Wi-Fi state; isWifiOpen is
        // left for the receiver to set.
        if (mWifiAdmin.isWifiEnable()) {
            mSwitchWifi.setChecked(true);
            mVgWireless.setVisibility(View.VISIBLE);
        } else {
            mSwitchWifi.setChecked(false);
            mVgWireless.setVisibility(View.GONE);
        }

    }

    /**
     * 网络变化的广播接收器
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Connection info is read once per broadcast and used by the connected,
            // authentication-error and disconnect branches.
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            Log.d(TAG, "收到wifi广播.");

            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // wifi扫描完成后广播接收器

                if (isWifiOpen) {
                    // Each result set is re-filtered and a new scan is started below, so scanning
                    // repeats for as long as Wi-Fi is on and the receiver is registered.
                    mScanList = getWifiListInfo(mWifiManager
                            .getScanResults());

                    long currentTime = System.currentTimeMillis();
                    // The visible list is redrawn at most once per 3 s. For example, with results
                    // at 10.0 s and 11.5 s, the second is kept in mScanList but not shown until a
                    // broadcast at or after 13.0 s.
                    if (currentTime - mCurrentTime >= 3 * 1000) {
                        mWifiScanAdapter.refreshWiFi(mScanList);
                        mWifiScanAdapter.notifyDataSetChanged();
                        mCurrentTime = currentTime;
                    }

                    // The dialog is dismissed on every result broadcast, even when the redraw
                    // above was skipped.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    mWifiManager.startScan();
                    Log.d(TAG, "onReceive: 重新开始扫描WiFi");
                }
            } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                // 网络状态变化广播

                NetworkInfo info = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) { // 网络连接断开

                    Log.d(TAG, "onReceive: 网络连接断开");

                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) { // 网络处于连接状态

                    Log.d(TAG, "onReceive: 网络已连接");

                    // Lets the adapter close an open password or saved-network dialog for the
                    // network now connected.
                    mWifiScanAdapter.connectSucceedCtrl(wifiInfo);

                    // 保存网络
                    mWifiManager.saveConfiguration();

                    // 重新获取wifi列表
                    mScanList = getWifiListInfo(mWifiManager
                            .getScanResults());

                    mWifiScanAdapter.refreshWiFi(mScanList);
                    mWifiScanAdapter.notifyDataSetChanged();
                }
            } else if (intent.getAction().equals(
                    WifiManager.WIFI_STATE_CHANGED_ACTION)) { // wifi状态变化的广播

                // The default 123 matches neither branch, so a missing extra or an enabling or
                // disabling state changes nothing.
                int wifistate = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 123);

                if (wifistate == WifiManager.WIFI_STATE_DISABLED) {
                    // wifi关闭

                    isWifiOpen = false;
                    Log.d(TAG, "onReceive: 关闭wifi");
                    // A null list makes the adapter report zero rows.
                    mWifiScanAdapter.refreshWiFi(null);
                    mWifiScanAdapter.notifyDataSetChanged();
                    mSwitchWifi.setChecked(false);
                    mVgWireless.setVisibility(View.GONE);

                } else if (wifistate == WifiManager.WIFI_STATE_ENABLED) {
                    // wifi开启

                    isWifiOpen = true;
                    Log.d(TAG, "onReceive: 开启wifi");

                    // A loading dialog opens only if the title click has not already opened one
                    // and the list has no rows.
                    if (mDialog == null
                            && mWifiScanAdapter.getItemCount() <= 0) {
                        mDialog = CustomDialog.LoadingDialog(WifiScanActivity.this);
                        mDialog.show();
                        Log.d(TAG, "onReceive: 开启加载动画");
                    }

                    mSwitchWifi.setChecked(true);
                    mVgWireless.setVisibility(View.VISIBLE);

                    // Starts the scan loop that the scan-results branch keeps going.
                    mWifiManager.startScan(); // 扫描wifi

                }

            } else if (intent.getAction().equals(
                    WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
                // supplicant状态变化广播

                int supplicantError = intent.getIntExtra(
                        WifiManager.EXTRA_SUPPLICANT_ERROR, 123);

                // The saved config is removed using the SSID without the quotes that WifiInfo puts
                // around a UTF-8 name, and the adapter then resets its dialog.
                if (supplicantError == WifiManager.ERROR_AUTHENTICATING) { // 密码错误

                    Log.d(TAG, "ERROR_AUTHENTICATING, getSSID:" + wifiInfo.getSSID() + "密码错误");

                    // 删除wifi
                    removeWifiConfig(wifiInfo.getSSID()
                            .substring(1, wifiInfo.getSSID().length() - 1));

                    mWifiScanAdapter.passwordErrorCtrl();

                } else {

                    // Without an authentication error, the new supplicant state drives the
                    // disconnect counter.
                    SupplicantState supplicantState = intent
                            .getParcelableExtra(WifiManager.EXTRA_NEW_STATE);

                    Log.d(TAG, "EXTRA_NEW_STATE, getSSID:" + wifiInfo.getSSID()
                            + ", supplicantState is:" + supplicantState);

                    switch (supplicantState) {
                        case ASSOCIATING:
                            Log.d(TAG, "正在关联...");
                            break;
                        case ASSOCIATED:
                            Log.d(TAG, "关联成功");
                            break;
                        case COMPLETED: // 已完成
                            mConnectCount = 0;
                            break;
                        case DISCONNECTED: // 连接断开

                            // Only disconnects of the network named by setConnectingWiFiName
                            // count. With MAX_CONNECT_COUNT 2, the first sets the count to 1; the
                            // second reaches 2, removes the config, reports a password error and
                            // resets the count to 0.
                            if (mConnectingWiFiName.equals(wifiInfo.getSSID()
                                    .substring(1, wifiInfo.getSSID().length() - 1))) {
                                mConnectCount++;

                                if (mConnectCount >= MAX_CONNECT_COUNT) {

                                    removeWifiConfig(wifiInfo.getSSID()
                                            .substring(1, wifiInfo.getSSID().length() - 1));

                                    Log.d(TAG, "EXTRA_NEW_STATE, getSSID:" + wifiInfo.getSSID() + "密码错误");

                                    mWifiScanAdapter.passwordErrorCtrl();

                                    mConnectCount = 0;
                                }
                            }
                            break;
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Broadcasts are handled only between onResume and onPause; a scan is started on each
        // resume so the list refills.
        IntentFilter filter = new IntentFilter(
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION); // wifi扫描完成后的广播

        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION); // 设备状态是否改变的广播
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION); // wifi信号改变的广播
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION); // 网络可用性状态是否改变的广播
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION); // supplicant状态改变的广播

        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        registerReceiver(mReceiver, filter);

        mWifiManager.startScan();
    }

    /**
     * onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(mReceiver);
    }

    /**
     * 删除wifi配置
     *
     * @param connectSSID
     */
    public void removeWifiConfig(String connectSSID) {

        // Removes every saved config whose SSID, with its first and last characters dropped,
        // equals connectSSID, saving after each removal. A saved "Home" in quotes matches the bare
        // Home. Nothing happens if WifiAdmin.isExsits finds no match.
        List<WifiConfiguration> configList = mWifiManager
                .getConfiguredNetworks();

        if (mWifiAdmin.isExsits(connectSSID) != null) {

            WifiConfiguration wifiConfig;
            for (int i = 0; i < configList.size(); i++) {
                wifiConfig = configList.get(i);
                String ssid = wifiConfig.SSID.substring(1, wifiConfig.SSID.length() - 1);
                if (ssid.equals(connectSSID)) {
                    mWifiManager.removeNetwork(wifiConfig.networkId);

                    mWifiManager.saveConfiguration();
                    Log.d(TAG, connectSSID + " delete succeed!");
                }
            }
        }
    }

    /**
     * Orders the de-duplicated results: the connected network first, then saved networks in scan
     * order, then the others with a non-empty SSID. Unsaved entries with an empty SSID are
     * dropped.
     */
    private List<ScanResult> getWifiListInfo(List<ScanResult> list) {
        List<ScanResult> tmpList = new ArrayList<>();

        // Size of the front block of connected and saved entries; saved entries are inserted at
        // this index.
        int saveNum = 0;

        List<ScanResult> uniqueList = WifiAdmin.noSameName(list);
        for (int i = 0; i < uniqueList.size(); i++) {

            ScanResult scanResult = uniqueList.get(i);

            // Trace for [A saved, B connected, C other, D saved]: A goes to 0; B goes to 0, giving
            // [B, A]; C is appended; D is inserted at 2, giving [B, A, D, C].
            if (mWifiAdmin.isConnect(scanResult)) {
                tmpList.add(0, scanResult);
                saveNum++;

            } else if (mWifiAdmin.isExsits(scanResult.SSID) != null) {
                tmpList.add(saveNum, scanResult);
                saveNum++;

            } else if (!TextUtils.isEmpty(scanResult.SSID)) {

                tmpList.add(scanResult);
            }
        }

        return tmpList;
    }

    /**
     * Bare SSID of the network being joined, compared in the DISCONNECTED branch against the
     * unquoted current SSID.
     */
    private String mConnectingWiFiName = "";

    /**
     * 设置正在连接的wifi名字
     *
     * @param ssid
     */
    public void setConnectingWiFiName(String ssid) {
        mConnectingWiFiName = ssid;
    }

    /**
     * After 10 s, if the device still reports scanResultSsid but the Wi-Fi network is not
     * CONNECTED, its stored config is removed. The Handler binds to the calling thread's looper,
     * so this must be called from a thread that has one.
     */
    public void checkTimeOut(final String scanResultSsid) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(
                        CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                // The surrounding quotes are stripped before comparing with the bare
                // scanResultSsid.
                String ssid = wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1);

                // If the device has moved to another SSID by then, nothing is removed.
                if (ssid.equals(scanResultSsid)) {
                    if (networkInfo.getState() != NetworkInfo.State.CONNECTED) {

                        removeWifiConfig(scanResultSsid);
                        Log.d(TAG, "wifi:" + scanResultSsid + ",10秒之后未连接上wifi, 删除wifi配置");
                    }
                }
            }
        }, 10 * 1000);
    }

}
