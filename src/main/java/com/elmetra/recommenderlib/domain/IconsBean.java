/*
 * One icon entry with its URL and resolution.
 */
package com.elmetra.recommenderlib.domain;

import java.io.Serializable;

public class IconsBean implements Serializable{
    public String url;
    public String resolution;
}
