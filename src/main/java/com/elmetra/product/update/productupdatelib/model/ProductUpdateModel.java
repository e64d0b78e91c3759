/*
 * A read-only holder with no setters; Gson fills its fields by name from the data object of the
 * server's JSON answer.
 */
package com.elmetra.product.update.productupdatelib.model;

/**
 * A version of the product offered by the update server.
 */
public class ProductUpdateModel {
    private int versionNum;
    private String versionName;
    /**
     * Kept as the raw number the server sends.
     */
    private int isForceUpdate;
    private String downloadUrl;
    /**
     * The package size as the server reports it.
     */
    private long clientSize;

    public int getVersionNum() {
        return versionNum;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getClientSize() {
        return clientSize;
    }

    /**
     * Lists every field, for logs.
     */
    @Override
    public String toString() {
        return "ProductUpdateModel{versionNum=" + versionNum + ", versionName=" + versionName
                + ", isForceUpdate=" + isForceUpdate + ", downloadUrl=" + downloadUrl
                + ", clientSize=" + clientSize + "}";
    }
}
