/*
 * Treats the user as logged in exactly when a non-empty token is stored in default MMKV.
 */
package com.privenia.c32.treader.util;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public final class AppUtils {
    public static boolean isLogin() {
        return !TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("token"));
    }
}
