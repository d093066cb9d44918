/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.core;

/**
 * 矩形范围，构造时按分量取最小/最大值。
 */
public class MapBounds {
    private final MapPos min;
    private final MapPos max;

    public MapBounds(MapPos min, MapPos max) {
        this.min = new MapPos(Math.min(min.getX(), max.getX()), Math.min(min.getY(), max.getY()));
        this.max = new MapPos(Math.max(min.getX(), max.getX()), Math.max(min.getY(), max.getY()));
    }

    public MapPos getMin() {
        return min;
    }

    public MapPos getMax() {
        return max;
    }

    @Override
    public String toString() {
        return "MapBounds [min=" + min + ", max=" + max + "]";
    }
}
