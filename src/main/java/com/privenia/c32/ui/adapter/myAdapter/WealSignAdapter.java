/*
 * Sign-in list whose rows reuse WealAdapter's title and coin. The action button is hidden, and the
 * row whose title equals the today string is highlighted.
 */
package com.privenia.c32.ui.adapter.myAdapter;

import android.content.Context;
import android.view.View;

import com.privenia.c32.R;
import com.privenia.c32.bean.WealBean;

public final class WealSignAdapter extends WealAdapter<WealBean.SignConfigBean> {

    public interface OnClickListener {
    }

    private String mToday;

    public WealSignAdapter(Context context) {
        super(context);
    }

    public void setToday(String today) {
        mToday = today;
    }

    public void setOnClickListener(OnClickListener listener) {
    }

    @Override
    protected void onAction(WealBean.SignConfigBean item) {
    }

    @Override
    protected void onBind(View itemView, WealBean.SignConfigBean item) {
        super.onBind(itemView, item);
        itemView.findViewById(R.id.btn_action).setVisibility(View.GONE);
        // Exact string match on the title; a null mToday highlights no row, and a null title
        // throws.
        itemView.setSelected(item.getTitle().equals(mToday));
        // Resource 0 clears the background, which a recycled row needs after it has shown the
        // today colour.
        itemView.setBackgroundResource(itemView.isSelected() ? R.color.colorSignToday : 0);
    }
}
