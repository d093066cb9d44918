/*
 * One node of a selectable tree of enum values. Children start as an empty list so callers can add
 * to sonSelectBeans without a null check.
 */
package com.garralin.configtasklib.config.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形选择项（枚举值）
 */
public class SelectBean {
    public String id;
    public String name;
    public boolean isSelect;
    public int level;
    public List<SelectBean> sonSelectBeans = new ArrayList<>();

    public SelectBean(String id, String name, boolean isSelect, int level) {
        this.id = id;
        this.name = name;
        this.isSelect = isSelect;
        this.level = level;
    }
}
