/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 字符串键值表（如 HTTP 请求头）。
 */
public class StringMap {
    private final Map<String, String> map = new LinkedHashMap<>();

    public StringMap() {
    }

    public void set(String key, String value) {
        map.put(key, value);
    }

    public String get(String key) {
        return map.get(key);
    }

    public long size() {
        return map.size();
    }
}
