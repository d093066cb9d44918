/*
 * Groups the tubans of one business under its name for submission. The list is stored as given, so
 * later changes by the caller show through.
 */
package com.garralin.configtasklib.config.bean;

import java.util.List;

/**
 * 待提交的一组图斑（一个业务）
 */
public class UploadBean {
    private String bizName;
    private List<TaskTuban> tbs;

    public UploadBean() {
    }

    public UploadBean(String bizName, List<TaskTuban> tbs) {
        this.bizName = bizName;
        this.tbs = tbs;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public List<TaskTuban> getTbs() {
        return tbs;
    }

    public void setTbs(List<TaskTuban> tbs) {
        this.tbs = tbs;
    }
}
