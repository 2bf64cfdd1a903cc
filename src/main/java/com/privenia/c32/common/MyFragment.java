package com.privenia.c32.common;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 项目中的 Fragment 基类：加载布局、绑定控件，再初始化控件和数据
 */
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
            mView.findViewById(id).setOnClickListener((View.OnClickListener) this);
        }
    }
}
