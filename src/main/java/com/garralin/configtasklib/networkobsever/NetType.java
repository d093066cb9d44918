package com.garralin.configtasklib.networkobsever;

/**
 * Connection types posted to methods annotated with Network. AUTO subscribes to every type.
 */
public enum NetType {
    AUTO, NONE, WIFI, GPRS
}
