/*
 * Holds one approval item's base data as a Serializable bean: a shape string plus four lists of
 * ApproveBaseFieldBean, each with a plain getter and setter.
 */
package com.garralin.configtask.patrol.bean;

import java.io.Serializable;
import java.util.List;

public class ApproveBaseInfoBean implements Serializable {
    /**
     * Stored as a raw string; nothing here parses or validates it.
     */
    private String shape;
    /**
     * Like wyxx, xsxx and tbInfo, this has no default value and stays null until assigned, so
     * readers must check for null before iterating.
     */
    private List<ApproveBaseFieldBean> jbxx;
    private List<ApproveBaseFieldBean> wyxx;
    private List<ApproveBaseFieldBean> xsxx;
    private List<ApproveBaseFieldBean> tbInfo;

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public List<ApproveBaseFieldBean> getJbxx() {
        return jbxx;
    }

    public void setJbxx(List<ApproveBaseFieldBean> jbxx) {
        this.jbxx = jbxx;
    }

    public List<ApproveBaseFieldBean> getWyxx() {
        return wyxx;
    }

    public void setWyxx(List<ApproveBaseFieldBean> wyxx) {
        this.wyxx = wyxx;
    }

    public List<ApproveBaseFieldBean> getXsxx() {
        return xsxx;
    }

    public void setXsxx(List<ApproveBaseFieldBean> xsxx) {
        this.xsxx = xsxx;
    }

    public List<ApproveBaseFieldBean> getTbInfo() {
        return tbInfo;
    }

    public void setTbInfo(List<ApproveBaseFieldBean> tbInfo) {
        // Stores the caller's list reference as is, so later changes to that list show through the
        // getter.
        this.tbInfo = tbInfo;
    }
}
