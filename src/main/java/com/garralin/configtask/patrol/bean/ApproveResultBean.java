/*
 * Serializable record of one external system's handling of a plot, with getters and setters for
 * every field.
 */
package com.garralin.configtask.patrol.bean;

import java.io.Serializable;

/**
 * 外部系统（执法系统等）对一个图斑的处理记录（grid/findExternalInterfaceRecord 的 data 项）。
 */
public class ApproveResultBean implements Serializable {
    /**
     * Record identifier, not displayed by ApproveResultAdapter.
     */
    private String id;
    private String systemName;//外部系统名称
    private String pushTime;//推送时间
    private String status;//处理状态
    private String result;//处理结果说明

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
