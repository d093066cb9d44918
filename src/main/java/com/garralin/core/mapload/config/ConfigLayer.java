/*
 * Plain state for one entry of the layer list. ConfigLayerAdapter shows name and the open flag,
 * flips open in place on each tap, and passes this same object to its listener, so a change made
 * here is seen by both. id, name, status, open and url can be set, while lon, lat and zmin have
 * getters only.
 */
package com.garralin.core.mapload.config;

/**
 * 配置图层：url 可含多个以 '$' 分隔的瓦片服务地址；status 为 3 表示服务可用。
 * lon/lat/zmin 为打开图层时定位的中心点与层级（未配置时为 0）。
 */
public class ConfigLayer {
    private String id;
    private String name;
    private int status;
    private boolean open;
    private String url;
    private double lon;
    private double lat;
    private int zmin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public int getZmin() {
        return zmin;
    }
}
