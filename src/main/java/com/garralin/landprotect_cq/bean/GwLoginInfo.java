package com.garralin.landprotect_cq.bean;

/**
 * What a login request carries: longMode 1 = account/password (or WeChat when type is "1"),
 * 2 = phone and token / SMS code.
 */
public class GwLoginInfo {
    public int longMode;
    public String loginName;
    public String passWord;
    public String tel;
    public String token;
    public String type;
    public String wx_access_token;
    public String openid;
    public String verifyCode;

    public GwLoginInfo() {
    }
}
