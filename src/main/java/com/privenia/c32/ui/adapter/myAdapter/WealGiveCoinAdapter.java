package com.privenia.c32.ui.adapter.myAdapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privenia.base.BaseAdapter;
import com.privenia.c32.R;
import com.privenia.c32.bean.WealBean;

/**
 * 赚书豆：看视频、邀请好友
 */
public final class WealGiveCoinAdapter extends BaseAdapter<WealBean.InteractConfigBean> {

    public interface OnClickListener {

        void guankan(WealBean.InteractConfigBean coinConfigBean);
    }

    private OnClickListener mListener;

    public WealGiveCoinAdapter(Context context) {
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
    protected void onBind(View itemView, WealBean.InteractConfigBean item) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.tv_coin)).setText("+" + item.getCoin());
        itemView.findViewById(R.id.btn_action).setOnClickListener(v -> mListener.guankan(item));
    }
}
