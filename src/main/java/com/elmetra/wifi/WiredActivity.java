/*
 * Shows the details of the wired Ethernet connection and closes itself when Ethernet drops.
 * onCreate builds the layout, hides the Wi-Fi controls, attaches an adapter to the grid and then
 * registers a receiver for connectivity broadcasts. Each broadcast either refills the adapter with
 * four address values or, when Ethernet is not connected, shows a notice and finishes the
 * activity. The receiver stays registered from the end of onCreate until onDestroy.
 */
package com.elmetra.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class WiredActivity extends BaseActivity {

    NetworkAdmin mNetworkAdmin;
    ConnectivityManager mConnectivityManager;
    NetworkInfo mNetworkInfo;


    private NetworkUntilForCvte mNetworkUntilForCvte;
    private Switch mSwitchWifi;
    private TextView mTvNetWorkType;
    private FrameLayout flWirelessTitle;
    private WiredAdapter mWiredAdapter;
    private VerticalGridView mVerticalGridView;
    private FrameLayout mLayoutMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wired);
        // The CVTE sub-client build uses the launcher's background image when present
        if("cn.elmetra.launcher.vstoresubclient.cvte".equals(getApplicationContext().getPackageName())) {
            mLayoutMain = findViewById(R.id.layout_main);
            // If the launcher background file exists, it is decoded from the system config folder
            // and used; otherwise the bundled mipmap background applies.
            if(ApkUtils.isLauncherBackgroundExists()){
                Bitmap bm= BitmapFactory.decodeFile("system/menu_config_xml/elmetra_launcher_bg.jpg") ;
                Drawable d = new BitmapDrawable(bm);
                mLayoutMain.setBackground(d);
            }else{
                mLayoutMain.setBackground(getResources().getDrawable(R.mipmap.background));
            }
        }

        mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        mNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        mNetworkAdmin = new NetworkAdmin(this);
        mNetworkUntilForCvte = new NetworkUntilForCvte(this);

        mSwitchWifi = findViewById(R.id.switch_wifi);
        mTvNetWorkType = findViewById(R.id.tv_network_type);
        mTvNetWorkType.setText(R.string.wired_network);
        flWirelessTitle = findViewById(R.id.fl_wireless_title);
        // The layout also has a Wi-Fi switch and a title; this screen hides the switch and makes
        // the title unfocusable, so focus does not stop on either.
        mSwitchWifi.setVisibility(View.GONE);
        flWirelessTitle.setFocusable(false);

        mWiredAdapter = new WiredAdapter(this);
        mVerticalGridView = findViewById(R.id.vg_wired);
        mVerticalGridView.setAdapter(mWiredAdapter);

        // Registration comes last so that the receiver cannot run before mWiredAdapter and both
        // helpers exist.
        registerEthernet();
    }
    /**
     * Reacts only to CONNECTIVITY_ACTION and decides between refreshing and closing by asking
     * mNetworkAdmin whether Ethernet is connected, not by reading the intent's extras.
     */
    private BroadcastReceiver mEthConnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if(mNetworkAdmin.isEthernetConnect()) {
                    List<String> list = new ArrayList<>();

                    // The adapter gets the values by position, in this order: IP address, netmask,
                    // gateway, DNS.
                    list.add(mNetworkUntilForCvte.getIpAddress());
                    list.add(mNetworkUntilForCvte.getNetMask());
                    list.add(mNetworkUntilForCvte.getGateway());
                    list.add(mNetworkUntilForCvte.getDNS());
                    mWiredAdapter.refresh(list);
                } else {
                    Toast.makeText(WiredActivity.this, R.string.ethernet_disconnect, Toast.LENGTH_SHORT).show();
                    // Closing waits 500 ms after the toast is shown rather than happening at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
            }
        }
    };
    public void registerEthernet() {
        IntentFilter ethFilter = new IntentFilter();
        ethFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mEthConnectReceiver, ethFilter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration done by registerEthernet in onCreate, so broadcasts stop
        // reaching a destroyed activity.
        unregisterReceiver(mEthConnectReceiver);
    }
}
