// Stand-in for the hosted Firebase database: keeps data in memory, nothing leaves the process.
package com.firebase.client;

/** Reason a listener was cancelled; the in-memory database never cancels one. */
public class FirebaseError {
}
