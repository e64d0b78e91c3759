/*
 * Dialog for a network with a saved configuration that shows the scan result's SSID, cipher type
 * and signal level, and offers Forget and Connect buttons. The configured-network list is read
 * once in the constructor, and both buttons match against that snapshot by unquoted SSID. Forget
 * removes and saves each matching configuration and closes the dialog; Connect joins an open
 * network directly or enables the saved configuration of a secured one.
 */
package com.elmetra.wifi;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class SavedDialog extends Dialog{
    private Context mContext;
    private ScanResult mScanResult;
    private WifiAdmin mWifiAdmin;
    private List<WifiConfiguration> mConfigList;
    private WifiManager mWifiManager;

    public SavedDialog(@NonNull Context context, @StyleRes int themeResId, ScanResult mScanResult) {
        super(context, R.style.dialogStyle);
        this.mContext = context;
        this.mScanResult = mScanResult;
        mWifiAdmin=new WifiAdmin(context);
        mWifiManager= (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Snapshot used by both buttons; later changes to the saved networks are not seen while
        // the dialog exists.
        mConfigList = mWifiManager.getConfiguredNetworks();
        initView();
    }

    private void initView(){
        final View dialogView=LayoutInflater.from(mContext).inflate(R.layout.dialog_saved,null);
        setContentView(dialogView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        final Button btnForget= findViewById(R.id.btn_forget);
        final  Button btnConnect= findViewById(R.id.btn_connect);
        final TextView tvWifiName= findViewById(R.id.tv_wifi_name);
        final TextView tvSecurity= findViewById(R.id.tv_safety_strategy);
        final TextView tvLevel= findViewById(R.id.tv_signal_level);
        tvWifiName.setText(mScanResult.SSID);
        final String security=mWifiAdmin.getCipherType(mContext,mScanResult.SSID);
        tvSecurity.setText(security);
        tvLevel.setText(WifiAdmin.singlLevToStr(mContext,mScanResult.level));
        // Connect starts with focus, so pressing select connects by default.
        btnConnect.requestFocus();
        btnForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless WifiAdmin reports a saved entry for this SSID.
                if (mWifiAdmin.isExsits(mScanResult.SSID) != null) {
                    for (int i = 0; i < mConfigList.size(); i++) {
                        WifiConfiguration mWifiConfiguration = mConfigList.get(i);
                        // Configured SSIDs are stored inside double quotes; dropping the first and
                        // last character turns "Cafe" into Cafe for comparison with the scan SSID.
                        String ssid=mWifiConfiguration.SSID.substring(1, mWifiConfiguration.SSID.length() - 1);
                        if (ssid.equals(mScanResult.SSID)) {
                            mWifiManager.removeNetwork(mWifiConfiguration.networkId);
                            // Persists the removal.
                            mWifiManager.saveConfiguration();
                            dismiss();
                        }
                    }
                }
            }
        });
        btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext,R.string.wifi_is_connecting, Toast.LENGTH_SHORT).show();
                // An empty cipher string marks an open network, which is joined straight from the
                // scan result.
                if (security.equals("")) {
                    mWifiAdmin.connectSpecificAP(mScanResult);
                    dismiss();
                } else {
                    if (mWifiAdmin.isExsits(mScanResult.SSID) != null) {
                        for (int i = 0; i < mConfigList.size(); i++) {
                            WifiConfiguration mWifiConfiguration = mConfigList.get(i);
                            String ssid=mWifiConfiguration.SSID.substring(1, mWifiConfiguration.SSID.length() - 1);
                            if (ssid.equals(mScanResult.SSID)) {
                                // Passing true disables the other configured networks so the
                                // system attempts this one.
                                mWifiManager.enableNetwork(mWifiConfiguration.networkId, true);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listner) {
        super.setOnDismissListener(listner);
    }

}
