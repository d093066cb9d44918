/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.core;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标点列表。
 */
public class MapPosVector {
    private final List<MapPos> list = new ArrayList<>();

    public MapPosVector() {
    }

    public void add(MapPos pos) {
        list.add(pos);
    }

    public MapPos get(int i) {
        return list.get(i);
    }

    public long size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }
}
