package com.garralin.landprotect_cq.bean;

/**
 * A published apk of the app store (findUpdate / findPluginUpdate "data"), read by Gson.
 */
public class ApkInfo {
    public String version;
    /** 下载地址 */
    public String path;
    /** 更新说明 */
    public String desc;

    public ApkInfo() {
    }
}
