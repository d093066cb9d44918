package com.garralin.landprotect_cq.bean;

/**
 * An organisation of a region (getOrganizationByRegion "data"), read by Gson.
 */
public class DeptBean {
    private String organizationId;
    private String organizationName;
    private String regionCode;

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getRegionCode() {
        return regionCode;
    }
}
