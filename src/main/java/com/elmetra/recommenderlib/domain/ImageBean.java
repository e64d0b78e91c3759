/*
 * Image reference with value, type and uuid.
 */
package com.elmetra.recommenderlib.domain;

import java.io.Serializable;

public class ImageBean implements Serializable{
    public String value;
    public String type;
    public String uuid;
}
