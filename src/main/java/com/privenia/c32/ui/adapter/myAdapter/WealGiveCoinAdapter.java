/*
 * Reward list of interaction tasks whose action button hands the row's InteractConfigBean to the
 * listener set through setOnClickListener.
 */
package com.privenia.c32.ui.adapter.myAdapter;

import android.content.Context;

import com.privenia.c32.bean.WealBean;

public final class WealGiveCoinAdapter extends WealAdapter<WealBean.InteractConfigBean> {

    public interface OnClickListener {

        void onAction(WealBean.InteractConfigBean coinConfigBean);
    }

    private OnClickListener mListener;

    public WealGiveCoinAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAction(WealBean.InteractConfigBean item) {
        // Called without a null check, so a listener must be set before the first tap.
        mListener.onAction(item);
    }
}
