/*
 * Gson-filled config from common/config; Constants uses coin_name for ad rewards and treats is_ad
 * == 1 as ads enabled.
 */
package com.privenia.c32.bean;

public class ConfigBean {

    private String user_agreement;
    private String user_terms;
    private String coin_name;
    private int is_ad;

    public String getUser_agreement() {
        return user_agreement;
    }

    public String getUser_terms() {
        return user_terms;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public int getIs_ad() {
        return is_ad;
    }
}
