/*
 * Builds the ad SDK slot for a rewarded express ad of the given dp size, labelled with the
 * configured coin name and amount. The name is empty until the config has loaded.
 */
package com.privenia.c32.ad;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.privenia.c32.Constants;

public final class TTAdHelper {
    public static final int STATE_REWARD = 1;

    public static AdSlot getRewardAdSlot(int widthDp, int heightDp, int reward) {
        return new AdSlot.Builder()
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setRewardName(Constants.getInstance().getCoinName())
                .setRewardAmount(reward)
                .build();
    }
}
