/*
 * Shows details of the network currently joined, with a button to leave it. The SSID and signal
 * level come from the scan result, while the security description and IP address come from
 * WifiAdmin. The disconnect button takes the current network id, passes it to
 * WifiAdmin.disConnectionWifi and dismisses the dialog.
 */
package com.elmetra.wifi;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConnectedDialog extends Dialog {
    private Context mContext;
    private WifiAdmin mWifiAdmin;
    private ScanResult mScanResult;

    public ConnectedDialog(@NonNull Context context, @StyleRes int theme, ScanResult scanResult) {
        super(context, R.style.dialogStyle);
        mContext = context;
        mScanResult = scanResult;
        mWifiAdmin = new WifiAdmin(context);
        initView();
    }

    private void initView() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_connected, null);
        setContentView(dialogView, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        Button btnDiconnect = findViewById(R.id.btn_disconnect);
        TextView mTextWifiName = findViewById(R.id.tv_wifi_name);
        TextView mTextIpAddress = findViewById(R.id.tv_ip_address);
        TextView mTextSafety = findViewById(R.id.tv_safety_strategy);
        TextView mTextSignalLevel = findViewById(R.id.tv_signal_level);

        mTextWifiName.setText(mScanResult.SSID);
        String security = mWifiAdmin.getCipherType(mContext, mScanResult.SSID);
        mTextSafety.setText(security);
        // getIpAddress yields the address as an int, which ipIntToString turns into dotted text.
        mTextIpAddress.setText(mWifiAdmin.ipIntToString(mWifiAdmin.getIpAddress()));
        mTextSignalLevel.setText(WifiAdmin.singlLevToStr(mContext, mScanResult.level));
        // Focusing the disconnect button lets a key press act on it as soon as the dialog opens.
        btnDiconnect.requestFocus();
        btnDiconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time, so it reflects whatever network is connected then,
                // not necessarily the one in mScanResult.
                int netId = mWifiAdmin.getConnNetId();
                mWifiAdmin.disConnectionWifi(netId);
                dismiss();
            }
        });
    }
}
