/*
 * A recommendation template: id, template id and URL, plus its entry list.
 */
package com.elmetra.recommenderlib.domain;

import java.io.Serializable;
import java.util.List;

public class RecommendInfo implements Serializable {
    public String id;
    public String templateId;
    public String templateUrl;
    public List<RecommendBeans> jsonParam;

}
