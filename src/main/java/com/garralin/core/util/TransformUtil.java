/*
 * Inverts GCJ02Util's forward offset by fixed-point iteration. Points that GCJ02Util treats as
 * outside China are returned unchanged.
 */
package com.garralin.core.util;

import com.garralin.mobile.core.MapPos;

/**
 * GCJ02 → WGS84 转换（对 GCJ02Util 正算迭代求逆，误差小于 1E-9 度）。
 */
public class TransformUtil {

    /**
     * @return {纬度, 经度}（WGS84）
     */
    public static double[] gcj02ToGps84(double lat, double lon) {
        if (GCJ02Util.outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double wgsLat = lat;
        double wgsLon = lon;
        // Each pass converts the current guess forward and subtracts the residual; x of the
        // returned MapPos is compared with longitude and y with latitude. The loop stops once both
        // residuals are below 1E-10 degrees, or after 30 passes.
        for (int i = 0; i < 30; i++) {
            MapPos gcj = GCJ02Util.gps84ToGcj02(wgsLat, wgsLon);
            double dLat = gcj.getY() - lat;
            double dLon = gcj.getX() - lon;
            wgsLat -= dLat;
            wgsLon -= dLon;
            if (Math.abs(dLat) < 1E-10 && Math.abs(dLon) < 1E-10) {
                break;
            }
        }
        return new double[]{wgsLat, wgsLon};
    }
}
