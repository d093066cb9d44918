/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.core;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标点列表的列表（多边形内环）。
 */
public class MapPosVectorVector {
    private final List<MapPosVector> list = new ArrayList<>();

    public MapPosVectorVector() {
    }

    public void add(MapPosVector poses) {
        list.add(poses);
    }

    public MapPosVector get(int i) {
        return list.get(i);
    }

    public long size() {
        return list.size();
    }
}
