/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.datasources;

import com.garralin.mobile.projections.Projection;

/**
 * 瓦片数据源基类：层级范围、投影、瓦片大小。
 */
public abstract class TileDataSource {
    private final int minZoom;
    private final int maxZoom;
    private final Projection projection;
    private int tileSize = 256;

    protected TileDataSource(int minZoom, int maxZoom, Projection projection) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.projection = projection;
    }

    public int getMinZoom() {
        return minZoom;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public Projection getProjection() {
        return projection;
    }

    public int getTileSize() {
        return tileSize;
    }

    public void setTileSize(int tileSize) {
        this.tileSize = tileSize;
    }
}
