package com.privenia.c32.ad;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.privenia.c32.Constants;

public final class TTAdHelper {

    /**
     * 激励视频广告
     */
    public static final int STATE_REWARD = 1;

    public static AdSlot getRewardAdSlot(int widthDp, int heightDp, int reward) {
        return new AdSlot.Builder()
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setRewardName(Constants.getInstance().getCoinName())
                .setRewardAmount(reward)
                .build();
    }
}
