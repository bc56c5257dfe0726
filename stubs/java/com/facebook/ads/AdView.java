package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Facebook Audience Network: an empty banner view; ad services are not rebuilt here, so a load shows nothing. */
public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No listener is ever set on a banner, so the "no fill" answer reaches no one. */
    public void loadAd() {
    }
}
