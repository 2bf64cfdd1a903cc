package com.privenia.c32.utils;

public final class StringUtil {

    /**
     * 不是数字时返回 0
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
