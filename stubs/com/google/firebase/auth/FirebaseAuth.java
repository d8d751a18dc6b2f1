// Stand-in for Firebase Authentication (a sign-in service, not served here): accounts kept in memory.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    final Map<String, FirebaseUser> accounts = new HashMap<>();
    FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    // Makes an account and signs it in; the app's own sign-in is not part of this project.
    public Task<FirebaseUser> createUserWithEmailAndPassword(String email, String password) {
        if (accounts.containsKey(email)) {
            return Tasks.forException(new IllegalStateException("The email address is already in use"));
        }
        currentUser = new FirebaseUser(this, UUID.randomUUID().toString(), email, password);
        accounts.put(email, currentUser);
        return Tasks.forResult(currentUser);
    }
}
