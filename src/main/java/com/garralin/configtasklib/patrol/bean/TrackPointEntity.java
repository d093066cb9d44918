/*
 * Plain mutable holder of one track point: longitude, latitude, a creation time, a batch number
 * and an applied flag, each with an unchecked getter and setter.
 */
package com.garralin.configtasklib.patrol.bean;

/**
 * 轨迹点（track.db 的 track 表）
 */
public class TrackPointEntity {
    private String id;
    private double lon;
    private double lat;
    private long createtime;
    private long batch;
    private boolean isapply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getBatch() {
        return batch;
    }

    public void setBatch(long batch) {
        this.batch = batch;
    }

    /**
     * Follows the JavaBean is-prefix pattern on the field isapply, which gives the name isIsapply.
     */
    public boolean isIsapply() {
        return isapply;
    }

    public void setIsapply(boolean isapply) {
        this.isapply = isapply;
    }
}
