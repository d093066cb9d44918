/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.projections;

import com.garralin.mobile.core.MapBounds;
import com.garralin.mobile.core.MapPos;

/**
 * WGS84 经纬度坐标系，投影坐标即经纬度。
 */
public class EPSG4326 extends Projection {

    public EPSG4326() {
    }

    @Override
    public MapPos fromWgs84(MapPos wgs84) {
        return new MapPos(wgs84.getX(), wgs84.getY());
    }

    @Override
    public MapPos toWgs84(MapPos pos) {
        return new MapPos(pos.getX(), pos.getY());
    }

    @Override
    public MapBounds getBounds() {
        return new MapBounds(new MapPos(-180, -90), new MapPos(180, 90));
    }

    @Override
    public String getName() {
        return "EPSG:4326";
    }
}
