/*
 * Runs the login screen, which offers password login, SMS-code login and QQ or WeChat login
 * through UmengClient. initView wires the countdown button, the phone watcher and the mode tabs,
 * and asks Constants for a ConfigBean that fills both the protocol links and the third-party mode
 * list. Password and code logins post the phone number, read the first data element as a
 * UserInfoBean, store token and uid in MMKV, then fetch user_info and finish. Third-party login
 * goes thirdLogin(type) → UmengClient.login → onSucceed → thirdLogin(data) → getThirdUserInfo,
 * which either stores the user and finishes or opens BindPhoneActivity and waits for a
 * BindPhoneEvent. isAccountLogin is written by changeMode and read when the login button is
 * pressed.
 */
package com.privenia.c32.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jiusen.umeng.Platform;
import com.jiusen.umeng.UmengClient;
import com.jiusen.umeng.UmengLogin;
import com.privenia.base.BaseAdapter;
import com.privenia.c32.Constants;
import com.privenia.c32.R;
import com.privenia.c32.aop.DebugLog;
import com.privenia.c32.aop.SingleClick;
import com.privenia.c32.bean.ConfigBean;
import com.privenia.c32.bean.MobBean;
import com.privenia.c32.bean.UserBean;
import com.privenia.c32.bean.UserInfoBean;
import com.privenia.c32.common.MyActivity;
import com.privenia.c32.event.BindPhoneEvent;
import com.privenia.c32.helper.InputTextHelper;
import com.privenia.c32.http.HttpCallback;
import com.privenia.c32.http.HttpClient;
import com.privenia.c32.interfaces.CommonCallback;
import com.privenia.c32.jpush.PushUtil;
import com.privenia.c32.jsReader.utils.ToastUtils;
import com.privenia.c32.other.KeyboardWatcher;
import com.privenia.c32.treader.db.MyUserBean;
import com.privenia.c32.ui.adapter.LoginModeAdapter;
import com.privenia.widget.layout.WrapRecyclerView;
import com.privenia.widget.view.CountdownView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面
 */
public final class MyLoginActivity extends MyActivity implements UmengLogin.OnLoginListener, KeyboardWatcher.SoftKeyboardStateListener {

    private static final String TAG = "MyLoginActivity";
    /**
     * True means password mode and false means SMS-code mode; changeMode is the only writer, and
     * the btn_login branch of onClick picks its endpoint from it.
     */
    boolean isAccountLogin = true;

    @BindView(R.id.cv_countdown)
    CountdownView mCountdownView;

    @BindView(R.id.login_account)
    TextView mLoginAccount;

    @BindView(R.id.login_code)
    TextView mLoginCode;

    @BindView(R.id.btn_login)
    TextView mLoginBtn;

    @BindView(R.id.tv_protocol)
    TextView mProtocol;

    @BindView(R.id.et_code)
    EditText mEtCode;

    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @BindView(R.id.select_protocol_action)
    CheckBox selectProtocol;

    @BindView(R.id.et_psw)
    EditText mEtPsw;

    @BindView(R.id.ll_code)
    LinearLayout mLLCode;
    @BindView(R.id.rv_login_mode)
    WrapRecyclerView mModeRecycleView;

    LoginModeAdapter mLoginAdapter;

    /**
     * Filled by getLoginMode; the adapter's click position indexes straight into this list, so it
     * must hold the same items, in the same order, as the adapter's data.
     */
    List<MobBean> mModeList = new ArrayList<>();

    /**
     * Stays null until the getConfig callback gets a non-null bean; the protocol span click
     * handlers read it, and they exist only after it is set.
     */
    ConfigBean mConfigBean;
    /**
     * Default MMKV store shared by both login paths under the keys "token", "uid" and "userInfo".
     */
    private MMKV mmkv = MMKV.defaultMMKV();

    @DebugLog
    public static void start(Context context) {
        Intent intent = new Intent(context, MyLoginActivity.class);
        // NEW_TASK lets callers start this screen from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_my;
    }

