/*
 * Home screen that waits for the server config before adding a WealFragment, created with argument
 * 0, into fl_container.
 */
package com.privenia.c32.ui.activity;

import com.privenia.c32.Constants;
import com.privenia.c32.R;
import com.privenia.c32.common.MyActivity;
import com.privenia.c32.ui.fragment.myFragment.WealFragment;

public final class HomeActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        Constants.getInstance().getConfig(bean -> {
            WealFragment fragment = WealFragment.newInstance(0);
            getFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitNow();
            // commitNow has already attached the fragment, so it exists when it is marked visible.
            fragment.setUserVisibleHint(true);
        });
    }

    @Override
    protected void initData() {
    }
}
