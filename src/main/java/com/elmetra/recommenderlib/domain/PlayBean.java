/*
 * A playable entry with its title, URL, pictures and package name.
 */
package com.elmetra.recommenderlib.domain;

public class PlayBean {

    public String uuid;
    public String title;
    public String type;
    public String url;
    public String level;
    public String sort;
    public String piclay;
    public String picstand;
    public String picsquare;
    public String packagename;
    public String thirdid;

}
