package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads (pre-20 API): an empty banner view; ad services are not rebuilt here, so a load shows nothing. */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No listener is ever set on a banner, so the "no fill" answer reaches no one. */
    public void loadAd(AdRequest adRequest) {
    }
}
