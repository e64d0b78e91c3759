package com.elmetra.smart.tv.entity;

import java.io.Serializable;

/**
 * Plain serializable holder of the product, category and channel ids, all kept as strings.
 */
public class Branch implements Serializable {
    public String Channel_Num;
    public String Device_Sum;
    public String Product_Sum;
}
