/*
 * Holds one location fix as the payload of the location refresh action: position, accuracy, source
 * type and time.
 */
package com.garralin.core.location;

/**
 * 一次定位结果（WGS84）。RxBus 按参数类名分发 "refreshLocation"，须保持为普通类。
 */
public class LocationRefreshBean {
    /**
     * The fields are set only by the constructors and have no setters, so a bean does not change
     * after it is posted.
     */
    private double lat;
    private double lon;
    private float accuracy;
    private int locationType;
    private long time;

    public LocationRefreshBean(double lat, double lon, float accuracy, int locationType, long time) {
        this.lat = lat;
        this.lon = lon;
        this.accuracy = accuracy;
        this.locationType = locationType;
        this.time = time;
    }

    /** 不带时间的定位点（如模拟定位），时间为 0 */
    public LocationRefreshBean(double lat, double lon, float accuracy, int locationType) {
        this(lat, lon, accuracy, locationType, 0);
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    /** 精度半径（米） */
    public float getAccuracy() {
        return accuracy;
    }

    /** 定位来源类型（高德定位类型） */
    public int getLocationType() {
        return locationType;
    }

    /** 定位时间（毫秒） */
    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "LocationRefreshBean{lat=" + lat + ", lon=" + lon + ", accuracy=" + accuracy
                + ", locationType=" + locationType + ", time=" + time + "}";
    }
}
