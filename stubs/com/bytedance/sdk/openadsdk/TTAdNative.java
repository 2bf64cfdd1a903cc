/*
 * Stand-in for the reward-video ad service's SDK: every load answers, on the main thread, with an
 * ad for the slot.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public final class TTAdNative {

    public interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        // Always succeeds; onError and onRewardVideoCached never fire, unlike in the real SDK.
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot)));
    }
}
