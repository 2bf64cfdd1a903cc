/*
 * Lists login options; each item layout's root is a TextView that shows the name with the icon1
 * drawable above it.
 */
package com.privenia.c32.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privenia.base.BaseAdapter;
import com.privenia.c32.R;
import com.privenia.c32.bean.MobBean;

public final class LoginModeAdapter extends BaseAdapter<MobBean> {

    public LoginModeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_login_mode;
    }

    @Override
    protected void onBind(View itemView, MobBean item) {
        TextView view = (TextView) itemView;
        view.setText(item.getName());
        // The zeros leave the left, right and bottom empty; only the top slot takes the resource
        // id.
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon1(), 0, 0);
    }
}
