/*
 * A ranking entry with id, name, image URL and content type.
 */
package com.elmetra.recommenderlib.domain;

import java.io.Serializable;

public class RanksBean implements Serializable{

    public String id;
    public String name;
    public String imageurl;
    public String contenttype;
}
