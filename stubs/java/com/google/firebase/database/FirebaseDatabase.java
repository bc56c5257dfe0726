// Stand-in for the hosted Firebase database: keeps data in memory, nothing leaves the process.
package com.google.firebase.database;

import com.firebase.client.Firebase;

/** One database by root URL; its tree is the in-memory one the legacy com.firebase.client uses. */
public class FirebaseDatabase {

    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance(String url) {
        return new FirebaseDatabase(url);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new Firebase(url));
    }
}
