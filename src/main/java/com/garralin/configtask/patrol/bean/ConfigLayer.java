package com.garralin.configtask.patrol.bean;

/**
 * 巡查地图的配置图层，即 core 的 ConfigLayer。
 */
public class ConfigLayer extends com.garralin.core.mapload.config.ConfigLayer {
}
