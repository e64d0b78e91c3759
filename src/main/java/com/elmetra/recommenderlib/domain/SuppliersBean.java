/*
 * A supplier element with ids, names, image URL, package name and image. imageurl is a plain
 * string, while supplierimage is a structured ImageBean.
 */
package com.elmetra.recommenderlib.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SuppliersBean implements Serializable{

    public String supplierid;
    public String type;
    public String supplierelementid;
    public String suppliername;
    public String supplierelementtitle;
    public String imageurl;
    public String packagename;
    @SerializedName("supplierimage")
    public ImageBean supplierimage;
}
