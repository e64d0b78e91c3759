/*
 * Serializable pair of an integer action code and a package name, with plain getters and setters
 * over public fields.
 */
package com.elmetra.smart.tv.entity;

import java.io.Serializable;

public class PackageAction implements Serializable {

    public int doAction;
    public String packageName;

    public void setDoAction(int doAction) {
        this.doAction = doAction;
    }

    public int getDoAction() {
        return doAction;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
