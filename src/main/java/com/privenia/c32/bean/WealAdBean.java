package com.privenia.c32.bean;

public class WealAdBean {

    /**
     * 今日还能看视频领奖励的次数
     */
    private int times;

    public int getTimes() {
        return times;
    }
}
