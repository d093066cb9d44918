/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.layers;

import com.garralin.mobile.datasources.TileDataSource;

/**
 * 瓦片图层基类。
 */
public abstract class TileLayer extends Layer {
    private final TileDataSource dataSource;
    private boolean preloading;

    protected TileLayer(TileDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public TileDataSource getDataSource() {
        return dataSource;
    }

    public boolean isPreloading() {
        return preloading;
    }

    public void setPreloading(boolean preloading) {
        this.preloading = preloading;
    }
}
