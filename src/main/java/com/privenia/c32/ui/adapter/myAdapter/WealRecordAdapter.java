package com.privenia.c32.ui.adapter.myAdapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privenia.base.BaseAdapter;
import com.privenia.c32.R;
import com.privenia.c32.bean.WealBean;

/**
 * 每日阅读奖励
 */
public final class WealRecordAdapter extends BaseAdapter<WealBean.DailyReadConfigBean> {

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
    protected int getLayoutId() {
        return R.layout.item_weal;
    }

    @Override
    protected void onBind(View itemView, WealBean.DailyReadConfigBean item) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.tv_coin)).setText("+" + item.getCoin());
        itemView.findViewById(R.id.btn_action).setOnClickListener(v -> mListener.read(item));
    }
}
