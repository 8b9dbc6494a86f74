// Stand-in for Firebase Messaging, not the real push service: the token is generated once for the
// running app and handed out through a real play-services Task.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /**
     * A new random value for each process; the real token is issued by FCM and survives restarts.
     */
    private final String token = UUID.randomUUID().toString().replace("-", "");

    @NonNull
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
