package com.elmetra.product.update.productupdatelib.model;

/**
 * The update server's answer; data is null when there is nothing newer.
 */
public class BaseDataResponse<T> {
    public T data;
}
