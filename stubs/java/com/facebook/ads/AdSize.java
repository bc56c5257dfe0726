package com.facebook.ads;

/** Stand-in for Facebook Audience Network: banner sizes as used by the app. */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
