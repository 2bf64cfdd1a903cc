/*
 * Gson model of auth data; BindPhoneActivity joins token_type and access_token into the stored
 * token and saves id as uid.
 */
package com.privenia.c32.bean;

public class UserInfoBean {

    private String token_type;
    private String access_token;
    private int id;

    public String getToken_type() {
        return token_type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public int getId() {
        return id;
    }
}
