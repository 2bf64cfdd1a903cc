package com.privenia.c32.bean;

public class UserBean extends UserInfoBean {

    /**
     * "1"：第三方账号还未绑定手机号
     */
    private String unregistered;

    public String getUnregistered() {
        return unregistered;
    }
}
