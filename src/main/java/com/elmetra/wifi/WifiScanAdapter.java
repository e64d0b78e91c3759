/*
 * Binds the activity's ordered scan list to rows showing the network name, a signal icon and a
 * lock or connected icon, and starts a connection flow on click. Each bind checks the current
 * connection and tags the row of the connected network; focus changes read that tag to swap icons
 * and show or hide the scroll hint. A click chooses a connected, saved, open or password flow
 * through WifiAdmin. The activity's receiver later calls connectSucceedCtrl or passwordErrorCtrl
 * to close or reset the dialog that is open. The list changes only through refreshWiFi, after
 * which the caller must call notifyDataSetChanged.
 */
package com.elmetra.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class WifiScanAdapter extends RecyclerView.Adapter<WifiScanAdapter.ViewHolder> {

    Context mContext;
    /**
     * Null until the first refreshWiFi, and null again after Wi-Fi is disabled; getItemCount
     * treats null as empty.
     */
    List<ScanResult> mScanResultList;
    /**
     * The last clicked row; connectSucceedCtrl compares its SSID with the connected one.
     */
    private ScanResult mScanResult;

    private RecyclerView mVerticalGridView;
    private FrameLayout mFlWirelessTitle;

    /**
     * Both dialogs are kept so that later broadcasts can dismiss or reset them.
     */
    private ConnectDialog mConnectDialog; // 连接密码框
    private SavedDialog mSavedDialog;

    private WifiManager mWifiManager;
    private WifiAdmin mWifiAdmin;
    ConnectivityManager cm;

    private static final int VIEW_TYPE_NORMAL = 1;

    /**
     * Position of the last focused row: -1 until a row gets focus, set to 0 by the activity when
     * Wi-Fi is turned on.
     */
    private int mLastFocusPosition = -1;

    private View mLastParentView;

    private ImageView mImageView;

    public WifiScanAdapter(Context context, RecyclerView verticalGridView,
            FrameLayout flWirelessTitle,
            WifiAdmin wifiAdmin, ImageView imageView) {
        mContext = context;
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mWifiAdmin = wifiAdmin;
        cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        mVerticalGridView = verticalGridView;
        mFlWirelessTitle = flWirelessTitle;

        mImageView = imageView;
    }

    public void refreshWiFi(List<ScanResult> list) {
        mScanResultList = list;
    }

    @Override
    public WifiScanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wireless_normal, parent, false);
        return new WifiScanAdapter.ViewHolder(view);
    }

    public int getmLastFocusPosition() {
        return mLastFocusPosition;
    }

    public void setmLastFocusPosition(int val) {
        this.mLastFocusPosition = val;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Holders are kept out of the recycle pool, so the position captured by the listeners
        // below stays tied to this view.
        holder.setIsRecyclable(false);

        ScanResult scanResult = mScanResultList.get(position);

        final String capabilities = scanResult.capabilities;

        holder.mTvWifiName.setText(scanResult.SSID);

        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        // Drops the quotes WifiInfo puts around a UTF-8 SSID so it can be compared with
        // ScanResult.SSID.
        String ssid = wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1);

        // The tag is true only for the connected network's row while it is CONNECTED; the focus
        // listener reads it to pick the icon.
        holder.mImgWifiLock.setTag(false);

        if (ssid.equals(scanResult.SSID)) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) { // 已连接

                holder.mImgWifiLock.setImageResource(R.mipmap.wifi_saved);
                holder.mImgWifiLock.setTag(true);
            } else if (networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                holder.mImgWifiLock.setTag(false);
            } else {
                holder.mImgWifiLock.setTag(false);
            }
        }

        int level = scanResult.level;

        int resId = R.mipmap.wifi_icon3;

        // Maps dBm to icons: 0 to -50 gives full, -51 to -80 two bars, -81 to -100 one bar; -65
        // gives wifi_icon2. Values outside these ranges, such as -105, keep the full icon.
        if (level <= 0 && level >= -50) {
            resId = R.mipmap.wifi_icon3;
        } else if (level < -50 && level >= -80) {
            resId = R.mipmap.wifi_icon2;
        } else if (level < -80 && level >= -100) {
            resId = R.mipmap.wifi_icon1;
        }

        holder.mImgWifiSign.setImageResource(resId);

        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    mLastFocusPosition = position;

                    // The hint hides when the focused row is among the last three and shows only
                    // if there are more than 5 rows. With 10 rows, positions 7 to 9 hide it and
                    // position 2 shows it; with 5 rows, positions 0 and 1 leave it unchanged.
                    if (position > getItemCount() - 4) {
                        mImageView.setVisibility(View.GONE);
                    } else if (getItemCount() > 5) {
                        mImageView.setVisibility(View.VISIBLE);
                    }

                    boolean isConnected = (boolean) holder.mImgWifiLock.getTag();
                    if (isConnected) {
                        holder.mImgWifiLock.setImageResource(R.mipmap.wifi_connected);
                    } else {
                        holder.mImgWifiLock.setImageResource(R.mipmap.lock_pre);
                    }

                } else {

                    boolean isConnected = (boolean) holder.mImgWifiLock.getTag();
                    if (isConnected) {
                        holder.mImgWifiLock.setImageResource(R.mipmap.wifi_saved);
                    } else {
                        holder.mImgWifiLock.setImageResource(R.mipmap.lock_unencrypted);
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list is read at click time through the captured position.
                mScanResult = mScanResultList.get(position);

                WifiConfiguration wifiConfiguration = mWifiAdmin.isExsits(mScanResult.SSID);

                String security = mWifiAdmin.getCipherType(mContext, mScanResult.SSID);

                // Checks in order: connected, then saved, then open (empty cipher type), then
                // anything needing a password.
                if (mWifiAdmin.isConnect(mScanResult)) { // 已连接

                    new ConnectedDialog(mContext, 0, mScanResult).show();

                } else if (wifiConfiguration != null) { // 已保存

                    mSavedDialog = new SavedDialog(mContext, 0, mScanResult);
                    mSavedDialog.show();

                } else if (security.equals("")) { // 无密码

                    // Open networks are joined directly, with no dialog.
                    mWifiAdmin.connectSpecificAP(mScanResult);
                    Toast.makeText(mContext, R.string.wifi_is_connecting, Toast.LENGTH_LONG)
                            .show();

                } else { // 其他

                    mConnectDialog = new ConnectDialog(mContext, 0, mScanResult);
                    mConnectDialog.show();
                }
            }
        });

    }

    /**
     * 连接成功后的控制
     *
     * @param wifiInfo WifiInfo
     */
    public void connectSucceedCtrl(WifiInfo wifiInfo) {

        // The password dialog closes only when the connected SSID matches the clicked network,
        // while a showing saved dialog closes on any connection. A showing password dialog takes
        // precedence.
        if (mConnectDialog != null && mConnectDialog.isShowing()
                && mScanResult != null) {

            Log.d("WifiScanAdapter", "wifiInfo.getSSID():" + wifiInfo.getSSID());

            if (wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1)
                    .equals(mScanResult.SSID)) {

                Toast.makeText(mContext, R.string.connect_successful, Toast.LENGTH_LONG)
                        .show();
                mConnectDialog.dismiss();
                mConnectDialog = null;

            }

        } else if (mSavedDialog != null && mSavedDialog.isShowing()) {

            Toast.makeText(mContext, R.string.connect_successful, Toast.LENGTH_LONG)
                    .show();
            mSavedDialog.dismiss();
            mSavedDialog = null;
        }
    }

    /**
     * 密码错误后的控制
     */
    public void passwordErrorCtrl() {

        // An existing password dialog is cleared if it is showing, or dropped if it is not, and
        // the error toast appears in both cases; otherwise a showing saved dialog is closed.
        if (mConnectDialog != null) {
            if (mConnectDialog.isShowing()) {
                mConnectDialog.clearInput();
            } else {
                mConnectDialog = null;
            }

            Toast.makeText(mContext, R.string.password_error, Toast.LENGTH_SHORT).show();

        } else if (mSavedDialog != null && mSavedDialog.isShowing()) {
            Toast.makeText(mContext, R.string.password_error, Toast.LENGTH_SHORT).show();
            mSavedDialog.dismiss();
            mSavedDialog = null;
        }
    }

    @Override
    public int getItemCount() {
        return mScanResultList != null ? mScanResultList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, inflated in onCreateViewHolder.
        return VIEW_TYPE_NORMAL;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImgWifiSign;
        private ImageView mImgWifiLock;
        private TextView mTvWifiName;

        public ViewHolder(View itemView) {
            super(itemView);
            mImgWifiSign = itemView.findViewById(R.id.img_wifi_sign);
            mImgWifiLock = itemView.findViewById(R.id.img_wifi_lock);
            mTvWifiName = itemView.findViewById(R.id.tv_wifi_name);
        }
    }

}
