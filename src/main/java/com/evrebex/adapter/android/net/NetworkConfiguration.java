package com.evrebex.adapter.android.net;

import android.net.IpConfiguration;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

/**
 * A network configuration that can be marshalled to a Parcelable, restored from one, and saved
 * with a completion callback.
 */
public interface NetworkConfiguration {
    /**
     * Get the network type @return
     */
    public int getNetworkType();

    /**
     * Get a printable name for the network configuration. @return
     */
    public String getPrintableName();

    /**
     * Get the marshalled data.
     */
    public Parcelable toParcelable();
    
    /**
     * Save the configration
     * 
     * @param listener the callBack
     */
    public void save(WifiManager.ActionListener listener);

    /**
     * Restore from parcelable
     * @param source
     */
    public void fromParcelable(Parcelable source);

    /**
     * set ip configuration
     */
    public void setIpConfiguration(IpConfiguration ipConf);

    /**
     * get ip configuration
     */
    public IpConfiguration getIpConfiguration();
}
