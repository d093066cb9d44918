/*
 * Plain bean for one administrative region, filled either from Region.db by RegionDbManager or
 * from server work-area data. Besides the stored columns it carries UI state and an optional child
 * list. RegionDbManager.query fills every stored column but leaves chosen, open and
 * regionEntityList at their defaults.
 */
package com.garralin.configtasklib.config.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 行政区（Region.db 或服务端作业区）
 */
public class RegionEntity implements Serializable {
    private String id;
    private String code;
    private String name;
    private String pcode;
    /** 级别：1 省 2 市 3 县 4 乡镇 5 村 */
    private int level;
    /**
     * Selection and expand state for tree-style pickers. Neither is read from or written to the
     * region table.
     */
    private boolean chosen;
    private boolean open;
    /**
     * Extent and centre come from f_xmin through f_lat. A column that is missing or NULL in the
     * database becomes 0.
     */
    private double xmin;
    private double xmax;
    private double ymin;
    private double ymax;
    private double lon;
    private double lat;
    /**
     * Child regions. This stays null unless a caller fills it, since the constructor leaves it
     * unset.
     */
    private List<RegionEntity> regionEntityList;

    public RegionEntity() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPcode() { return pcode; }
    public void setPcode(String pcode) { this.pcode = pcode; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public boolean isChosen() { return chosen; }
    public void setChosen(boolean chosen) { this.chosen = chosen; }
    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
    public double getXmin() { return xmin; }
    public void setXmin(double xmin) { this.xmin = xmin; }
    public double getXmax() { return xmax; }
    public void setXmax(double xmax) { this.xmax = xmax; }
    public double getYmin() { return ymin; }
    public void setYmin(double ymin) { this.ymin = ymin; }
    public double getYmax() { return ymax; }
    public void setYmax(double ymax) { this.ymax = ymax; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public List<RegionEntity> getRegionEntityList() { return regionEntityList; }
    public void setRegionEntityList(List<RegionEntity> regionEntityList) { this.regionEntityList = regionEntityList; }
}
