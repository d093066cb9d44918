/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.core;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串列表。
 */
public class StringVector {
    private final List<String> list = new ArrayList<>();

    public StringVector() {
    }

    public void add(String s) {
        list.add(s);
    }

    public String get(int i) {
        return list.get(i);
    }

    public long size() {
        return list.size();
    }
}
