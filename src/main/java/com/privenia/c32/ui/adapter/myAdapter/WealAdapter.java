/*
 * Package-private base for the reward lists. Each row shows the title and the coin with a plus
 * sign, and the action button passes its item to onAction.
 */
package com.privenia.c32.ui.adapter.myAdapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privenia.base.BaseAdapter;
import com.privenia.c32.R;
import com.privenia.c32.bean.WealBean;

abstract class WealAdapter<T extends WealBean.SignConfigBean> extends BaseAdapter<T> {

    WealAdapter(Context context) {
        super(context);
    }

    protected abstract void onAction(T item);

    @Override
    protected int getLayoutId() {
        return R.layout.item_weal;
    }

    @Override
    protected void onBind(View itemView, T item) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.tv_coin)).setText("+" + item.getCoin());
        // A new listener replaces the old one on every bind, so a recycled row always acts on its
        // current item.
        itemView.findViewById(R.id.btn_action).setOnClickListener(v -> onAction(item));
    }
}
