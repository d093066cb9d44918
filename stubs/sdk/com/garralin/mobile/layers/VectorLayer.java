/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.layers;

import com.garralin.mobile.datasources.VectorDataSource;

/**
 * 矢量图层，要素点击交给 VectorElementEventListener。
 */
public class VectorLayer extends Layer {
    private final VectorDataSource dataSource;
    private VectorElementEventListener vectorElementEventListener;

    public VectorLayer(VectorDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public VectorDataSource getDataSource() {
        return dataSource;
    }

    public VectorElementEventListener getVectorElementEventListener() {
        return vectorElementEventListener;
    }

    public void setVectorElementEventListener(VectorElementEventListener listener) {
        this.vectorElementEventListener = listener;
    }
}
