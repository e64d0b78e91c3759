/*
 * Entry screen for network settings with a wireless row and a wired row. Their status texts come
 * from initWifi, which runs in onResume and then about once a second, because a background thread
 * posts REFRESH_CONN to a main-thread handler until onDestroy clears isUpdate. Clicking a row, or
 * pressing D-pad right on it, opens the Wi-Fi scan screen, or the wired screen when Ethernet is
 * connected; otherwise a toast is shown. Focus changes switch a row's texts between white and
 * grey, and the row arrows are mirrored for right-to-left languages.
 */
package com.elmetra.wifi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class WalnActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {
    private TextView mTvWifi, mTvWired;
    private TextView mTvTypeWifi, mTvTypeWired;
    private RelativeLayout mLl_wired;
    private RelativeLayout mLl_wireless;
    private NetworkAdmin mNetworkAdmin;

    private ImageView mImgWireless;
    private ImageView mImgWired;
    private FrameLayout mLayoutMain;

    /**
     * Message code sent by the refresh thread.
     */
    private static final int REFRESH_CONN = 100;


    /**
     * Created while the activity is constructed on the main thread, so handleMessage may update
     * the views.
     */
    private Handler mHandler = new MyHandler();

    /**
     * Keeps the refresh loop running; onDestroy sets it false.
     */
    protected boolean isUpdate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waln);
        // The main layout gets a background only under one particular application package: an
        // image file when ApkUtils reports it exists, otherwise the bundled one.
        if ("cn.elmetra.launcher.vstoresubclient.cvte".equals(getApplicationContext().getPackageName())) {
            mLayoutMain = findViewById(R.id.layout_main);
            if (ApkUtils.isLauncherBackgroundExists()) {
                Bitmap bm = BitmapFactory.decodeFile("system/menu_config_xml/elmetra_launcher_bg.jpg");
                mLayoutMain.setBackground(new BitmapDrawable(bm));
            } else {
                mLayoutMain.setBackground(getResources().getDrawable(R.mipmap.background));
            }
        }
        mNetworkAdmin = new NetworkAdmin(this);

        mLl_wireless = findViewById(R.id.ll_wireless);
        mLl_wired = findViewById(R.id.ll_wired);
        mTvWifi = findViewById(R.id.tv_wirelessName);
        mTvWired = findViewById(R.id.tv_wiredName);
        mTvTypeWifi = findViewById(R.id.tv_type_wifi);
        mTvTypeWired = findViewById(R.id.tv_type_wired);
        mImgWireless = findViewById(R.id.img_wireless_right);
        mImgWired = findViewById(R.id.img_wired_right);

        mLl_wireless.setOnClickListener(this);
        mLl_wired.setOnClickListener(this);
        mLl_wireless.setOnFocusChangeListener(this);
        mLl_wired.setOnFocusChangeListener(this);

        // The wireless row starts with focus.
        mLl_wireless.requestFocus();

        // Starts the once-a-second refresh loop.
        refreshWifiStatusOnTime();

        // Right-to-left languages get left-pointing arrows.
        if (SystemUtils.isSpecialLanguage(this)) {
            mImgWireless.setImageResource(R.mipmap.icon_left);
            mImgWired.setImageResource(R.mipmap.icon_left);
        } else {
            mImgWireless.setImageResource(R.mipmap.icon_right);
            mImgWired.setImageResource(R.mipmap.icon_right);
        }

    }

    /**
     * Sets the wireless text from the Wi-Fi adapter state, showing the SSID when the adapter is
     * enabled, then sets the wired text from NetworkAdmin. The later isWifiConnect check overrides
     * any earlier text, so an enabled but unconnected adapter shows disconnect.
     */
    private void initWifi() {
        WifiManager mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int wifiState = mWifiManager.getWifiState();
        switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLED:
                mTvWifi.setText(R.string.disconnect);
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                WifiInfo info = mWifiManager.getConnectionInfo();
                String wifiInfo = null;
                // Without connection info the SSID stays null, and the text keeps its previous
                // value unless the check below replaces it.
                if (info != null) {
                    wifiInfo = info.getSSID();
                }
                if (wifiInfo != null) {
                    // strip the surrounding quotes of the SSID
                    StringBuilder sb = new StringBuilder(wifiInfo);
                    // After the first deleteCharAt the string is one shorter, so length minus 2 is
                    // its last index: "Home" of 6 chars becomes Home" and then Home.
                    sb.deleteCharAt(0);
                    sb.deleteCharAt(wifiInfo.length() - 2);
                    String wifiName = sb.toString().trim();
                    mTvWifi.setText(wifiName);
                }
                break;
            case WifiManager.WIFI_STATE_DISABLING:
                mTvWifi.setText(R.string.disconnecting);
                break;
            case WifiManager.WIFI_STATE_ENABLING:
                mTvWifi.setText(R.string.connecting);
                break;
            case WifiManager.WIFI_STATE_UNKNOWN:
                mTvWifi.setText(R.string.unknown);
            default:
                break;
        }

        if (!mNetworkAdmin.isWifiConnect()) {
            mTvWifi.setText(R.string.disconnect);
        }

        // The wired text reflects only whether Ethernet is connected.
        if (!mNetworkAdmin.isEthernetConnect()) {
            mTvWired.setText(R.string.disconnect);
        } else {
            mTvWired.setText(R.string.connected);
        }
    }

    @Override
    public void onClick(View v) {
        // Wireless always opens the scan screen; wired opens its screen only while Ethernet is
        // connected.
        switch (v.getId()) {
            case R.id.ll_wireless:
                Intent intent = new Intent(WalnActivity.this, WifiScanActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_wired:
                if (mNetworkAdmin.isEthernetConnect()) {
                    Intent intent1 = new Intent(WalnActivity.this, WiredActivity.class);
                    startActivity(intent1);
                } else {
                    Toast.makeText(WalnActivity.this, R.string.ethernet_disconnect_prompt, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.ll_wireless:
                // The focused row's texts turn white; an unfocused row's texts turn grey.
                if (hasFocus) {
                    mTvWifi.setTextColor(getResources().getColor(R.color.white));
                    mTvTypeWifi.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mTvWifi.setTextColor(getResources().getColor(R.color.color_a2a2a2));
                    mTvTypeWifi.setTextColor(getResources().getColor(R.color.color_a2a2a2));
                }
                break;

            case R.id.ll_wired:
                if (hasFocus) {
                    mTvWired.setTextColor(getResources().getColor(R.color.white));
                    mTvTypeWired.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mTvWired.setTextColor(getResources().getColor(R.color.color_a2a2a2));
                    mTvTypeWired.setTextColor(getResources().getColor(R.color.color_a2a2a2));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initWifi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The refresh thread sees this only after finishing its current sleep of up to one second.
        isUpdate = false;
    }

    private void refreshWifiStatusOnTime() {
        new Thread() {
            @Override
            public void run() {
                // Each pass sleeps one second and then asks the main thread to refresh; an
                // interrupt only cuts the sleep short.
                while (isUpdate) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mHandler.sendEmptyMessage(REFRESH_CONN);
                }
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors onClick for D-pad right on a focused row; the key is still passed to super
        // afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (mLl_wireless.isFocused()) {
                        Intent intent = new Intent(WalnActivity.this, WifiScanActivity.class);
                        startActivity(intent);
                    } else if (mLl_wired.isFocused()) {
                        if (mNetworkAdmin.isEthernetConnect()) {
                            Intent intent1 = new Intent(WalnActivity.this, WiredActivity.class);
                            startActivity(intent1);
                        } else {
                            Toast.makeText(WalnActivity.this, R.string.ethernet_disconnect_prompt, Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // REFRESH_CONN reruns initWifi; any other code is ignored.
            switch (msg.what) {
                case REFRESH_CONN:
                    initWifi();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
