/*
 * Serializable contact record made only of fields with getters and setters, so it can travel as
 * the "personal" Intent extra that ChatActivity reads. The list adapter and chat screen read id,
 * accid, name, post, zhuanBanRole, depId, phone and iconUrl.
 */
package com.garralin.cq_contacts.bean;

import java.io.Serializable;

/**
 * 联系人。ARouterManager.startToChat 按名字反射写入 id、accid、name、post、zhuanBanRole，改名需同步。
 */
public class Personal implements Serializable {
    /**
     * Passed to PersonQRActivity and to the tuban selection screen.
     */
    private String id;
    /**
     * IM account: the recipient of sent messages and the session id that incoming messages are
     * matched against.
     */
    private String accid;
    private String name;
    private String post;
    private String zhuanBanRole;//专班角色
    private String desc;
    private String depId;//所属单位
    private String phone;
    private String business;//业务领域
    private String regionName;
    private String iconUrl;

    public Personal() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getZhuanBanRole() {
        return zhuanBanRole;
    }

    public void setZhuanBanRole(String zhuanBanRole) {
        this.zhuanBanRole = zhuanBanRole;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
