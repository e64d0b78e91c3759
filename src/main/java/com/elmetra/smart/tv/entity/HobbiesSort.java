/*
 * Serializable holder whose single public flag records whether sort mode is on.
 */
package com.elmetra.smart.tv.entity;

import java.io.Serializable;

public class HobbiesSort implements Serializable {
    public boolean isSortMode;
}
