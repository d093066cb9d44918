/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.projections;

import com.garralin.mobile.core.MapBounds;
import com.garralin.mobile.core.MapPos;

/**
 * Web 墨卡托投影（球面，半径 6378137 米）。
 */
public class EPSG3857 extends Projection {
    public static final double EARTH_RADIUS = 6378137.0;
    /** 墨卡托可表示的最大纬度 */
    public static final double MAX_LATITUDE = 85.0511287798066;
    private static final double HALF_WORLD = Math.PI * EARTH_RADIUS;

    public EPSG3857() {
    }

    @Override
    public MapPos fromWgs84(MapPos wgs84) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, wgs84.getY()));
        double x = Math.toRadians(wgs84.getX()) * EARTH_RADIUS;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * EARTH_RADIUS;
        return new MapPos(x, y);
    }

    @Override
    public MapPos toWgs84(MapPos pos) {
        double lon = Math.toDegrees(pos.getX() / EARTH_RADIUS);
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(pos.getY() / EARTH_RADIUS)) - Math.PI / 2);
        return new MapPos(lon, lat);
    }

    @Override
    public MapBounds getBounds() {
        return new MapBounds(new MapPos(-HALF_WORLD, -HALF_WORLD), new MapPos(HALF_WORLD, HALF_WORLD));
    }

    @Override
    public String getName() {
        return "EPSG:3857";
    }
}
