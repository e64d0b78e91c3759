/*
 * One URL value paired with its type.
 */
package com.elmetra.recommenderlib.domain;

import java.io.Serializable;

public class UrlsBean implements Serializable{


    public String value;
    public String type;
}
