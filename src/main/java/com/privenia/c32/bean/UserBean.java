/*
 * UserInfoBean plus an unregistered string; BindPhoneActivity parses it from the bind response.
 */
package com.privenia.c32.bean;

public class UserBean extends UserInfoBean {
    private String unregistered;

    public String getUnregistered() {
        return unregistered;
    }
}
