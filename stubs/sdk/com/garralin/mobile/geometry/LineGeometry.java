/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.geometry;

import com.garralin.mobile.core.MapBounds;
import com.garralin.mobile.core.MapPosVector;

public class LineGeometry extends Geometry {
    private final MapPosVector poses;

    public LineGeometry(MapPosVector poses) {
        this.poses = poses;
    }

    public MapPosVector getPoses() {
        return poses;
    }

    @Override
    public MapBounds getBounds() {
        return boundsOf(poses);
    }
}
