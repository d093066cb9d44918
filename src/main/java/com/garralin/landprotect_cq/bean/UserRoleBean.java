package com.garralin.landprotect_cq.bean;

/**
 * A role that can be applied for at a level (getRoleInfoListByLevel data[]), read by Gson.
 */
public class UserRoleBean {
    private String id;
    private String roleName;

    public String getId() {
        return id;
    }

    public String getRoleName() {
        return roleName;
    }
}
