/*
 * Stand-in for the reward-video ad service's SDK: the ad request, with the reward it promises.
 */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {

    private String mRewardName;
    private int mRewardAmount;

    public String getRewardName() {
        return mRewardName;
    }

    public int getRewardAmount() {
        return mRewardAmount;
    }

    public static final class Builder {

        private final AdSlot mSlot = new AdSlot();

        /**
         * Ignores both sizes, which the real builder keeps on the slot.
         */
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mSlot.mRewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mSlot.mRewardAmount = rewardAmount;
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
