package com.garralin.landprotect_cq.bean;

/**
 * configtasklib's web entry plus its alias name ("首页" for the news page), read by fastjson.
 */
public class WebInfo extends com.garralin.configtasklib.bean.WebInfo {
    private String aliasname;

    public String getAliasname() {
        return aliasname;
    }

    public void setAliasname(String aliasname) {
        this.aliasname = aliasname;
    }
}
