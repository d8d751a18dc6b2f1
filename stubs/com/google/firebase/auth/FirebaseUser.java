// Stand-in for Firebase Authentication's signed-in user (a sign-in service, not served here).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    private final String password;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String password) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        if (email.equals(credential.email) && password.equals(credential.password)) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new IllegalArgumentException("The password is invalid"));
    }

    // Removes the account; no user is signed in afterwards.
    public Task<Void> delete() {
        // Always succeeds here; Firebase can refuse to delete a user whose sign-in is not recent.
        auth.accounts.remove(email);
        if (auth.currentUser == this) {
            auth.signOut();
        }
        return Tasks.forResult(null);
    }
}
