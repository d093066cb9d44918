/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.vectorelements;

import com.garralin.mobile.core.MapPosVector;
import com.garralin.mobile.core.MapPosVectorVector;
import com.garralin.mobile.geometry.Geometry;
import com.garralin.mobile.geometry.PolygonGeometry;
import com.garralin.mobile.styles.PolygonStyle;

/**
 * 面要素：外环与内环。
 */
public class Polygon extends VectorElement {
    private MapPosVector poses;
    private MapPosVectorVector holes;
    private PolygonStyle style;

    public Polygon(MapPosVector poses, PolygonStyle style) {
        this(poses, new MapPosVectorVector(), style);
    }

    public Polygon(MapPosVector poses, MapPosVectorVector holes, PolygonStyle style) {
        this.poses = poses;
        this.holes = holes == null ? new MapPosVectorVector() : holes;
        this.style = style;
    }

    public MapPosVector getPoses() {
        return poses;
    }

    public void setPoses(MapPosVector poses) {
        this.poses = poses;
    }

    public MapPosVectorVector getHoles() {
        return holes;
    }

    public PolygonStyle getStyle() {
        return style;
    }

    @Override
    public Geometry getGeometry() {
        return new PolygonGeometry(poses, holes);
    }
}
