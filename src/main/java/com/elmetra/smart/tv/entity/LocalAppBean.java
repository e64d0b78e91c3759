/*
 * A Serializable holder for an app's name, package and version; the version fields have setters
 * only.
 */
package com.elmetra.smart.tv.entity;

import java.io.Serializable;

/**
 * An installed app as the apps row shows and saves it.
 */
public class LocalAppBean implements Serializable {
    private String appName;
    private String packageName;
    private String versionName;
    /**
     * A string, not an int, so it must be set already converted.
     */
    private String versionCode;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * The package name identifies the app, for launching it and for matching package events.
     */
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
