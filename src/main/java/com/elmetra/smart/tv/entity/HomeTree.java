/*
 * Serializable entry for a home-screen row that carries a group id, an untyped item payload and an
 * integer position. It is also its own Comparator, ordering entries by ascending position.
 */
package com.elmetra.smart.tv.entity;

import java.io.Serializable;
import java.util.Comparator;

public class HomeTree implements Serializable, Comparator<HomeTree> {

    /**
     * 首页分类目录实体类
     */

    private Object groupItem;
    private String groupId;
    private int positon;//定位item的真实存在的位置


    public HomeTree() {
    }

    public HomeTree(int position, String groupId, Object groupItem) {
        this.positon = position;
        this.groupId = groupId;
        this.groupItem = groupItem;
    }

    public Object getGroupItem() {
        return groupItem;
    }

    public void setGroupItem(Object groupItem) {
        this.groupItem = groupItem;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    @Override
    public int compare(HomeTree homeTree, HomeTree t1) {
        // Subtraction gives a negative result when the first position is smaller. For example,
        // positions 2 and 5 give -3, so the first entry sorts earlier.
        return homeTree.getPositon() - t1.getPositon();
    }
}
