package com.garralin.configtask;

import com.garralin.core.location.AMapLocationUtil;

/**
 * configtask 模块的全局状态。
 */
public class ConfigCommon {
    /** 定位（WGS-84 最新一次定位），由宿主在启动定位时赋值 */
    public static AMapLocationUtil aMapUtil;
}
