/*
 * A supplier record with id, name, logo, poster and content type.
 */
package com.elmetra.recommenderlib.domain;

import java.io.Serializable;

public class Suppliers implements Serializable{

    public String supplierid;
    public String name;
    public String supplierlogo;
    public String supplierposter;
    public String contenttype;
}
