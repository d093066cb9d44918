/*
 * Computes the great-circle distance between two Locations with the haversine formula on a sphere
 * of mean radius.
 */
package com.garralin.core.util;

import android.location.Location;

/**
 * 空间距离计算。
 */
public class Spatialcalculate {
    // WGS84 平均半径（米）
    private static final double EARTH_MEAN_RADIUS = 6371008.8;

    /**
     * 两个定位点之间的大圆距离（米，haversine 公式）；任一为 null 时返回 0。
     */
    public static double toMeters(Location from, Location to) {
        if (from == null || to == null) {
            return 0;
        }
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Clamping to 1 keeps asin defined when rounding pushes sqrt(h) just above 1 near
        // antipodal points. Points one degree of latitude apart give 6371008.8 × π/180 ≈ 111195 m.
        return 2 * EARTH_MEAN_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
