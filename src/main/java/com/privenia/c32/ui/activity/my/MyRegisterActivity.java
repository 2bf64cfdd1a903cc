/*
 * Phone-and-code form shared by registration, password reset and, through BindPhoneActivity, phone
 * binding. The type extra picks the action: 1 or absent gives register, anything else gives
 * reset_pwd. That action serves both as the SMS type and as the submit endpoint. A click first
 * checks the phone, then either starts the countdown and requests an SMS code or builds a
 * multipart request and hands it to submit, which subclasses override.
 */
package com.privenia.c32.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.privenia.c32.R;
import com.privenia.c32.common.MyActivity;
import com.privenia.c32.http.HttpCallback;
import com.privenia.c32.http.HttpClient;
import com.privenia.c32.jsReader.utils.ToastUtils;
import com.privenia.widget.view.CountdownView;

public class MyRegisterActivity extends MyActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @BindView(R.id.et_code)
    EditText mEtCode;

    @BindView(R.id.et_psw)
    EditText mEtPsw;

    @BindView(R.id.cv_countdown)
    CountdownView mCountdownView;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MyRegisterActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // Uses getAction, which subclasses override, so BindPhoneActivity gets the reset title
        // here and then replaces it.
        setTitle(getAction().equals("register") ? "注册" : "找回密码");
        setOnClickListener(R.id.cv_countdown, R.id.btn_commit);
    }

    @Override
    protected void initData() {
    }

    protected String getAction() {
        return getIntent().getIntExtra("type", 1) == 1 ? "register" : "reset_pwd";
    }

    @Override
    public void onClick(View v) {
        String phone = mEtPhone.getText().toString();
        // Only the length is checked: exactly 11 characters, digits or not, before either button
        // does anything.
        if (phone.length() != 11) {
            toast(R.string.common_phone_input_error);
            return;
        }
        if (v.getId() == R.id.cv_countdown) {
            // The countdown starts before the request is sent, so it runs even if sending fails.
            mCountdownView.start();
            HttpClient.getInstance().post("common/sms_send", "common/sms_send")
                    .params("mobile", phone)
                    .params("type", getAction()).execute(new HttpCallback() {
                @Override
                public void onSuccess(int code, String message, String[] data) {
                    ToastUtils.show(message);
                }
            });
        } else {
            // The action doubles as the endpoint path, so register or reset_pwd is appended
            // directly to the base URL.
            submit(HttpClient.getInstance().post(getAction(), getAction())
                    .isMultipart(true)
                    .params("phone", phone)
                    .params("code", mEtCode.getText().toString()));
        }
    }

    protected void submit(HttpClient.HttpRequest request) {
        request.params("password", mEtPsw.getText().toString()).execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String[] data) {
                ToastUtils.show(message);
                finish();
            }
        });
    }
}
