/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.datasources;

import com.garralin.mobile.projections.Projection;
import com.garralin.mobile.vectorelements.VectorElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 内存矢量数据源，按加入顺序保存要素。
 */
public class LocalVectorDataSource extends VectorDataSource {
    private final LocalSpatialIndexType spatialIndexType;
    private final List<VectorElement> elements = new ArrayList<>();

    public LocalVectorDataSource(Projection projection) {
        this(projection, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL);
    }

    public LocalVectorDataSource(Projection projection, LocalSpatialIndexType spatialIndexType) {
        super(projection);
        this.spatialIndexType = spatialIndexType;
    }

    public synchronized void add(VectorElement element) {
        if (element != null && !elements.contains(element)) {
            elements.add(element);
        }
    }

    public synchronized boolean remove(VectorElement element) {
        return elements.remove(element);
    }

    public synchronized void clear() {
        elements.clear();
    }

    public synchronized List<VectorElement> getAll() {
        return Collections.unmodifiableList(new ArrayList<>(elements));
    }

    public LocalSpatialIndexType getSpatialIndexType() {
        return spatialIndexType;
    }
}
