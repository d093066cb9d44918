/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.projections;

import com.garralin.mobile.core.MapBounds;
import com.garralin.mobile.core.MapPos;

/**
 * 投影基类：在 WGS84 经纬度（x 经度，y 纬度）与投影坐标之间换算。
 */
public abstract class Projection {

    public abstract MapPos fromWgs84(MapPos wgs84);

    public abstract MapPos toWgs84(MapPos pos);

    public abstract MapBounds getBounds();

    public abstract String getName();
}
