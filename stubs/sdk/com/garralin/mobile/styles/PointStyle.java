/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.styles;

import com.garralin.mobile.graphics.Color;

/**
 * 点样式（由 PointStyleBuilder 生成）。
 */
public class PointStyle {
    private final Color color;
    private final float size;

    PointStyle(Color color, float size) {
        this.color = color;
        this.size = size;
    }

    public Color getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }
}
