/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.styles;

import com.garralin.mobile.graphics.Color;

/**
 * 面样式：填充色与边线样式（由 PolygonStyleBuilder 生成）。
 */
public class PolygonStyle {
    private final Color color;
    private final LineStyle lineStyle;

    PolygonStyle(Color color, LineStyle lineStyle) {
        this.color = color;
        this.lineStyle = lineStyle;
    }

    public Color getColor() {
        return color;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }
}
