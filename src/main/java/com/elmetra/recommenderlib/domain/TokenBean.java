/*
 * Device token data: device id, expiry and separate HTTP and HTTPS tokens.
 */
package com.elmetra.recommenderlib.domain;

import java.io.Serializable;

public class TokenBean implements Serializable {


    public String mandevid;
    public String valid_until;
    public String httpsusertoken;
    public String httpusertoken;
}
