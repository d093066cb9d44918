/*
 * Holds a responsibility area: its boundary as a WKT string and the people assigned to it, each a
 * LandUser.
 */
package com.garralin.configtask.patrol.bean;

import java.util.List;

/**
 * 责任区（网格）信息：shape 为区域边界 WKT，landUsers 为该区域的田长/网格员。字段名即 JSON 键。
 */
public class GridManagerBean {
    /**
     * Boundary geometry in WKT text; it stays null when the key is absent.
     */
    private String shape;
    /**
     * May be null rather than empty when the JSON has no landUsers key, so callers should check
     * before iterating.
     */
    private List<LandUser> landUsers;

    public String getShape() {
        return shape;
    }

    public List<LandUser> getLandUsers() {
        return landUsers;
    }

    /**
     * Static nested class, so it keeps no reference to a GridManagerBean and can be created on its
     * own, as a deserialiser does.
     */
    public static class LandUser {
        /**
         * Kept as text, unlike SupervisionPersonNetBean where userid is an int.
         */
        private String userid;
        private String username;
        private String rname;
        private String rolename;
        private String initphone;
        private String userPost;
        private String organizationname;
        /**
         * Account used for chat, separate from userid and username.
         */
        private String accid;//聊天账号
        private String zhuanbanrole;
        private String zhuanBanName;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRname() {
            return rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }

        public String getRolename() {
            return rolename;
        }

        public String getInitphone() {
            return initphone;
        }

        public void setInitphone(String initphone) {
            this.initphone = initphone;
        }

        public String getUserPost() {
            return userPost;
        }

        public void setUserPost(String userPost) {
            this.userPost = userPost;
        }

        public String getOrganizationname() {
            return organizationname;
        }

        public void setOrganizationname(String organizationname) {
            this.organizationname = organizationname;
        }

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setZhuanbanrole(String zhuanbanrole) {
            this.zhuanbanrole = zhuanbanrole;
        }

        public String getZhuanBanName() {
            return zhuanBanName;
        }

        public void setZhuanBanName(String zhuanBanName) {
            this.zhuanBanName = zhuanBanName;
        }
    }
}
