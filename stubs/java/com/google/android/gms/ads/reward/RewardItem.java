package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads (pre-20 API): the reward type named by RewardedVideoAdListener.onRewarded; no reward is ever given. */
public interface RewardItem {
}
