/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.vectorelements;

import com.garralin.mobile.core.MapPosVector;
import com.garralin.mobile.geometry.Geometry;
import com.garralin.mobile.geometry.LineGeometry;
import com.garralin.mobile.styles.LineStyle;

public class Line extends VectorElement {
    private MapPosVector poses;
    private LineStyle style;

    public Line(MapPosVector poses, LineStyle style) {
        this.poses = poses;
        this.style = style;
    }

    public MapPosVector getPoses() {
        return poses;
    }

    public void setPoses(MapPosVector poses) {
        this.poses = poses;
    }

    public LineStyle getStyle() {
        return style;
    }

    @Override
    public Geometry getGeometry() {
        return new LineGeometry(poses);
    }
}
