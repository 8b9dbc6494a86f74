// Stand-in for Firebase Auth, not the real service: accounts live in memory for the running app,
// each with a generated uid. Results are real play-services Tasks; their listeners run on the main
// thread (play-services-tasks posts them to the main looper).
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private static final String NO_USER = "There is no user record corresponding to this identifier. The user may have been deleted.";

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> uids = new HashMap<>();
    private String currentUid;

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @Nullable
    public String getUid() {
        return currentUid;
    }

    /**
     * Gives Task<Void>, where Firebase gives Task<AuthResult>; failures are plain Exceptions with
     * Firebase's messages, not FirebaseAuthException subclasses.
     */
    @NonNull
    public Task<Void> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        if (!passwords.containsKey(email)) {
            return Tasks.forException(new Exception(NO_USER));
        }
        if (!passwords.get(email).equals(password)) {
            return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
        }
        currentUid = uids.get(email);
        return Tasks.forResult(null);
    }

    /**
     * No format check is made, so any string is taken as an email, where Firebase rejects a badly
     * formatted address; the Task is Void here too.
     */
    @NonNull
    public Task<Void> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        if (passwords.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new Exception("The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        passwords.put(email, password);
        uids.put(email, UUID.randomUUID().toString().replace("-", "").substring(0, 28));
        currentUid = uids.get(email);
        return Tasks.forResult(null);
    }

    /** No mail is sent; succeeds for a known email. */
    @NonNull
    public Task<Void> sendPasswordResetEmail(@NonNull String email) {
        if (!passwords.containsKey(email)) {
            return Tasks.forException(new Exception(NO_USER));
        }
        return Tasks.forResult(null);
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUid == null ? null : new FirebaseUser(this, currentUid);
    }

    public void signOut() {
        currentUid = null;
    }

    /** Forgets the account with this uid, signing it out. */
    void delete(String uid) {
        String email = null;
        for (Map.Entry<String, String> entry : uids.entrySet()) {
            if (entry.getValue().equals(uid)) email = entry.getKey();
        }
        uids.remove(email);
        passwords.remove(email);
        if (uid.equals(currentUid)) signOut();
    }
}
