/*
 * Holds the query token returned for the store service.
 */
package com.elmetra.recommenderlib.domain;

import java.io.Serializable;

public class StoreTokenBean implements Serializable{
    public String queryToken;
}
