// Stand-in for Firebase Realtime Database (not served by the registries this project can reach):
// one in-process tree of values, with the calls the app makes and nothing more.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    /**
     * Needs no FirebaseApp; Firebase's getInstance throws until the default app is initialized.
     */
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /** The whole tree: maps of children in key order, with String, Long, Double or Boolean leaves. */
    final Map<String, Object> root = Values.newNode();
    final List<DatabaseReference.Listening> listeners = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** Sends the value at a listener's path to it on the main looper, as it is when the call runs. */
    void deliver(DatabaseReference reference, ValueEventListener listener) {
        mainThread.post(() -> listener.onDataChange(new DataSnapshot(reference.getKey(), Values.copy(reference.read()))));
    }
}
