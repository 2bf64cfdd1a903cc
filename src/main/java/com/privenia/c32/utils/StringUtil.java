/*
 * Parses an int, returning 0 for null, empty or non-numeric text such as "12a".
 */
package com.privenia.c32.utils;

public final class StringUtil {
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
