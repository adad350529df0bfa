// Stand-in for the Firebase Realtime Database's DataSnapshot (the server can't be had here): a
// value read from the JSON root.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The snapshot of key; its value is null where the key is absent. */
    public DataSnapshot child(String key) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    /**
     * Nested values stay org.json objects here, not the library's Maps.
     */
    public Object getValue() {
        return value;
    }
}
