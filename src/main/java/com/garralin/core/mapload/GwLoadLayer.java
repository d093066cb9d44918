/*
 * Builds the HTTP data source, sets its disk cache and headers, and wraps it in a raster layer,
 * all in the constructor, so an instance is ready once created; callers add the result of
 * getTileLayer to a map and switch it on or off with setVisible.
 */
package com.garralin.core.mapload;

import com.garralin.mobile.core.StringMap;
import com.garralin.mobile.datasources.HTTPTileDataSource;
import com.garralin.mobile.layers.RasterTileLayer;
import com.garralin.mobile.layers.TileLayer;
import com.garralin.mobile.projections.Projection;

/**
 * 一个在线瓦片底图图层（1-18 级，瓦片缓存到 MapLoadCommon.CACHE_PATH）。
 */
public class GwLoadLayer {
    private final RasterTileLayer tileLayer;

    public GwLoadLayer(String url, Projection projection) {
        HTTPTileDataSource dataSource = new HTTPTileDataSource(1, 18, url, projection);
        dataSource.setCachePath(false, MapLoadCommon.CACHE_PATH);
        // An empty StringMap is passed, so tile requests carry no extra headers.
        dataSource.setHTTPHeaders(new StringMap());
        tileLayer = new RasterTileLayer(dataSource);
        tileLayer.setPreloading(true);
    }

    public TileLayer getTileLayer() {
        return tileLayer;
    }

    public void setVisible(boolean visible) {
        tileLayer.setVisible(visible);
    }
}
