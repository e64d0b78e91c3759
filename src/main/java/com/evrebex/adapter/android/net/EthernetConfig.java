/*
 * Holds one Ethernet IP configuration behind the NetworkConfiguration interface. The configuration
 * starts out as a new empty IpConfiguration and can be replaced with set, load or fromParcelable.
 * save pushes the current configuration to the system EthernetManager. The parcelable methods pass
 * the same IpConfiguration object in and out.
 */
package com.evrebex.adapter.android.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.EthernetManager;
import android.net.IpConfiguration;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

/**
 * Represents the Ethernet configuration as a wrapper to {@link IpConfiguration}.
 */
class EthernetConfig implements NetworkConfiguration {

    private final String mName;
    private final EthernetManager mEthernetManager;
    private IpConfiguration mIpConfiguration;

    EthernetConfig(Context context) {
        // The printable name is fixed at construction and never changes afterwards.
        mName = "";
        mEthernetManager = (EthernetManager) context.getSystemService(Context.ETHERNET_SERVICE);
        this.mIpConfiguration = new IpConfiguration();
    }

    @Override
    public void setIpConfiguration(IpConfiguration mIpConfiguration) {
        this.mIpConfiguration = mIpConfiguration;
    }

    @Override
    public IpConfiguration getIpConfiguration() {
        return mIpConfiguration;
    }

    @Override
    public void save(WifiManager.ActionListener listener) {
        // Success is reported as soon as the configuration has been handed to the manager, and
        // onFailure is never called from here.
        mEthernetManager.setConfiguration(mIpConfiguration);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void load() {
        // This replaces any locally set configuration with the manager's current one.
        mIpConfiguration = mEthernetManager.getConfiguration();
    }

    @Override
    public String getPrintableName() {
        return mName;
    }

    @Override
    public Parcelable toParcelable() {
        // The live field is returned itself, so changes made to it affect this config.
        return mIpConfiguration;
    }

    @Override
    public void fromParcelable(Parcelable parcelable) {
        // null fails the instanceof test too, so passing null also throws.
        if (!(parcelable instanceof IpConfiguration)) {
            throw new IllegalArgumentException("Invalid parcelable");
        }
        mIpConfiguration = (IpConfiguration) parcelable;
    }

    @Override
    public int getNetworkType() {
        return ConnectivityManager.TYPE_ETHERNET;
    }
}
