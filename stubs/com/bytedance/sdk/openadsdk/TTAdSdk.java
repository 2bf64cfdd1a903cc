/*
 * Stand-in for the reward-video ad service's SDK: its entry point.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
