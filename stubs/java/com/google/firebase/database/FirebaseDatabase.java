// Stand-in for Firebase Realtime Database, not the real server: one tree in memory in the app's
// process. Nodes are TreeMaps (children in key order), leaves are Strings, Numbers or Booleans.
// Value listeners get their path's data on the main thread when added and after every change at,
// above or under that path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * Held only in this process, so data is lost when the app stops and is never shared between
     * devices, unlike the real service.
     */
    private final Map<String, Object> root = new TreeMap<>();
    private final Map<String, Set<ValueEventListener>> listeners = new LinkedHashMap<>();

    @NonNull
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return new DatabaseReference(this, "").child(path);
    }

    Object get(String path) {
        Object node = root;
        for (String key : keys(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Stores value (already converted, null removes) at path, without telling listeners. */
    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        List<String> keys = keys(path);
        List<Map<String, Object>> nodes = new ArrayList<>();
        Map<String, Object> node = root;
        for (String key : keys.subList(0, keys.size() - 1)) {
            nodes.add(node);
            Object next = node.get(key);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>();
                node.put(key, next);
            }
            node = (Map<String, Object>) next;
        }
        String last = keys.get(keys.size() - 1);
        if (value != null) {
            node.put(last, value);
            return;
        }
        node.remove(last);
        // Like the real database, a node left without children goes away.
        for (int i = nodes.size() - 1; i >= 0 && node.isEmpty(); i--) {
            nodes.get(i).remove(keys.get(i));
            node = nodes.get(i);
        }
    }

    /** Posts onDataChange to each listener whose path is at, above or under the changed path. */
    void changed(String path) {
        // Fires even when the written value equals the old one; the real client raises value
        // events only when data really changes.
        for (Map.Entry<String, Set<ValueEventListener>> entry : listeners.entrySet()) {
            String at = entry.getKey();
            if (under(at, path) || under(path, at)) {
                for (ValueEventListener listener : entry.getValue()) {
                    deliver(at, listener);
                }
            }
        }
    }

    void addListener(String path, ValueEventListener listener) {
        Set<ValueEventListener> set = listeners.get(path);
        if (set == null) {
            set = new LinkedHashSet<>();
            listeners.put(path, set);
        }
        set.add(listener);
        deliver(path, listener);
    }

    void removeListener(String path, ValueEventListener listener) {
        Set<ValueEventListener> set = listeners.get(path);
        if (set != null) {
            set.remove(listener);
        }
    }

    private void deliver(String path, ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Set<ValueEventListener> set = listeners.get(path);
            if (set != null && set.contains(listener)) {
                listener.onDataChange(new DataSnapshot(new DatabaseReference(this, path), copy(get(path))));
            }
        });
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    private static boolean under(String path, String parent) {
        return parent.isEmpty() || path.equals(parent) || path.startsWith(parent + "/");
    }

    static List<String> keys(String path) {
        List<String> keys = new ArrayList<>();
        // Keys may hold any characters here, while the real client throws for '.', '#', '$', '['
        // or ']'.
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }
}
