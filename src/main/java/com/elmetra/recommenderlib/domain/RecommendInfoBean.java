/*
 * Generic wrapper carrying one recommendInfo payload of type T.
 */
package com.elmetra.recommenderlib.domain;

import java.io.Serializable;

public class RecommendInfoBean<T> implements Serializable{

    public T recommendInfo;

}
