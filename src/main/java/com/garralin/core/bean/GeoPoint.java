/*
 * Immutable latitude/longitude point stored as integer millionths of a degree and converted to
 * degrees on read.
 */
package com.garralin.core.bean;

/**
 * 经纬度点，以微度（度 × 1E6）保存。
 */
public class GeoPoint {
    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    /** 纬度（度） */
    public double getLat() {
        // Divides by a double, so 39915000 gives 39.915 rather than a truncated integer.
        return latitudeE6 / 1E6;
    }

    /** 经度（度） */
    public double getLon() {
        return longitudeE6 / 1E6;
    }

    @Override
    public String toString() {
        return "GeoPoint{lat=" + getLat() + ", lon=" + getLon() + "}";
    }
}
