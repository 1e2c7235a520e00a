// Stand-in for the Firebase realtime database (see FirebaseDatabase): a path in the in-memory tree.
package com.google.firebase.database;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Map;

public class DatabaseReference {
    static final ObjectMapper MAPPER = new ObjectMapper();

    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    /** Reports each child that the path holds, in key order, then each child added later. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.listenersOf(path).add(listener);
        for (Map.Entry<String, Object> child : new ArrayList<>(db.childrenOf(path).entrySet())) {
            listener.onChildAdded(new DataSnapshot(child.getKey(), child.getValue()), null);
        }
        return listener;
    }

    /** A child under a new unique key; keys sort in the order they were made. */
    public DatabaseReference push() {
        return new DatabaseReference(db, path + "/" + String.format("-%019d", ++db.pushed));
    }

    /** Stores the value as its properties and reports it to the parent path's listeners. */
    public void setValue(Object value) {
        int slash = path.lastIndexOf('/');
        String parent = slash < 0 ? "" : path.substring(0, slash);
        String key = path.substring(slash + 1);
        Object stored = MAPPER.convertValue(value, Object.class);
        db.childrenOf(parent).put(key, stored);
        for (ChildEventListener listener : new ArrayList<>(db.listenersOf(parent))) {
            listener.onChildAdded(new DataSnapshot(key, stored), null);
        }
    }
}
