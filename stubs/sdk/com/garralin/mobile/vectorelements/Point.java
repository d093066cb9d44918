/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.vectorelements;

import com.garralin.mobile.core.MapPos;
import com.garralin.mobile.geometry.Geometry;
import com.garralin.mobile.geometry.PointGeometry;
import com.garralin.mobile.styles.PointStyle;

public class Point extends VectorElement {
    private MapPos pos;
    private PointStyle style;

    public Point(MapPos pos, PointStyle style) {
        this.pos = pos;
        this.style = style;
    }

    public MapPos getPos() {
        return pos;
    }

    public void setPos(MapPos pos) {
        this.pos = pos;
    }

    public PointStyle getStyle() {
        return style;
    }

    public void setStyle(PointStyle style) {
        this.style = style;
    }

    @Override
    public Geometry getGeometry() {
        return new PointGeometry(pos);
    }
}
