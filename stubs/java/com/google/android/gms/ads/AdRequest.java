package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (pre-20 API): an ad request carries nothing, since every load answers "no fill". */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Builds an empty request. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
