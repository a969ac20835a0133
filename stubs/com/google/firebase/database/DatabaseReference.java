// Stand-in for Firebase Realtime Database: a path in the in-process tree of FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Map;

public class DatabaseReference {
    private static long lastPush;
    private final FirebaseDatabase database;
    private final String path;

    /** A persistent listener and the path it watches. */
    static class Listening {
        final DatabaseReference reference;
        final ValueEventListener listener;

        Listening(DatabaseReference reference, ValueEventListener listener) {
            this.reference = reference;
            this.listener = listener;
        }
    }

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String child) {
        String joined = path + "/" + Values.checkPath(child);
        return new DatabaseReference(database, joined.replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    /** A new child whose key is unique and sorts after every key pushed before it. */
    public DatabaseReference push() {
        // Real push keys are 20 characters made from a timestamp and random characters. Here a key
        // is a dash and ten base-62 digits of a counter that keeps rising.
        synchronized (DatabaseReference.class) {
            lastPush = Math.max(System.currentTimeMillis() * 1000, lastPush + 1);
            return child("-" + Values.base62(lastPush, 10));
        }
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Stores the value (null removes it) and tells the listeners of every path it touches. */
    public Task<Void> setValue(Object value) {
        Object stored = Values.toStored(value);
        Map<String, Object> node = database.root;
        String[] keys = keys();
        if (keys.length == 0) {
            node.clear();
            if (stored instanceof Map) {
                node.putAll(Values.<Map<String, Object>>cast(stored));
            }
        } else {
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    next = Values.newNode();
                    node.put(keys[i], next);
                }
                node = Values.cast(next);
            }
            if (stored == null) {
                node.remove(keys[keys.length - 1]);
            } else {
                node.put(keys[keys.length - 1], stored);
            }
            Values.prune(database.root);
        }
        for (Listening listening : new ArrayList<>(database.listeners)) {
            String other = listening.reference.path;
            if (path.isEmpty() || other.isEmpty() || (path + "/").startsWith(other + "/") || (other + "/").startsWith(path + "/")) {
                database.deliver(listening.reference, listening.listener);
            }
        }
        // The returned Task has already completed, unlike Firebase, whose write completes later.
        return Tasks.forResult(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.add(new Listening(this, listener));
        database.deliver(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        // This removes the listener from every path it watches, not only from this reference, as
        // Firebase does.
        database.listeners.removeIf(listening -> listening.listener == listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(this, listener);
    }

    private String[] keys() {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    /** The stored value at this path, or null. */
    Object read() {
        Object value = database.root;
        for (String key : keys()) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }
}
