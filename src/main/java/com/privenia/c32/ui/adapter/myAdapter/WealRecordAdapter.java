/*
 * Daily-reading reward list whose action button hands the row's DailyReadConfigBean to the
 * listener's read method.
 */
package com.privenia.c32.ui.adapter.myAdapter;

import android.content.Context;

import com.privenia.c32.bean.WealBean;

public final class WealRecordAdapter extends WealAdapter<WealBean.DailyReadConfigBean> {

    public interface OnClickListener {

        void read(WealBean.DailyReadConfigBean recordBean);
    }

    private OnClickListener mListener;

    public WealRecordAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAction(WealBean.DailyReadConfigBean item) {
        // Called without a null check, so a listener must be set before the first tap.
        mListener.read(item);
    }
}
