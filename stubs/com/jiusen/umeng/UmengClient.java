/*
 * Stand-in for the third-party sign-in service: it signs in at once, with one identity per
 * platform, and answers through the listener on the main thread.
 */
package com.jiusen.umeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class UmengClient {

    public static void login(Activity activity, Platform platform, UmengLogin.OnLoginListener listener) {
        UmengLogin.LoginData data = new UmengLogin.LoginData();
        data.mId = platform.name().toLowerCase() + "_openid";
        data.mName = platform.name() + " user";
        new Handler(Looper.getMainLooper()).post(() -> listener.onSucceed(platform, data));
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
