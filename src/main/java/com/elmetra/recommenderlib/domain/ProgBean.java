/*
 * A programme item with title, image and suppliers.
 */
package com.elmetra.recommenderlib.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProgBean implements Serializable{
    public String clid;
    public String view;
    @SerializedName("title")
    public TitleBean title;
    @SerializedName("image")
    public ImageBean image;
    /**
     * One supplier is held under "supplier" and a list of suppliers under "suppliers", as two
     * separate fields.
     */
    @SerializedName("supplier")
    public SuppliersBean supplier;
    public long publishTime;
    public List<SuppliersBean> suppliers;

}
