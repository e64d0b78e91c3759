/*
 * A typed wrapper: records count, content type names and a generic prog payload.
 */
package com.elmetra.recommenderlib.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProgsBean<T> implements Serializable{

    public int records;
    public String contenttype;
    public String typename;
    @SerializedName("prog")
    public T prog;
}
