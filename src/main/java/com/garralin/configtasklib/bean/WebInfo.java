package com.garralin.configtasklib.bean;

/**
 * A web page entry of NewsApi.getWebInfos (parsed with fastjson).
 */
public class WebInfo {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
