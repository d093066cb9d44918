/*
 * Value holding one report's text fields. Every field is set in the constructor and only read
 * afterwards.
 */
package com.garralin.cq_report.bean;

/**
 * 一条举报：图斑、方式、类型、举报人、时间、位置、政区代码、描述
 */
public class ReportBean {
    /** 图斑 WKT（WGS84），未勾绘时为空 */
    private String wkt;
    /** 举报方式：1 勾绘图斑，2 现场位置 */
    private String pattern;
    /** 违法类型代码（枚举库字典 4） */
    private String type;
    private String username;
    private String phone;
    /** yyyy-MM-dd HH:mm:ss */
    private String time;
    private String location;
    /**
     * Region code sent as xzqdm: the most specific region found for the point, or the user's own
     * region code.
     */
    private String xzqdm;
    private String desc;

    /**
     * All nine parameters are Strings, so swapped arguments still compile. ReportActivity.submit
     * passes them in this order, with pattern "1" when a polygon was drawn and "2" otherwise.
     */
    public ReportBean(String wkt, String pattern, String type, String username, String phone, String time,
                      String location, String xzqdm, String desc) {
        this.wkt = wkt;
        this.pattern = pattern;
        this.type = type;
        this.username = username;
        this.phone = phone;
        this.time = time;
        this.location = location;
        this.xzqdm = xzqdm;
        this.desc = desc;
    }

    public String getWkt() {
        return wkt;
    }

    public String getPattern() {
        return pattern;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getTime() {
        return time;
    }

    public String getLocation() {
        return location;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        // phone is not included, and wkt comes after all the short fields.
        return "ReportBean{pattern=" + pattern + ", type=" + type + ", username=" + username + ", time=" + time
                + ", location=" + location + ", xzqdm=" + xzqdm + ", desc=" + desc + ", wkt=" + wkt + "}";
    }
}
