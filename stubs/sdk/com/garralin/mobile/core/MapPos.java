/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.core;

/**
 * 地图坐标点，x 为经度/东向，y 为纬度/北向（单位随投影而定）。
 */
public class MapPos {
    private final double x;
    private final double y;

    public MapPos(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MapPos)) return false;
        MapPos p = (MapPos) o;
        return Double.compare(p.x, x) == 0 && Double.compare(p.y, y) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(x) * 31 + Double.doubleToLongBits(y);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "MapPos [x=" + x + ", y=" + y + "]";
    }
}
