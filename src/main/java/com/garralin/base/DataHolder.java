/*
 * Holds one process-wide map from string keys to objects. Any thread may store with setData and
 * read with getData, since the map is a ConcurrentHashMap.
 */
package com.garralin.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide key/value holder for objects handed between screens.
 */
public class DataHolder {
    private static final DataHolder instance = new DataHolder();
    private final Map<String, Object> data = new ConcurrentHashMap<>();

    private DataHolder() {
    }

    public static DataHolder getInstance() {
        return instance;
    }

    public void setData(String key, Object value) {
        // A null value removes the key, so getData then returns null, as for a key never set.
        if (value == null) {
            data.remove(key);
        } else {
            data.put(key, value);
        }
    }

    public Object getData(String key) {
        return data.get(key);
    }
}
