/*
 * Describes one person who can be chosen for supervision.
 */
package com.garralin.configtask.patrol.bean;

/**
 * 可被督办的人员（supervise/getSupervisionUsers.action 的 data 项）。
 */
public class SupervisionPersonNetBean {
    /**
     * An int id, so a missing value reads as 0.
     */
    private int userid;
    private String username;
    /**
     * Role name text, shown as received.
     */
    private String rolename;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }
}