    @Override
    protected void initView() {
        // The send-code button stays disabled until the phone field holds exactly 11 characters.
        mCountdownView.setEnabled(false);
        mCountdownView.setTimeListener(new CountdownView.OnTimeListener() {
            @Override
            public void time(int hasTime) {

            }

            @Override
            public void stop() {
                // While the countdown runs, the text watcher skips its check, so the enabled state
                // is worked out again here from the current phone text once timing stops.
                String phone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    mCountdownView.setEnabled(false);
                } else {
                    mCountdownView.setEnabled(true);
                }
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Returning here keeps the button as the running countdown set it, so editing the
                // number cannot re-enable it early.
                if (mCountdownView.isTiming) {
                    return;
                }
                // Only the length is checked, not the characters: a 10-character entry disables
                // the button and any 11-character entry enables it.
                if (TextUtils.isEmpty(charSequence) || charSequence.toString().length() != 11) {
                    mCountdownView.setEnabled(false);
                } else {
                    mCountdownView.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        setOnClickListener(R.id.login_account, R.id.login_code, R.id.cv_countdown, R.id.btn_login, R.id.btn_forget_psw, R.id.btn_register);
        // The screen opens in password mode, which also builds the first InputTextHelper for the
        // login button.
        changeMode(true);
        getConfig();
        // initLoginMode must run before getLoginMode, because the getLoginMode callback calls
        // setData on mLoginAdapter, which initLoginMode creates.
        initLoginMode();
        getLoginMode();

        // Registration lets onEvent receive the BindPhoneEvent that ends the third-party binding
        // flow.
        EventBus.getDefault().register(this);
    }

    /**
     * Returns Build.BRAND in lower case, or an empty string when the brand is empty or reading it
     * throws.
     */
    private static String getBrand() {
        try {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                return brand.toLowerCase();
            }
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * 初始化三方登录模式
     */
    private void initLoginMode() {
        this.mLoginAdapter = new LoginModeAdapter(this);
        // Lays out the third-party buttons in a vertical grid two columns wide, so the QQ and
        // WeChat entries share one row.
        mModeRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        mLoginAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // The item's type is "qq" or "wx", which thirdLogin(String) maps to a Platform.
                thirdLogin(mModeList.get(position).getType());
            }
        });
        mModeRecycleView.setAdapter(mLoginAdapter);

    }

    private void getLoginMode() {
        Constants.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean bean) {
                // A non-null config appends the QQ entry and then the WeChat entry. The list is
                // never cleared, so each call adds two more.
                if (bean != null) {
                    MobBean result = new MobBean();
                    result.setIcon1(R.mipmap.icon_login_qq);
                    result.setName("QQ一键登录");
                    result.setType("qq");
                    mModeList.add(result);
                    result = new MobBean();
                    result.setIcon1(R.mipmap.icon_wx_login);
                    result.setName("微信一键登录");
                    result.setType("wx");
                    mModeList.add(result);
                }
                // setData runs even when the config is null, which hands the adapter the list as
                // it stands, empty on the first call.
                mLoginAdapter.setData(mModeList);
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void getConfig() {
        Constants.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean bean) {
                // On a null bean mConfigBean stays null and the protocol view is left as the
                // layout set it.
                if (bean != null) {
                    mConfigBean = bean;
                    setProtocolView();
                }
            }
        });
    }

    @Override
    public boolean isSwipeEnable() {
        return false;
    }

    @Override
    public void onRightClick(View view) {

    }

    private void setProtocolView() {
        // In this 20-character text, indices 11–15 cover 用户协议 and 16–20 cover 隐私政策. The span ends
        // below are exclusive, so each span covers exactly four characters.
        SpannableString spannable = new SpannableString(
                "登录视为您已阅读并同意用户协议和隐私政策");
        spannable.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the linked words with colorButtonDefault instead of the default link
                // colour.
                ds.setColor(getColor(R.color.colorButtonDefault));
            }

            @Override
            public void onClick(View widget) {
                // Opens the user_agreement address from the config in WebViewActivity, titled
                // 用户协议.
                WebViewActivity.forward(getContext(), mConfigBean.getUser_agreement(), "用户协议", false);
            }
        }, 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.colorButtonDefault));
            }

            @Override
            public void onClick(View widget) {
                // Opens the user_terms address from the config, titled 隐私政策.
                WebViewActivity.forward(getContext(), mConfigBean.getUser_terms(), "隐私政策", false);
            }
        }, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mProtocol.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        mProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void changeMode(boolean isAccount) {

        // The active tab is drawn at size 24 in colorText2 and the inactive one at 18 in
        // colorText.
        isAccountLogin = isAccount;
        if (isAccount) {
            mLoginAccount.setTextSize(24);
            mLoginAccount.setTextColor(getColor(R.color.colorText2));
            mLoginCode.setTextSize(18);
            mLoginCode.setTextColor(getColor(R.color.colorText));
            mEtPsw.setVisibility(View.VISIBLE);
            mLLCode.setVisibility(View.GONE);
        } else {
            mLoginCode.setTextSize(24);
            mLoginCode.setTextColor(getColor(R.color.colorText2));
            mLoginAccount.setTextSize(18);
            mLoginAccount.setTextColor(getColor(R.color.colorText));
            mEtPsw.setVisibility(View.GONE);
            mLLCode.setVisibility(View.VISIBLE);

        }
        // Rebuilt on each mode switch so the login button watches the phone plus whichever second
        // field is shown. For example, in password mode an 11-character phone with a 5-character
        // password keeps it disabled and a 6-character one enables it, while code mode needs any
        // non-empty code.
        InputTextHelper.with(this)
                .addView(mEtPhone)
                .addView(isAccount ? mEtPsw : mEtCode)
                .setMain(mLoginBtn)
                .setListener(helper -> (isAccount && mEtPhone.getText().toString().length() == 11 && mEtPsw.getText().toString().length() >= 6) ||
                        (!isAccount && mEtPhone.getText().toString().length() == 11 && !mEtCode.getText().toString().isEmpty()))
                .build();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_account:
                changeMode(true);
                break;
            case R.id.login_code:
                changeMode(false);
                break;
            case R.id.btn_register:
                // Register opens MyRegisterActivity with 1 and forgot-password opens it with 2.
                MyRegisterActivity.start(this, 1);
                break;
            case R.id.btn_forget_psw:
                MyRegisterActivity.start(this, 2);
                break;
            case R.id.cv_countdown:
                if (mEtPhone.getText().toString().length() != 11) {
                    toast(R.string.common_phone_input_error);
                    return;
                }

                // The countdown starts before the SMS request is sent and whatever its outcome, so
                // the button stays locked even if sending fails.
                mCountdownView.start();
                // The "quick_login" SMS type goes with the quick_login endpoint used by code-mode
                // login below.
                HttpClient.getInstance().post("common/sms_send", "common/sms_send")
                        .params("mobile", mEtPhone.getText().toString())
                        .params("type", "quick_login").execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String message, String[] data) {
                        // Only the success path is handled here, and it shows the server's message
                        // text.
                        ToastUtils.show(message);
                    }
                });
                break;
            case R.id.btn_login:
                // The protocol checkbox is checked before the phone length, so an unchecked box
                // always shows the protocol prompt first.
                if (!selectProtocol.isChecked()) {
                    toast("请阅读用户协议与隐私政策");
                    return;
                }
                if (mEtPhone.getText().toString().length() != 11) {
                    toast(R.string.common_phone_input_error);
                    return;
                }

                if (isAccountLogin) {
                    HttpClient.getInstance().post("pwd_login", "pwd_login")
                            .isMultipart(true)
                            .params("phone", mEtPhone.getText().toString())
                            .params("password", mEtPsw.getText().toString())
                            .params("pushid", PushUtil.getInstance().getPushID())
                            .execute(new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String message, String[] data) {
                                    // The first data element is the JSON token payload that
                                    // getUserInfo parses.
                                    getUserInfo(data[0]);
                                }
                            });
                } else {
                    HttpClient.getInstance().post("quick_login", "quick_login")
                            .isMultipart(true)
                            .params("phone", mEtPhone.getText().toString())
                            .params("code", mEtCode.getText().toString())
                            .params("pushid", PushUtil.getInstance().getPushID())
                            .params("source", "Android")
                            .execute(new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String message, String[] data) {
                                    getUserInfo(data[0]);
                                }
                            });
                }
                break;

        }
    }

    private void thirdLogin(String type) {
        // Third-party login needs the same protocol consent as the login button.
        if (!selectProtocol.isChecked()) {
            toast("请阅读用户协议与隐私政策");
            return;
        }
        Platform platform = null;
        switch (type) {
            case "qq":
                platform = Platform.QQ;
                break;
            case "wx":
                platform = Platform.WECHAT;
                break;
            default:
                // Any type other than "qq" or "wx" throws instead of starting a login.
                throw new IllegalStateException("are you ok?");
        }
        // The result comes back through this activity's onSucceed, onError or onCancel, once
        // onActivityResult has handed the SDK its result.
        UmengClient.login(this, platform, this);

    }

    final void getUserInfo(String json) {
        UserInfoBean userInfoBean = new Gson().fromJson(json, UserInfoBean.class);
        // Token type and access token are joined with no separator; "Bearer " plus "abc" gives
        // "Bearer abc" only because the type carries its own trailing space.
        mmkv.encode("token", userInfoBean.getToken_type() + userInfoBean.getAccess_token());
        mmkv.encode("uid", String.valueOf(userInfoBean.getId()));
        // Token and uid are stored before user_info is requested, and the screen closes only when
        // that request succeeds.
        HttpClient.getInstance().get("user_info", "user_info")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String message, String[] data) {

                        UserBean user = new Gson().fromJson(data[0], UserBean.class);
                        // The user goes both into Constants and into MMKV under "userInfo".
                        Constants.getInstance().setUser(user);
                        mmkv.encode("userInfo", user);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UmengClient needs the activity result forwarded here, or the platform login never
        // reports back.
        UmengClient.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onSucceed(Platform platform, UmengLogin.LoginData data) {
        // The server's type names differ from the mode list: WeChat is sent as "weixin", not "wx".
        // Any other platform leaves the type as the SDK set it.
        switch (platform) {
            case QQ:
                data.setType("qq");
                break;
            case WECHAT:
                data.setType("weixin");
                break;
        }
        thirdLogin(data);
    }

    private void thirdLogin(UmengLogin.LoginData data) {
        // The platform id is sent as both openid and uuid. Gender is 1 when isMan is true and 2
        // otherwise.
        HttpClient.getInstance().post("login_by_third", "login_by_third")
                .isMultipart(true)
                .params("type", data.getType())
                .params("openid", data.getId())
                .params("uuid", data.getId())
                .params("nickname", data.getName())
                .params("avatar", data.getAvatar())
                .params("gender", data.isMan() ? 1 : 2)
                .params("pushid", PushUtil.getInstance().getPushID())
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String message, String[] data1) {
                        // The platform id is passed on so that an unregistered account can be
                        // bound to a phone with it.
                        getThirdUserInfo(data1[0], data.getId());
                    }
                });
    }

    private void getThirdUserInfo(String json, String openId) {
        UserBean userBean = new Gson().fromJson(json, UserBean.class);
        // An unregistered value of "1" opens BindPhoneActivity and leaves this screen open.
        // Otherwise the same three MMKV keys as in getUserInfo are stored and the screen closes,
        // without a user_info request or Constants.setUser.
        if (userBean.getUnregistered().equals("1")) {
            BindPhoneActivity.start(getContext(), openId);
        } else {
            mmkv.encode("token", userBean.getToken_type() + userBean.getAccess_token());
            mmkv.encode("uid", String.valueOf(userBean.getId()));
            mmkv.encode("userInfo", userBean);
            finish();
        }
    }

    /**
     * Runs on the main thread and closes this screen once phone binding reports completion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindPhoneEvent event) {
        finish();
    }

    @Override
    public void onError(Platform platform, Throwable throwable) {
        // Shows the throwable's message after the prefix 第三方登录出错.
        toast("第三方登录出错：" + throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform) {
        toast("取消第三方登录");
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {

    }

    @Override
    public void onSoftKeyboardClosed() {

    }

    private void saveUser(MyUserBean userBean) {
    }
}
