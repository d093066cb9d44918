/*
 * Holds the string keys under which the region code and name, the task owner's region code and
 * name, the login token and the role name are passed as parameters.
 */
package com.garralin.configtasklib.bean;

public class ParamConstant {

    /**
     * 行政区码
     */
    public static final String PARAM_REGIONCODE = "regionCode";


    /**
     * 行政区名称
     */
    public static final String PARAM_REGIONNAME = "regionName";

    /**
     * 任务负责人所属行政区码
     */
    public static final String PARAM_DUTYREGIONCODE = "dutyRegionCode";

    /**
     * 任务负责人所属行政区名称
     */
    public static final String PARAM_DUTYREGIONNAME = "dutyRegionName";

    /**
     * 登录业务token
     */
    public static final String PARAM_TOKEN = "token";


    /**
     * 角色名称
     */
    public static final String PARAM_ROLENNAME = "roleName";
}
