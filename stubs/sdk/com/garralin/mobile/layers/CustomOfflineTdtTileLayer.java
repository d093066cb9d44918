/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.layers;

import com.garralin.mobile.datasources.CustomOfflineTdtTileDataSource;

/**
 * 天地图离线瓦片图层。
 */
public class CustomOfflineTdtTileLayer extends TileLayer {

    public CustomOfflineTdtTileLayer(CustomOfflineTdtTileDataSource dataSource) {
        super(dataSource);
    }
}
