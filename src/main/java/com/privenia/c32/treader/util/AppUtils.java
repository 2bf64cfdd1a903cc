package com.privenia.c32.treader.util;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public final class AppUtils {

    /**
     * 登录后 MMKV 中存有 token
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("token"));
    }
}
