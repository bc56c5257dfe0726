package com.google.firebase.dynamiclinks;

/** Stand-in for Firebase Dynamic Links: the hosted link shortener is not rebuilt here; see DynamicLink.Builder. */
public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
