/*
 * Gson model carrying a single times count, 0 when the JSON omits it.
 */
package com.privenia.c32.bean;

public class WealAdBean {
    private int times;

    public int getTimes() {
        return times;
    }
}
