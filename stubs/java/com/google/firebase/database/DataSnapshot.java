// Stand-in for Firebase Realtime Database, not the real server: a copy of the data at one path of
// the in-memory tree.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    /** A Map for a node, the String, Number or Boolean for a leaf, null when nothing is there. */
    @Nullable
    public Object getValue() {
        return value;
    }

    /** A node fills a new valueType's fields of the same names; keys without a field are skipped. */
    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        if (!(value instanceof Map)) {
            // A leaf is cast as it is, so a Long read as Integer throws ClassCastException, where
            // the real mapper converts numbers.
            return valueType.cast(value);
        }
        try {
            T bean = valueType.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    Field field = valueType.getDeclaredField((String) entry.getKey());
                    field.setAccessible(true);
                    // Fields are set directly, with no setters and no type conversion, unlike the
                    // real mapper.
                    field.set(bean, entry.getValue());
                } catch (NoSuchFieldException ignored) {
                    // like the real mapper, a key the class has no place for is dropped
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        Object child = value instanceof Map ? ((Map<?, ?>) value).get(path) : null;
        return new DataSnapshot(ref.child(path), child);
    }

    public boolean exists() {
        return value != null;
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }
}
