/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.layers;

import com.garralin.mobile.datasources.TileDataSource;

/**
 * 栅格瓦片图层。
 */
public class RasterTileLayer extends TileLayer {

    public RasterTileLayer(TileDataSource dataSource) {
        super(dataSource);
    }
}
