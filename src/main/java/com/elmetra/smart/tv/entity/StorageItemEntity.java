/*
 * A storage volume whose path is fixed at creation. Its mount state and removability start as null
 * and false until they are set.
 */
package com.elmetra.smart.tv.entity;

/**
 * A storage volume: its path, its mount state and whether it can be removed.
 */
public class StorageItemEntity {
    private final String uri;
    /**
     * Kept as whatever string the caller supplies.
     */
    private String state;
    private boolean removeable;

    public StorageItemEntity(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isRemoveable() {
        return removeable;
    }

    public void setRemoveable(boolean removeable) {
        this.removeable = removeable;
    }

    /**
     * Lists all three fields, for logs.
     */
    @Override
    public String toString() {
        return "StorageItemEntity{uri=" + uri + ", state=" + state + ", removeable=" + removeable + "}";
    }
}
