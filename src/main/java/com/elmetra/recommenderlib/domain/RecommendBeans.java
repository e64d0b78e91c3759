/*
 * One recommended slot, holding channel, content, media URLs and app identifiers. All values are
 * kept as strings, numeric ids included.
 */
package com.elmetra.recommenderlib.domain;

import java.io.Serializable;

public class RecommendBeans implements Serializable{

    public String channelId;
    public String recommendType;
    public String recommendContent;
    public String coverUrl;
    public String playUrl;
    public String pictureUrl;
    public String appId;
    public String appVersionId;
    public String appLink;
    public String playId;
    public String packageName;
    public String videoUrl;
    public String sourceId;

}
