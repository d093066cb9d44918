/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.geometry;

import com.garralin.mobile.core.MapBounds;
import com.garralin.mobile.core.MapPos;
import com.garralin.mobile.core.MapPosVector;

/**
 * 几何基类，坐标单位与所在数据源的投影一致。
 */
public abstract class Geometry {

    public abstract MapBounds getBounds();

    /**
     * 点列的外包矩形，点列为空时返回 null。
     */
    static MapBounds boundsOf(MapPosVector poses) {
        if (poses == null || poses.isEmpty()) return null;
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int i = 0; i < poses.size(); i++) {
            MapPos p = poses.get(i);
            minX = Math.min(minX, p.getX());
            minY = Math.min(minY, p.getY());
            maxX = Math.max(maxX, p.getX());
            maxY = Math.max(maxY, p.getY());
        }
        return new MapBounds(new MapPos(minX, minY), new MapPos(maxX, maxY));
    }

    /**
     * 合并两个范围，任一为 null 时返回另一个。
     */
    static MapBounds union(MapBounds a, MapBounds b) {
        if (a == null) return b;
        if (b == null) return a;
        return new MapBounds(
                new MapPos(Math.min(a.getMin().getX(), b.getMin().getX()), Math.min(a.getMin().getY(), b.getMin().getY())),
                new MapPos(Math.max(a.getMax().getX(), b.getMax().getX()), Math.max(a.getMax().getY(), b.getMax().getY())));
    }
}
