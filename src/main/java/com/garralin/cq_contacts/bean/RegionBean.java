/*
 * Serializable region node. code is what a breadcrumb tap reports, and name is the label in both
 * adapters.
 */
package com.garralin.cq_contacts.bean;

import java.io.Serializable;

/**
 * 行政区（fastjson 按 code、name、level、pcode 解析）。
 */
public class RegionBean implements Serializable {
    private String code;
    private String name;
    private int level;
    private String pcode;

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

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }
}
