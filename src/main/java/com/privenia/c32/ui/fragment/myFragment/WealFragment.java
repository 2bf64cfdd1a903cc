/*
 * Runs the rewards screen inside HomeActivity: it fetches the user's welfare info, fills the
 * header texts and three grids (weekly sign-in, coin-earning interactions, daily reading tasks),
 * and turns taps into sign-in requests, rewarded video ads or navigation. Every fetch goes through
 * getInfo, which replaces wealBean and calls setView; setView also works out todayCoin, which the
 * sign button later sends. A verified rewarded video claims coins from the server, and the reply
 * rewrites the remaining watch counts held in wealBean and in the interaction adapter's list.
 * initView must run before any fetch completes, because setView writes straight into the adapters
 * created there.
 */
package com.privenia.c32.ui.fragment.myFragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.privenia.base.util.DpUtil;
import com.privenia.base.views.MyReboundScrollView;
import com.privenia.c32.Constants;
import com.privenia.c32.R;
import com.privenia.c32.ad.TTAdHelper;
import com.privenia.c32.bean.MineInfoBean;
import com.privenia.c32.bean.WealAdBean;
import com.privenia.c32.bean.WealBean;
import com.privenia.c32.common.MyFragment;
import com.privenia.c32.event.SkipStackEvent;
import com.privenia.c32.http.HttpCallback;
import com.privenia.c32.http.HttpClient;
import com.privenia.c32.jsReader.utils.ScreenUtils;
import com.privenia.c32.jsReader.utils.ToastUtils;
import com.privenia.c32.treader.util.AppUtils;
import com.privenia.c32.ui.activity.HomeActivity;
import com.privenia.c32.ui.activity.my.WebViewActivity;
import com.privenia.c32.ui.adapter.myAdapter.WealGiveCoinAdapter;
import com.privenia.c32.ui.adapter.myAdapter.WealRecordAdapter;
import com.privenia.c32.ui.adapter.myAdapter.WealSignAdapter;
import com.privenia.c32.ui.dialog.SignSuccessDialog;
import com.privenia.c32.utils.RouteUtil;
import com.privenia.c32.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for the sign button, which initView registers and onClick routes to
 * sign().
 */
public final class WealFragment extends MyFragment<HomeActivity> implements View.OnClickListener {

