/*
 * Holder for two storage figures, total and free, kept as longs.
 */
package com.elmetra.smart.tv.model.bean;

public class SDCardInfo {
    public long total;
    public long free;
}
