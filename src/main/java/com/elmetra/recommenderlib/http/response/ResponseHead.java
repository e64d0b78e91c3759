/*
 * Response header block; on failure BaseObserver reports its code and resultdesc.
 */
package com.elmetra.recommenderlib.http.response;

public class ResponseHead {
    public String code;
    public String command;
    public String version;
    public String resultdesc;
    public String cache_allowed_until;
    public String records;
    public String createtime;
}
