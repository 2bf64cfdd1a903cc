/*
 * Application entry point that publishes itself as a static instance for helpers without a
 * Context. It then starts MMKV storage and points HttpClient at the host_url resource, and both
 * must be ready before any token read or request.
 */
package com.privenia.c32.common;

import android.app.Application;

import com.privenia.c32.R;
import com.privenia.c32.http.HttpClient;
import com.tencent.mmkv.MMKV;

public final class MyApplication extends Application {

    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        MMKV.initialize(this);
        HttpClient.getInstance().init(getString(R.string.host_url));
    }
}
