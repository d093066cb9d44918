/*
 * Read-only single sign-in record built by deserialisation.
 */
package com.garralin.configtask.patrol.bean;

/**
 * 一次签到：签到位置（WGS-84）与签到时间 "yyyy-MM-dd HH:mm:ss"。
 */
public class SignInBean {
    private String f_id;
    /**
     * A double defaults to 0.0 when absent, which SignInAdapter would print as "0.000000".
     */
    private double f_lon;
    private double f_lat;
    private String f_createtime;

    public String getF_id() {
        return f_id;
    }

    public double getF_lon() {
        return f_lon;
    }

    public double getF_lat() {
        return f_lat;
    }

    public String getF_createtime() {
        return f_createtime;
    }
}
