// Stand-in for the Firebase Realtime Database client (not served here): one node of the JSON tree
// that FirebaseDatabase serves.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public boolean exists() {
        return value != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject node = (JSONObject) value;
            for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                children.add(new DataSnapshot(node.opt(keys.next())));
            }
        }
        return children;
    }

    /**
     * Builds a new instance and puts each key of this node into it through the public setter of
     * that name (key "A" to setA, "wrongSummary" to setWrongSummary); keys without a setter are
     * left out.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        JSONObject node = (JSONObject) value;
        try {
            T result = valueType.getConstructor().newInstance();
            for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                String key = keys.next();
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                for (Method method : valueType.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                        method.invoke(result, node.get(key));
                    }
                }
            }
            return result;
        } catch (Exception e) {
            throw new RuntimeException("Could not convert the node to " + valueType.getName(), e);
        }
    }
}
