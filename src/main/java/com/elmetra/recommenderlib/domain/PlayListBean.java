/*
 * A PlayBean that nests child entries, forming a one-level tree.
 */
package com.elmetra.recommenderlib.domain;

import java.util.List;

public class PlayListBean extends PlayBean {


    public List<PlayBean> children;

}
