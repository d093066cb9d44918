/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.datasources;

import com.garralin.mobile.core.StringMap;
import com.garralin.mobile.projections.Projection;

/**
 * 在线瓦片数据源，URL 模板含 {x} {y} {z}。替身不做网络请求，只保存配置。
 */
public class HTTPTileDataSource extends TileDataSource {
    private final String baseURL;
    private boolean cacheOnly;
    private String cachePath;
    private StringMap httpHeaders = new StringMap();
    private int zoomOffset;

    public HTTPTileDataSource(int minZoom, int maxZoom, String baseURL, Projection projection) {
        super(minZoom, maxZoom, projection);
        this.baseURL = baseURL;
    }

    public String getBaseURL() {
        return baseURL;
    }

    /**
     * 设置瓦片磁盘缓存目录；cacheOnly 为 true 时只读缓存。
     */
    public void setCachePath(boolean cacheOnly, String cachePath) {
        this.cacheOnly = cacheOnly;
        this.cachePath = cachePath;
    }

    public String getCachePath() {
        return cachePath;
    }

    public boolean isCacheOnly() {
        return cacheOnly;
    }

    public void setHTTPHeaders(StringMap headers) {
        this.httpHeaders = headers;
    }

    public StringMap getHTTPHeaders() {
        return httpHeaders;
    }

    public void setZoomOffset(int zoomOffset) {
        this.zoomOffset = zoomOffset;
    }

    public int getZoomOffset() {
        return zoomOffset;
    }
}
