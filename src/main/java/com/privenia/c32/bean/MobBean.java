/*
 * Mutable row model for LoginModeAdapter: name becomes the row text and icon1 a drawable resource
 * id shown above it. type is carried along but not read there.
 */
package com.privenia.c32.bean;
public class MobBean {

    private int icon1;
    private String name;
    private String type;

    public int getIcon1() {
        return icon1;
    }

    public void setIcon1(int icon1) {
        this.icon1 = icon1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
