/*
 * Reuses the register screen to bind a phone number to the account named by the openid extra. It
 * hides the password field and posts phone, code and openid to bind_phone. On success it stores
 * the returned token, uid and user, posts BindPhoneEvent and closes.
 */
package com.privenia.c32.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.privenia.c32.bean.UserBean;
import com.privenia.c32.event.BindPhoneEvent;
import com.privenia.c32.http.HttpCallback;
import com.privenia.c32.http.HttpClient;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

public final class BindPhoneActivity extends MyRegisterActivity {

    public static void start(Context context, String openId) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("openid", openId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("绑定手机号");
        // The superclass onCreate bound mEtPsw before initView, so it can be hidden here; this
        // submit never sends a password.
        mEtPsw.setVisibility(View.GONE);
    }

    @Override
    protected String getAction() {
        return "bind_phone";
    }

    @Override
    protected void submit(HttpClient.HttpRequest request) {
        request.params("openid", getIntent().getStringExtra("openid")).execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String[] data) {
                UserBean user = new Gson().fromJson(data[0], UserBean.class);
                MMKV mmkv = MMKV.defaultMMKV();
                // token_type and access_token are joined with nothing between, giving the exact
                // string HttpClient later sends as Authorization.
                mmkv.encode("token", user.getToken_type() + user.getAccess_token());
                mmkv.encode("uid", String.valueOf(user.getId()));
                mmkv.encode("userInfo", user);
                EventBus.getDefault().post(new BindPhoneEvent());
                finish();
            }
        });
    }
}
