/*
 * Base Activity with a fixed start-up order: inflate getLayoutId, bind ButterKnife fields, then
 * run initView and initData. The activity is its own click listener, so setOnClickListener routes
 * the given ids to onClick, which subclasses override. On destroy it unregisters itself from the
 * default EventBus if a subclass registered it.
 */
package com.privenia.c32.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.privenia.c32.jsReader.utils.ToastUtils;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

public abstract class MyActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView because the bound views exist only after inflation,
        // and initView relies on them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            // An id missing from the layout makes findViewById return null, so this line throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    public Context getContext() {
        return this;
    }

    public void toast(int id) {
        ToastUtils.show(getString(id));
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public boolean isSwipeEnable() {
        return true;
    }

    public void onRightClick(View view) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
