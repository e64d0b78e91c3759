/*
 * Holds a numeric storage size value together with its unit suffix string.
 */
package com.elmetra.smart.tv.model.bean;

/**
 *  存储大小
 */

public class StorageSize {

    public String suffix;
    public float value;

}
