package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network: ad services are not rebuilt here; initialising does nothing. */
public class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
