package com.privenia.c32.utils;

import android.text.TextUtils;

import com.privenia.c32.common.MyApplication;
import com.privenia.c32.jsReader.utils.ToastUtils;
import com.privenia.c32.ui.activity.my.MyLoginActivity;

public final class RouteUtil {
    /**
     * Sends the user to the login screen from the application context, first toasting the server's
     * tip when it is non-empty; HttpCallback calls this for code 700.
     */
    public static void forwardLoginInvalid(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.show(tip);
        }
        MyLoginActivity.start(MyApplication.getInstance());
    }
}
