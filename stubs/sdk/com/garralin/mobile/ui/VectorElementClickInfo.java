/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.ui;

import com.garralin.mobile.core.MapPos;
import com.garralin.mobile.layers.Layer;
import com.garralin.mobile.vectorelements.VectorElement;

/**
 * 矢量要素点击信息，位置为基础投影坐标。
 */
public class VectorElementClickInfo {
    private final ClickType clickType;
    private final MapPos clickPos;
    private final VectorElement vectorElement;
    private final Layer layer;

    public VectorElementClickInfo(ClickType clickType, MapPos clickPos, VectorElement vectorElement, Layer layer) {
        this.clickType = clickType;
        this.clickPos = clickPos;
        this.vectorElement = vectorElement;
        this.layer = layer;
    }

    public ClickType getClickType() {
        return clickType;
    }

    public MapPos getClickPos() {
        return clickPos;
    }

    public VectorElement getVectorElement() {
        return vectorElement;
    }

    public Layer getLayer() {
        return layer;
    }
}
