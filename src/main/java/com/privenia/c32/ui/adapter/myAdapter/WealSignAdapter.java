package com.privenia.c32.ui.adapter.myAdapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privenia.base.BaseAdapter;
import com.privenia.c32.R;
import com.privenia.c32.bean.WealBean;

/**
 * 一周签到：每天的奖励，今天高亮
 */
public final class WealSignAdapter extends BaseAdapter<WealBean.SignConfigBean> {

    public interface OnClickListener {
    }

    private String mToday;
    private OnClickListener mListener;

    public WealSignAdapter(Context context) {
        super(context);
    }

    public void setToday(String today) {
        mToday = today;
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_weal;
    }

    @Override
    protected void onBind(View itemView, WealBean.SignConfigBean item) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.tv_coin)).setText("+" + item.getCoin());
        itemView.findViewById(R.id.btn_action).setVisibility(View.GONE);
        itemView.setSelected(item.getTitle().equals(mToday));
        itemView.setBackgroundResource(itemView.isSelected() ? R.color.colorSignToday : 0);
    }
}
