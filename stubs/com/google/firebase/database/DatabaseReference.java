// Stand-in for Firebase Realtime Database's reference (a server that can't be had here): a path in the
// in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private static final Gson gson = new Gson();

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(pathString);
        return new DatabaseReference(database, childPath);
    }

    // Delivers the current data now, then again after every change at or under this path.
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    // Stores the value as the plain tree that Gson makes of it; null removes what is stored here.
    public Task<Void> setValue(Object value) {
        database.write(path, value == null ? null : gson.fromJson(gson.toJsonTree(value), Object.class));
        return Tasks.forResult(null);
    }
}
