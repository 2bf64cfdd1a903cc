/*
 * Dialog shown after signing in, displaying the coins earned and a button offering a further
 * reward for watching a video. Tapping the button hands the value from setReward to the callback,
 * then closes the dialog. The callback is called without a check, so set it before showing.
 */
package com.privenia.c32.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.privenia.c32.R;

public final class SignSuccessDialog extends Dialog {

    public interface DialogCallBack {

        void onActionClick(String value);
    }

    private final TextView mShuDou;
    private final TextView mAction;
    private DialogCallBack mCallBack;
    private String mReward;

    private SignSuccessDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_sign_success);
        mShuDou = findViewById(R.id.tv_shudou);
        mAction = findViewById(R.id.btn_action);
        mAction.setOnClickListener(v -> {
            mCallBack.onActionClick(mReward);
            dismiss();
        });
    }

    public static SignSuccessDialog getMyDialog(Activity activity) {
        return new SignSuccessDialog(activity);
    }

    public void setDialogCallBack(DialogCallBack callBack) {
        mCallBack = callBack;
    }

    public void setShuDou(String coin) {
        mShuDou.setText("签到成功 +" + coin);
    }

    public void setReward(String coin) {
        mReward = coin;
        mAction.setText("看视频再领" + coin);
    }
}
