// Stand-in for the hosted Firebase database: keeps data in memory, nothing leaves the process.
package com.firebase.client;

/** Told the value at a location on attach and after every change, on the main thread. */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(FirebaseError error);
}
