// Stand-in for the hosted Firebase database: keeps data in memory, nothing leaves the process.
package com.google.firebase.database;

import com.firebase.client.Firebase;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** One location of the in-memory database; writes go through the legacy client's tree. */
public class DatabaseReference {

    private final Firebase ref;

    DatabaseReference(Firebase ref) {
        this.ref = ref;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(ref.child(path));
    }

    public DatabaseReference push() {
        return new DatabaseReference(ref.push());
    }

    public String getKey() {
        return ref.getKey();
    }

    /** Stores value (null removes it); the task is already successful when returned. */
    public Task<Void> setValue(Object value) {
        ref.setValue(value);
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        done.setResult(null);
        return done.getTask();
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
