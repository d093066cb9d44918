/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.styles;

import com.garralin.mobile.graphics.Color;

public class PolygonStyleBuilder {
    private Color color = new Color(0xFFFFFFFF);
    private LineStyle lineStyle;

    public PolygonStyleBuilder() {
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setLineStyle(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    public PolygonStyle buildStyle() {
        return new PolygonStyle(color, lineStyle);
    }
}
