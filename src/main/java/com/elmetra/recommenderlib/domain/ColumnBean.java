/*
 * A column entry with id, name, sort value and column type.
 */
package com.elmetra.recommenderlib.domain;

import java.io.Serializable;

public class ColumnBean implements Serializable{

    public String id;
    public String name;
    public String sort;
    public String columnType;
}
