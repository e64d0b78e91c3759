/*
 * Serializable description of an input source: a drawable resource id, a source id, a display name
 * and a check id, each with a plain getter and setter.
 */
package com.elmetra.smart.tv.entity;

import java.io.Serializable;

public class SourceBean implements Serializable{
    private int sourceDrawable;
    /**
     * HomeChildEvent passes this value as the inputSrc extra when it starts the TV player intent.
     */
    private int sourceId;
    private String sourceName;
    private int checkId;

    public int getCheckId() {
        return checkId;
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }

    public void setSourceDrawable(int sourceDrawable) {
        this.sourceDrawable = sourceDrawable;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getSourceDrawable() {
        return sourceDrawable;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }
}
