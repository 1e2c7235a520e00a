// Stand-in for the Firebase realtime database (see FirebaseDatabase): one child as it was stored.
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A new instance of the class, filled from the stored properties. */
    public <T> T getValue(Class<T> type) {
        return DatabaseReference.MAPPER.convertValue(value, type);
    }
}
