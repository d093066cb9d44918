/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.styles;

import com.garralin.mobile.graphics.Color;

public class PointStyleBuilder {
    private Color color = new Color(0xFFFFFFFF);
    private float size = 20;

    public PointStyleBuilder() {
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public PointStyle buildStyle() {
        return new PointStyle(color, size);
    }
}
