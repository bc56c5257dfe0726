package com.google.firebase.iid;

/** Stand-in for Firebase Instance ID: the hosted service is not rebuilt here, so no token ever exists. */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Always null: no token has been issued. */
    public String getToken() {
        return null;
    }
}
