/*
 * Generic response envelope; BaseObserver delivers the first non-null of its seven T fields.
 */
package com.elmetra.recommenderlib.http.response;

public class BaseResponse<T> {
    public String timestemp;
    public String error;
    public String message;
    public ResponseHead header;
    public T content;
    public T tokens;
    public T suppliers;
    public T prog;
    public T datas;
    public T ranks;
    public T progs;
}
