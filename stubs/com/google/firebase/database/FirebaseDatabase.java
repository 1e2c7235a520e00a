// Stand-in for the Firebase realtime database, which can't be had here: one in-memory database for
// the life of the process, with only what the app calls.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** The children of each path, by key, in key order. */
    final Map<String, TreeMap<String, Object>> children = new HashMap<>();
    /** The child listeners of each path. */
    final Map<String, List<ChildEventListener>> listeners = new HashMap<>();
    long pushed;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    TreeMap<String, Object> childrenOf(String path) {
        return children.computeIfAbsent(path, p -> new TreeMap<>());
    }

    List<ChildEventListener> listenersOf(String path) {
        return listeners.computeIfAbsent(path, p -> new ArrayList<>());
    }
}
