package com.garralin.landprotect_cq.bean;

/**
 * A village (community) of a town (getCommunityByVillageCode data[]), read by Gson.
 */
public class CommunityBean {
    private String regionCode;
    private String regionName;

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }
}
