/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.vectorelements;

import com.garralin.mobile.geometry.Geometry;

/**
 * 矢量要素基类，坐标为所在数据源投影下的坐标。
 */
public abstract class VectorElement {
    private boolean visible = true;

    public abstract Geometry getGeometry();

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
