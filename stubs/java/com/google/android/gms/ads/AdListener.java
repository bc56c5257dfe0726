package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (pre-20 API): the ad event callbacks the app overrides; all no-ops by default. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
