/*
 * Fragment counterpart of MyActivity: inflates getLayoutId without attaching it, binds ButterKnife
 * to the root, then runs initView and initData before returning the view.
 */
package com.privenia.c32.common;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class MyFragment<A extends MyActivity> extends Fragment {

    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mView);
        initView();
        initData();
        return mView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void setOnClickListener(int... ids) {
        for (int id : ids) {
            // Casts this to View.OnClickListener, so the subclass must implement it or a
            // ClassCastException follows; mView is set only once onCreateView has run.
            mView.findViewById(id).setOnClickListener((View.OnClickListener) this);
        }
    }
}
