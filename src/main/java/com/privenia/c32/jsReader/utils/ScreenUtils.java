/*
 * Converts pixels to dp with the app's display density, rounding half up: 100 px at density 3
 * gives 33.3 + 0.5, so 33.
 */
package com.privenia.c32.jsReader.utils;

import android.util.DisplayMetrics;

import com.privenia.c32.common.MyApplication;

public final class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics() {
        return MyApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int pxToDp(int px) {
        return (int) (px / getDisplayMetrics().density + 0.5f);
    }
}