    /**
     * Injected by ButterKnife from the frag_weal layout ids; the fields stay null until the views
     * are bound, so code that touches them must run after binding.
     */
    @BindView(R.id.info)
    LinearLayout info;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.coin)
    TextView coin;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.coin_most)
    TextView coinMost;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.top)
    LinearLayout top;
    /**
     * Its scroll offset drives the title's fade-in in initView.
     */
    @BindView(R.id.reboundscroll)
    MyReboundScrollView reboundscroll;
    @BindView(R.id.rv_sign)
    RecyclerView rvSign;
    @BindView(R.id.rv_song)
    RecyclerView rvSong;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.sign)
    TextView sign;
    /**
     * Shown only when ads are enabled, like llSong below.
     */
    @BindView(R.id.read_weal)
    RelativeLayout readWeal;
    @BindView(R.id.ll_song)
    LinearLayout llSong;

    private WealSignAdapter mSignAdapter;
    private WealGiveCoinAdapter mSongCoinAdapter;
    private WealRecordAdapter mRecordAdapter;
    /**
     * Holds the last parsed welfare/base_info reply and is null until the first fetch succeeds;
     * setView returns early on null, but the sign dialog and the ad callbacks read it directly and
     * so rely on a finished fetch.
     */
    private WealBean wealBean;


    /**
     * The coin value of today's sign-in entry, found in setView; it stays "0" until a sign entry's
     * title matches the week label, and the sign button sends whatever value it holds.
     */
    private String todayCoin = "0";

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static WealFragment newInstance(int position) {
        WealFragment fragment = new WealFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 当前页面是否对用户可见
     */
    boolean isVisibleToUser;

    /**
     * Creates all three adapters before anything can call setView, which writes into them without
     * null checks.
     */
    @Override
    protected void initView() {
        initSignRv();
        initSongRv();
        initRecordRv();
        // The ad flag from Constants hides both the reading-reward block and the interaction grid.
        readWeal.setVisibility(Constants.getInstance().isAd()?View.VISIBLE:View.GONE);
        llSong.setVisibility(Constants.getInstance().isAd()?View.VISIBLE:View.GONE);
        setOnClickListener(R.id.sign);
        reboundscroll.addOnOffsetChangedListener(new MyReboundScrollView.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(View header, int scroll) {
                // Alpha grows linearly over the first 65 dp of scroll and then holds at 1; for
                // example, if 65 dp is 130 px, scrollY 65 gives 0.5, scrollY 0 leaves the title
                // transparent and anything past 130 stays opaque.
                float y = reboundscroll.getScrollY();
                float alpha;
                if (y > DpUtil.dip2px(getContext(), 65)) {
                    alpha = 1;
                } else {
                    alpha = y / DpUtil.dip2px(getContext(), 65);
                }
                // Skips the fade when the bound title view is null.
                if (titleView != null) {
                    titleView.setAlpha(alpha);
                }

            }
        });

    }

    /**
     * Shows the coins just won by signing in; the dialog's action button starts a rewarded video
     * worth watch_video_coin, but only when ads are enabled and the server-reported watch count is
     * above zero.
     */
    private void showSignSuccessDialog(final String shuDou) {
        SignSuccessDialog myDialog = SignSuccessDialog.getMyDialog(getActivity());
        myDialog.setDialogCallBack(new SignSuccessDialog.DialogCallBack() {
            @Override
            public void onActionClick(String value) {
                if (Constants.getInstance().isAd()) {
                    // The watch counts are strings, read through StringUtil.parseInt; after each
                    // verified reward the reward callback overwrites this value with the server's
                    // remaining count.
                    if (StringUtil.parseInt(wealBean.getWatch_video_times()) > 0) {
                        adSlot = getAdSlot(StringUtil.parseInt(wealBean.getWatch_video_coin()));
                        // The ad loader is created once and then shared with the interaction
                        // grid's watch button.
                        if (mNativeAd == null) {
                            mNativeAd = adManager.createAdNative(getContext());
                        }
                        mNativeAd.loadRewardVideoAd(adSlot, getRewardListener());
                    } else ToastUtils.show("今日观看次数达到上限");
                }else ToastUtils.show("敬请期待");
            }
        });
        myDialog.setShuDou(shuDou);
        // The reward label is set only with ads enabled, because the button can start a video only
        // in that case.
        if (Constants.getInstance().isAd()) {
            myDialog.setReward(wealBean.getWatch_video_coin());
        }
        myDialog.show();
    }

    /**
     * The flag is inverted: passing true turns dark status-bar font off, so every caller here asks
     * for light status-bar text.
     */
    private void setAndroidNativeLightStatusBar(boolean dark) {
        ImmersionBar.with(this)
                .statusBarDarkFont(!dark)
                .keyboardEnable(true).init();
    }


    /**
     * Issues a GET and parses only the first element of the returned data array into a new
     * WealBean; nothing happens unless the callback reports success, so a failed fetch leaves the
     * old bean and views in place.
     */
    public void getInfo() {
        HttpClient.getInstance().get("welfare/base_info", "welfare/base_info").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] data) {
                wealBean = new Gson().fromJson(data[0], WealBean.class);
                setView();

            }
        });
    }

    /**
     * Posts the coin amount as a multipart form field; on success it starts a refetch and opens
     * the dialog right away, so the dialog shows the requested coin string instead of waiting for
     * the refreshed data.
     */
    public void sign(final String coin) {
        HttpClient.getInstance().post("welfare/sign", "welfare/sign").isMultipart(true).params("coin", coin).execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] data) {
                getInfo();
                showSignSuccessDialog(coin);

            }
        });
    }

    /**
     * Copies the bean into the header texts and the three adapters, then derives todayCoin.
     */
    private void setView() {
        if (wealBean == null) {
            return;
        }
        time.setText("今日已读：" + wealBean.getToday_read_time() + "分钟");
        day.setText(wealBean.getD());
        week.setText(wealBean.getW());
        coin.setText(wealBean.getCoin() + Constants.getInstance().getCoinName());
        // Month and year are joined with one space into the date label.
        date.setText(wealBean.getM() + " " + wealBean.getYear());
        coinMost.setText(wealBean.getSign_total_coin() + Constants.getInstance().getCoinName());
        // The week label serves as "today" for the sign adapter, the same key the loop below
        // compares against sign entry titles.
        mSignAdapter.setToday(wealBean.getW());
        mSignAdapter.setData(wealBean.getSign_config());
        mSongCoinAdapter.setData(wealBean.getInteract_config());
        mRecordAdapter.setData(wealBean.getDaily_read_config());
        // Takes the first sign entry whose title equals the week label; for example, week "Wed"
        // and an entry {title "Wed", coin "20"} set todayCoin to "20", and with no match todayCoin
        // keeps its previous value.
        for (int i = 0; i < wealBean.getSign_config().size(); i++) {
            WealBean.SignConfigBean signConfigBean = wealBean.getSign_config().get(i);
            if (signConfigBean.getTitle().equals(wealBean.getW())) {
                todayCoin = signConfigBean.getCoin();
                break;
            }
        }


    }

    /**
     * Lays the sign-in entries out seven per row in a vertical grid, so seven entries fill exactly
     * one row.
     */
    private void initSignRv() {
        mSignAdapter = new WealSignAdapter(getContext());
        rvSign.setLayoutManager(new GridLayoutManager(getContext(), 7, RecyclerView.VERTICAL, false
        ));
        rvSign.setAdapter(mSignAdapter
        );
        // Nested scrolling is off so that the outer rebound scroll view does all the scrolling and
        // keeps feeding the title fade.
        rvSign.setNestedScrollingEnabled(false

        );
        mSignAdapter.setOnClickListener(new WealSignAdapter.OnClickListener() {
        });
    }


    /**
     * Refreshes only when setUserVisibleHint last flagged the page as visible, so a resume while
     * the page is hidden sends no request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isVisibleToUser) {
            return;
        }
        getInfo();
        // 延时设置状态栏样式
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 10 ms later on the looper of the thread that created the Handler.
                setAndroidNativeLightStatusBar(true);
            }
        }, 10);


    }

    /********
     * 页面可见时刷新数据并设置状态栏
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stores the flag that onResume checks; becoming visible posts a refetch and the
        // status-bar style after 10 ms, while becoming hidden only clears the flag, so a page that
        // is resumed and made visible may fetch twice.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getInfo();
                    setAndroidNativeLightStatusBar(true);
                }
            }, 10);

        }
    }

    /**
     * Two-column grid of interaction rewards, whose click handler splits entries into
     * watch-a-video tasks and an invite task.
     */
    private void initSongRv() {
        mSongCoinAdapter = new WealGiveCoinAdapter(getContext());
        rvSong.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false
        ));
        rvSong.setAdapter(mSongCoinAdapter
        );
        rvSong.setNestedScrollingEnabled(false

        );
        mSongCoinAdapter.setOnClickListener(new WealGiveCoinAdapter.OnClickListener() {
            @Override
            public void onAction(WealBean.InteractConfigBean coinConfigBean) {
                // A title containing "看" takes the video path; every other entry is treated as the
                // invite action.
                if (coinConfigBean.getTitle().contains("看")) {
                    if (Constants.getInstance().isAd()) {
                        // Watching needs a logged-in user; otherwise the login route opens.
                        if (AppUtils.isLogin()) {
                            // The remaining count comes from the tapped entry, which the reward
                            // callback rewrites on every entry after a claim.
                            if (StringUtil.parseInt(coinConfigBean.getTimes()) > 0) {
                                adSlot = getAdSlot(StringUtil.parseInt(coinConfigBean.getCoin()));
                                if (mNativeAd == null) {
                                    mNativeAd = adManager.createAdNative(getContext());
                                }
                                mNativeAd.loadRewardVideoAd(adSlot, getRewardListener());
                            } else ToastUtils.show("今日观看次数达到上限");
                        } else {
                            RouteUtil.forwardLoginInvalid("");
                        }
                    } else {
                        ToastUtils.show("敬请期待");
                    }
                } else {
                    // Fetches the user's menu data and opens the first entry in the first list
                    // group whose name contains "邀请" in the in-app web view; any parse or index
                    // error is caught and printed, so a malformed reply does nothing visible.
                    HttpClient.getInstance().post("user/base_info", "user/base_info").execute(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] data) {
                            try {
                                MineInfoBean mineInfoBean = new Gson().fromJson(data[0], MineInfoBean.class);
                                for (MineInfoBean.ListBean bean : mineInfoBean.getList().get(0)) {
                                    if (bean.getName().contains("邀请")) {
                                        if (AppUtils.isLogin()) {
                                            WebViewActivity.forward(getContext(), bean.getHref(), "邀请好友", true);
                                        } else RouteUtil.forwardLoginInvalid("");
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });
                }

            }
        });
    }


    /**
     * Created on first use by either video entry point and reused afterwards.
     */
    private TTAdNative mNativeAd;

    /**
     * 穿山甲广告管理
     */
    private TTAdManager adManager = TTAdSdk.getAdManager();

    /**
     * 激励视频
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Last slot built by getAdSlot; callers assign the result back here so that the next request
     * for the same reward reuses it.
     */
    private AdSlot adSlot;
    //记录广告类型状态
    private int adState = 0;

    /**
     * Builds a fresh listener per load: a load error shows the SDK message as a toast, and a
     * loaded ad gets its listeners attached and is shown at once on the host activity.
     */
    private TTAdNative.RewardVideoAdListener getRewardListener() {
        return new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                ToastUtils.show(s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                mttRewardVideoAd = ttRewardVideoAd;
                // Every playback event, from show to close or error, sets adState to the same
                // reward state.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        adState = TTAdHelper.STATE_REWARD;
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        adState = TTAdHelper.STATE_REWARD;
                    }

                    @Override
                    public void onAdClose() {
                        adState = TTAdHelper.STATE_REWARD;
                    }

                    @Override
                    public void onVideoComplete() {
                        adState = TTAdHelper.STATE_REWARD;
                    }

                    @Override
                    public void onVideoError() {
                        adState = TTAdHelper.STATE_REWARD;
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        adState = TTAdHelper.STATE_REWARD;
                        Log.e("TAG", "rewardVerify: " + rewardVerify);
                        if (rewardVerify) {
                            HttpClient.getInstance().post("ad/receive_coin", "ad/receive_coin").execute(new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] data) {
                                    // An empty or missing data array skips both the toast and the
                                    // count update.
                                    if (data != null && data.length > 0) {
                                        String reward = data[0];
                                        Log.e("TAG", "Reward: " + reward);
                                        WealAdBean wealAdBean = new Gson().fromJson(reward, WealAdBean.class);
                                        int times = wealAdBean.getTimes();
                                        if (times > 0)
                                            ToastUtils.show("获得奖励成功,今日还能获得" + times + "次奖励");
                                        else ToastUtils.show("获得奖励成功,今日已获得全部奖励");
                                        try {
                                            if (wealBean != null) {
                                                // Stored as a string because the watch-button checks
                                                // read these counts through StringUtil.parseInt.
                                                wealBean.setWatch_video_times(times + "");
                                            }
                                            // Every interaction entry receives the same remaining
                                            // count, since the server reports a single daily
                                            // total.
                                            List<WealBean.InteractConfigBean> configs = mSongCoinAdapter.getData();
                                            if (configs != null) {
                                                for (int i = 0; i < configs.size(); i++) {
                                                    configs.get(i).setTimes(times + "");
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
                // Shown as soon as it loads, without waiting for onRewardVideoCached.
                mttRewardVideoAd.showRewardVideoAd(getActivity());
            }

            @Override
            public void onRewardVideoCached() {

            }


        };
    }

    /****
     * 获取奖励广告的AdSlot
     */
    private AdSlot getAdSlot(int reward) {
        // Builds a new slot when none exists or when the cached slot's reward differs; for
        // example, a cached 50-coin slot followed by a 30-coin request gives a new slot sized from
        // the screen's width and height converted from pixels to dp.
        if(adSlot == null || adSlot.getRewardAmount() != reward) {
            //屏幕宽高
            DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics();
            int widthDp = ScreenUtils.pxToDp(displayMetrics.widthPixels);
            int heightDp = ScreenUtils.pxToDp(displayMetrics.heightPixels);
            return TTAdHelper.getRewardAdSlot(widthDp, heightDp, reward);
        }else {
            return adSlot;
        }
    }


    /**
     * Any tap on a reading task posts a SkipStackEvent on the default EventBus; what follows is
     * decided by that event's subscribers.
     */
    private void initRecordRv() {
        mRecordAdapter = new WealRecordAdapter(getContext());
        rvRecord.setAdapter(mRecordAdapter);
        rvRecord.setNestedScrollingEnabled(false);
        mRecordAdapter.setOnClickListener(new WealRecordAdapter.OnClickListener() {
            @Override
            public void read(WealBean.DailyReadConfigBean recordBean) {
                EventBus.getDefault().post(new SkipStackEvent());

            }
        });
    }

    /**
     * Only the sign button is handled, and it sends the current todayCoin, which is "0" if no
     * fetch has matched today yet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign:
                sign(todayCoin);
                break;
        }
    }

    /**
     * Names the layout whose ids the BindView fields are bound from.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frag_weal;
    }

    @Override
    protected void initData() {

    }

}
