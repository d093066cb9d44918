/*
 * Holds shared string keys for token, region, duty region and role name parameters, so code that
 * stores and reads them uses identical keys.
 */
package com.garralin.landprotect_cq.bean;

public class ParamConstant {

    public static final String PARAM_TOKEN="token";

    public static final String PARAM_REGIONCODE="regionCode";

    public static final String PARAM_REGIONNAME="regionName";
    //责任区域id
    public static final String PARAM_DUTYREGIONCODE="dutyRegionCode";
    //责任区域名
    public static final String PARAM_DUTYREGIONNAME="dutyRegionName";

    public static final String PARAM_ROLENNAME="roleName";
}
