/*
 * Search result with total count, search type and item list.
 */
package com.elmetra.recommenderlib.domain;

import java.io.Serializable;
import java.util.List;

public class SearchBean implements Serializable{


    public int total;
    public String searchtype;
    public List<SearchItemBean> items;

}
