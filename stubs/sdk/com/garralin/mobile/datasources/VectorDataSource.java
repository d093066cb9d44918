/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.datasources;

import com.garralin.mobile.projections.Projection;

/**
 * 矢量数据源基类。
 */
public abstract class VectorDataSource {
    private final Projection projection;

    protected VectorDataSource(Projection projection) {
        this.projection = projection;
    }

    public Projection getProjection() {
        return projection;
    }
}
