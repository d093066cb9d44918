/*
 * Carries the attributes of a patrol parcel found by tapping the map, all as strings with getters
 * and setters.
 */
package com.garralin.configtask.patrol.bean;

/**
 * 点击地图查到的巡查地块属性：坐落单位名称/代码、图斑编号、地类名称、图斑面积。
 */
public class LayerInfoBean {
    private String zldwmc;
    private String tbbh;
    private String dlmc;
    /**
     * Area is kept as text, so it must be parsed before any arithmetic.
     */
    private String tbmj;
    /**
     * Location unit code, paired with zldwmc as its name.
     */
    private String zldwdm;

    public String getZldwmc() {
        return zldwmc;
    }

    public void setZldwmc(String zldwmc) {
        this.zldwmc = zldwmc;
    }

    public String getTbbh() {
        return tbbh;
    }

    public void setTbbh(String tbbh) {
        this.tbbh = tbbh;
    }

    public String getDlmc() {
        return dlmc;
    }

    public void setDlmc(String dlmc) {
        this.dlmc = dlmc;
    }

    public String getTbmj() {
        return tbmj;
    }

    public void setTbmj(String tbmj) {
        this.tbmj = tbmj;
    }

    public String getZldwdm() {
        return zldwdm;
    }

    public void setZldwdm(String zldwdm) {
        this.zldwdm = zldwdm;
    }
}
