/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.geometry;

import com.garralin.mobile.core.MapBounds;
import com.garralin.mobile.core.MapPosVector;
import com.garralin.mobile.core.MapPosVectorVector;

/**
 * 多边形：外环与若干内环。
 */
public class PolygonGeometry extends Geometry {
    private final MapPosVector poses;
    private final MapPosVectorVector holes;

    public PolygonGeometry(MapPosVector poses) {
        this(poses, new MapPosVectorVector());
    }

    public PolygonGeometry(MapPosVector poses, MapPosVectorVector holes) {
        this.poses = poses;
        this.holes = holes == null ? new MapPosVectorVector() : holes;
    }

    public MapPosVector getPoses() {
        return poses;
    }

    public MapPosVectorVector getHoles() {
        return holes;
    }

    @Override
    public MapBounds getBounds() {
        return boundsOf(poses);
    }
}
