// Stand-in for Firebase Realtime Database, not the real server: a path in the in-memory tree of
// FirebaseDatabase.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    // Sorted as ASCII, so keys of the same length sort as their times do.
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime;

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        return new DatabaseReference(database, String.join("/", FirebaseDatabase.keys(path + "/" + pathString)));
    }

    /** A child with a new key: the time in milliseconds, one later than the last key's if needed. */
    @NonNull
    public DatabaseReference push() {
        long time;
        synchronized (DatabaseReference.class) {
            time = Math.max(System.currentTimeMillis(), lastPushTime + 1);
            lastPushTime = time;
        }
        // Real push IDs are 20 characters, 8 from the time plus 12 random; these have only the 8
        // time characters.
        char[] key = new char[8];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        return child(new String(key));
    }

    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Stores a String, Number or Boolean as it is, and any other object by its getters. */
    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        database.write(path, stored(value));
        database.changed(path);
        // The write is done and the Task complete before this returns; the real client completes
        // it only after the server confirms.
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> updateChildren(@NonNull Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            database.write(child(entry.getKey()).path, stored(entry.getValue()));
        }
        database.changed(path);
        return Tasks.forResult(null);
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    private static Object stored(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            // Numbers are kept as given, so an Integer stays an Integer, while the real database
            // reads integral numbers back as Long.
            return value;
        }
        // getMsg_type() is stored as msg_type, getAsSender() as asSender; null values are left out.
        Map<String, Object> node = new TreeMap<>();
        try {
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                // Only get-prefixed getters are read; the real mapper also reads is-getters and
                // public fields.
                if (name.startsWith("get") && name.length() > 3 && method.getParameterCount() == 0 && !name.equals("getClass")) {
                    Object child = stored(method.invoke(value));
                    if (child != null) {
                        node.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), child);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return node.isEmpty() ? null : node;
    }
}
