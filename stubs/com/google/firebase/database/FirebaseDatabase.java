// Stand-in for Firebase Realtime Database (a server that can't be had here): one in-memory tree of maps
// and plain values, with listeners that follow every change at or under their path.
package com.google.firebase.database;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private Object data;
    private final List<Map.Entry<List<String>, ValueEventListener>> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    Object read(List<String> path) {
        Object node = data;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    void listen(List<String> path, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        listener.onDataChange(new DataSnapshot(read(path)));
    }

    void unlisten(ValueEventListener listener) {
        listeners.removeIf(entry -> entry.getValue() == listener);
    }

    // Stores the value (null removes it, and the parents left empty) and notifies the listeners at, above
    // and under the path.
    void write(List<String> path, Object value) {
        data = with(data, path, 0, value);
        for (Map.Entry<List<String>, ValueEventListener> entry : new ArrayList<>(listeners)) {
            List<String> listened = entry.getKey();
            int common = Math.min(listened.size(), path.size());
            if (listened.subList(0, common).equals(path.subList(0, common))) {
                entry.getValue().onDataChange(new DataSnapshot(read(listened)));
            }
        }
    }

    private static Object with(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                map.put((String) entry.getKey(), entry.getValue());
            }
        }
        String key = path.get(depth);
        Object child = with(map.get(key), path, depth + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }
}
