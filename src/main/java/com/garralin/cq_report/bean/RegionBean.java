/*
 * Serializable holder for one administrative region returned by the point lookup, with plain
 * getters and setters for each field.
 */
package com.garralin.cq_report.bean;

import java.io.Serializable;

/**
 * 行政区（举报位置的区县、乡镇、村）
 */
public class RegionBean implements Serializable {
    private String code;
    private String name;
    private int level;
    /**
     * ReportActivity shows this in the location field and falls back to name when it is empty.
     */
    private String fullName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
