/*
 * Holds one points record in four private fields behind getter and setter pairs, so a bean-based
 * parser can fill it by property name.
 */
package com.garralin.landprotect_cq.bean;

/**
 * One points record (getJfDetailList rows[]), read by fastjson: fraction > 0 earned, < 0 spent.
 */
public class JfInfo {
    private String id;
    /** 积分变动 */
    private int fraction;
    /** 来源或用途 */
    private String reason;
    /**
     * Kept as the server's text; nothing here parses it as a date.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Signed value whose sign alone separates earned from spent; a zero record falls in neither
     * group.
     */
    public int getFraction() {
        return fraction;
    }

    public void setFraction(int fraction) {
        this.fraction = fraction;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
