/*
 * Process-wide holder for the server config and the current user, created on the first getInstance
 * call. getConfig fetches common/config once and caches the parsed ConfigBean. isAd and
 * getCoinName read that cache, falling back to false and an empty string until a fetch has
 * succeeded.
 */
package com.privenia.c32;

import com.google.gson.Gson;
import com.privenia.c32.bean.ConfigBean;
import com.privenia.c32.bean.UserBean;
import com.privenia.c32.http.HttpCallback;
import com.privenia.c32.http.HttpClient;
import com.privenia.c32.interfaces.CommonCallback;

public final class Constants {

    static Constants sInstance;

    private ConfigBean mConfig;
    private UserBean mUser;

    public static Constants getInstance() {
        if (sInstance == null) {
            sInstance = new Constants();
        }
        return sInstance;
    }

    public void getConfig(CommonCallback<ConfigBean> callback) {
        // Later calls are answered at once from the cache; until the first response arrives, each
        // call starts its own request.
        if (mConfig != null) {
            callback.callback(mConfig);
            return;
        }
        HttpClient.getInstance().get("common/config", "common/config").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] data) {
                // Runs on the main thread because HttpCallback posts onSuccess there; data[0] is
                // the JSON text of the first data element.
                mConfig = new Gson().fromJson(data[0], ConfigBean.class);
                callback.callback(mConfig);
            }
        });
    }

    public boolean isAd() {
        return mConfig != null && mConfig.getIs_ad() == 1;
    }

    public String getCoinName() {
        return mConfig == null ? "" : mConfig.getCoin_name();
    }

    public void setUser(UserBean user) {
        mUser = user;
    }
}
