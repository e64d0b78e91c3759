/*
 * Detail record of one item, built from localized titles, an image, suppliers and URLs.
 */
package com.elmetra.recommenderlib.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DetailBean implements Serializable{

    public TitleBean title;
    public TitleBean subtitle;
    public String view;
    public String clid;
    public ImageBean image;
    public TitleBean description;
    public TitleBean summary;
    public List<SuppliersBean> suppliers;
    /**
     * The JSON key matches the field name.
     */
    @SerializedName("urls")
    public List<UrlsBean> urls;
}
