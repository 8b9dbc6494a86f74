// Stand-in for Firebase Auth's signed-in user (see FirebaseAuth), with the one call the app makes.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    /** Deletes this account, which also signs it out. */
    @NonNull
    public Task<Void> delete() {
        auth.delete(uid);
        // Completes at once with success; real Firebase deletes asynchronously and can fail, for
        // example when a recent sign-in is needed.
        return Tasks.forResult(null);
    }
}
