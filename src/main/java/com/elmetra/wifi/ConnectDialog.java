/*
 * Dialog that shows a scanned network's SSID and takes a password to join it. On click, the cipher
 * type is picked from the scan result's capabilities string and the trimmed password is checked.
 * If it passes, WifiAdmin.connect is called and the hosting WifiScanActivity gets the SSID being
 * joined and starts its timeout check. clearInput lets the owner empty the field and return focus
 * to it.
 */
package com.elmetra.wifi;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ConnectDialog extends Dialog {

    private Context mContext;
    private ScanResult mScanResult;
    private EditText mEditPassword;
    private WifiAdmin mWifiAdmin;

    public ConnectDialog(@NonNull Context context, @StyleRes int theme, ScanResult scanResult) {
        super(context, R.style.dialogStyle);
        mContext = context;
        mScanResult = scanResult;
        mWifiAdmin = new WifiAdmin(context);
        initView();
    }

    private void initView() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_connect, null);
        setContentView(dialogView, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        FrameLayout title = findViewById(R.id.fl_include_title);
        // Keeping the title unfocusable leaves key focus to the password field and the connect
        // button.
        title.setFocusable(false);

        Button btnConnect = findViewById(R.id.btn_connect);
        TextView mTextWifiName = findViewById(R.id.tv_wifi_name);
        mEditPassword = findViewById(R.id.edit_password);

        mTextWifiName.setText(mScanResult.SSID);
        btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiAdmin.WifiCipherType type;
                // WPA is tested first, so "[WPA2-PSK-CCMP][ESS]" and "[WPA3-SAE]" map to WPA,
                // "[WEP][ESS]" maps to WEP, and "[ESS]" alone maps to no password.
                if (mScanResult.capabilities.toUpperCase().contains("WPA")) {
                    type = WifiAdmin.WifiCipherType.WIFICIPHER_WPA;
                } else if (mScanResult.capabilities.toUpperCase().contains("WEP")) {
                    type = WifiAdmin.WifiCipherType.WIFICIPHER_WEP;
                } else {
                    type = WifiAdmin.WifiCipherType.WIFICIPHER_NOPASS;
                }
                final String password = mEditPassword.getText().toString().trim();
                // A length of at least 8 already implies non-empty; the check applies to every
                // cipher type, WIFICIPHER_NOPASS included.
                if (!TextUtils.isEmpty(password) && password.length() >= 8){
                    Toast.makeText(mContext, R.string.wifi_is_connecting, Toast.LENGTH_LONG).show();
                    mWifiAdmin.connect(mScanResult.SSID,password,type);
                    ((WifiScanActivity) mContext).setConnectingWiFiName(mScanResult.SSID);
                    ((WifiScanActivity) mContext).checkTimeOut(mScanResult.SSID);
                    Log.d("ConnectDialog", "wifi_ssid:" + mScanResult.SSID);
                }else {
                    Toast.makeText(mContext, R.string.password_limit, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void clearInput() {
        // Requesting focus puts the cursor back in the emptied field for a new attempt.
        mEditPassword.setText("");
        mEditPassword.requestFocus();
    }
}
