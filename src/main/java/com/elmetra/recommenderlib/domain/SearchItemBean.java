/*
 * One search hit covering both media and app fields: titles, pictures, package, file path,
 * version, icons and category.
 */
package com.elmetra.recommenderlib.domain;

import java.io.Serializable;
import java.util.List;

public class SearchItemBean implements Serializable {


    public String id;
    public String uuid;
    public String title;
    public String url;
    public String type;
    public String sort;
    public String piclay;
    public String picstand;
    public String picsquare;
    public String applicationRecURI;
    public String pkg;
    public String filePath;
    public String versionCode;
    public List<IconsBean> icons;
    public String categoryName;
    public String createTime;
    public String installed;
    /**
     * Unlike the string fields around them, isAdult and isLock are ints, so a missing value in the
     * input reads as 0.
     */
    public int isAdult;
    public int isLock;

    public String level;
    public String link;
    public String thirdid;
    public String packagename;
    public String appId;

}
