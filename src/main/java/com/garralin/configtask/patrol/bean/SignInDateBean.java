/*
 * Read-only summary of one day's sign-ins.
 */
package com.garralin.configtask.patrol.bean;

import java.util.List;

/**
 * 某一天的签到汇总（grid/findUserClockInDatas.do 的 data 项）：日期 "yyyy-MM-dd"、次数与各次签到。
 */
public class SignInDateBean {
    private String date;
    /**
     * Stored as received, not computed from signs, so the two can differ.
     */
    private int count;
    private List<SignInBean> signs;

    public String getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    /**
     * May be null when the JSON lacks the key.
     */
    public List<SignInBean> getSigns() {
        return signs;
    }
}
