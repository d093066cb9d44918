/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.components;

import com.garralin.mobile.core.ScreenPos;
import com.garralin.mobile.projections.EPSG3857;
import com.garralin.mobile.projections.Projection;

/**
 * 地图选项。基础投影决定 MapView 对外 API（焦点、范围、点击位置）所用的坐标系，默认 EPSG3857。
 */
public class Options {
    private Projection baseProjection = new EPSG3857();
    private int tileThreadPoolSize = 1;
    private boolean zoomViewEnble = true;
    private boolean rotatable = true;
    private int scaleBarAlignmentX;
    private int scaleBarAlignmentY;
    private ScreenPos scaleBarPadding = new ScreenPos(0, 0);

    public Projection getBaseProjection() {
        return baseProjection;
    }

    public void setBaseProjection(Projection baseProjection) {
        if (baseProjection != null) {
            this.baseProjection = baseProjection;
        }
    }

    public int getTileThreadPoolSize() {
        return tileThreadPoolSize;
    }

    public void setTileThreadPoolSize(int tileThreadPoolSize) {
        this.tileThreadPoolSize = tileThreadPoolSize;
    }

    public boolean isZoomViewEnble() {
        return zoomViewEnble;
    }

    public void setZoomViewEnble(boolean zoomViewEnble) {
        this.zoomViewEnble = zoomViewEnble;
    }

    public boolean isRotatable() {
        return rotatable;
    }

    public void setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
    }

    public int getScaleBarAlignmentX() {
        return scaleBarAlignmentX;
    }

    public int getScaleBarAlignmentY() {
        return scaleBarAlignmentY;
    }

    public void setScaleBarAlignment(int x, int y) {
        this.scaleBarAlignmentX = x;
        this.scaleBarAlignmentY = y;
    }

    public ScreenPos getScaleBarPadding() {
        return scaleBarPadding;
    }

    public void setScaleBarPadding(ScreenPos scaleBarPadding) {
        this.scaleBarPadding = scaleBarPadding;
    }
}
