/*
 * Shows a short toast with the application context, so no Activity is needed; HttpCallback calls
 * it from the main thread.
 */
package com.privenia.c32.jsReader.utils;

import android.widget.Toast;

import com.privenia.c32.common.MyApplication;

public final class ToastUtils {

    public static void show(CharSequence text) {
        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
