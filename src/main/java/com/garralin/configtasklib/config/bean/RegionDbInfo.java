/*
 * Plain holder for the server's region database version and download address.
 */
package com.garralin.configtasklib.config.bean;

/**
 * 服务端行政区库信息（版本与下载地址）
 */
public class RegionDbInfo {
    public String version;
    public String url;
}
