/*
 * Holds one region node from the region lookup. It is Serializable so it can travel in an Intent
 * extra between screens, and it adds a selected flag that is not one of the server's fields.
 */
package com.garralin.landprotect_cq.bean;

import java.io.Serializable;

/**
 * A region of getRegionByPid (name, code, level), read by fastjson; selected is the list's state.
 */
public class RegionBean implements Serializable {
    private String name;
    private String code;
    /**
     * Sent as the user level when applying as a patroller and used to fetch the roles for that
     * level.
     */
    private int level;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
