// Stand-in for Firebase Realtime Database's snapshot (a server that can't be had here): the data read at a path.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson gson = new Gson();

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    // The stored value, or null where nothing is stored.
    public Object getValue() {
        return value;
    }

    // The stored value mapped to the class with Gson.
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : gson.fromJson(gson.toJsonTree(value), valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }
}
