/*
 * Shared accessor for this device's push registration id, read from the push SDK with the
 * application context, so MyApplication must already exist.
 */
package com.privenia.c32.jpush;

import cn.jpush.android.api.JPushInterface;

import com.privenia.c32.common.MyApplication;

public final class PushUtil {

    private static final PushUtil INSTANCE = new PushUtil();

    public static PushUtil getInstance() {
        return INSTANCE;
    }

    public String getPushID() {
        return JPushInterface.getRegistrationID(MyApplication.getInstance());
    }
}
