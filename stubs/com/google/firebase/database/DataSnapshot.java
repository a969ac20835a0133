// Stand-in for Firebase Realtime Database: a copy of the value at a path when it was read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        Object child = value;
        String last = key;
        for (String part : Values.checkPath(path).split("/")) {
            child = child instanceof Map ? ((Map<?, ?>) child).get(part) : null;
            last = part;
        }
        return new DataSnapshot(last, child);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : Values.<Map<String, Object>>cast(value).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    /** Leaves as String, Long, Double or Boolean; a node as a Map of its children. */
    public Object getValue() {
        // A node is always a Map here; Firebase gives a List when the keys run 0, 1, 2.
        return value;
    }

    public <T> T getValue(Class<T> type) {
        return Values.toObject(value, type);
    }
}
