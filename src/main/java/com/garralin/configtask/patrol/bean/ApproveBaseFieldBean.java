/*
 * Holds one name/value pair of review details and is Serializable, so it can travel with the
 * detail data.
 */
package com.garralin.configtask.patrol.bean;

import java.io.Serializable;

/**
 * 审核详情中的一项“名称：值”。
 */
public class ApproveBaseFieldBean implements Serializable {
    /**
     * Label text, shown as-is.
     */
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
