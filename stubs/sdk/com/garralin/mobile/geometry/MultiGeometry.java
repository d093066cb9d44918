/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.geometry;

import com.garralin.mobile.core.MapBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 多部件几何（MULTIPOLYGON、GEOMETRYCOLLECTION 等）。
 */
public class MultiGeometry extends Geometry {
    private final List<Geometry> geometries;

    public MultiGeometry(List<? extends Geometry> geometries) {
        this.geometries = new ArrayList<>(geometries);
    }

    public int getGeometryCount() {
        return geometries.size();
    }

    public Geometry getGeometry(int index) {
        return geometries.get(index);
    }

    @Override
    public MapBounds getBounds() {
        MapBounds bounds = null;
        for (Geometry g : geometries) {
            bounds = union(bounds, g.getBounds());
        }
        return bounds;
    }
}
