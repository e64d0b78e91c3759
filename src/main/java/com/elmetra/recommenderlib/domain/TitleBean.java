/*
 * A localized text value with language and type.
 */
package com.elmetra.recommenderlib.domain;

import java.io.Serializable;

public class TitleBean implements Serializable{
    public String value;
    public String lang;
    public String type;
}
