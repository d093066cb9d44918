/*
 * Holds one approval record as plain mutable data: every field is private with a getter and
 * setter, and there are no checks. A field that is never set keeps its Java default, so a null
 * string or a zero int looks the same as a value explicitly set to null or 0.
 */
package com.garralin.configtasklib.patrol.bean;

/**
 * 审批记录（review/queryApproveRecord.json 的一项），type 2 = 打回
 */
public class ApproveRecordBean {
    private String id;
    private String taskid;
    private String tbid;
    private int stepindex;
    private String stepname;
    /**
     * option, nextstep, status, type and sjlx are bare int codes, and the class defines no
     * constants for them.
     */
    private int option;
    /**
     * approveUserId is a primitive int, unlike the String ids above, so it reads 0 when never set.
     */
    private int approveUserId;
    private String approveUser;
    /**
     * approveTime is kept as text; nothing here parses it or checks its format.
     */
    private String approveTime;
    private String description;
    private String remark;
    private int nextstep;
    private int status;
    private int type;
    private int sjlx;
    private String role;
    private String rname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getTbid() {
        return tbid;
    }

    public void setTbid(String tbid) {
        this.tbid = tbid;
    }

    public int getStepindex() {
        return stepindex;
    }

    public void setStepindex(int stepindex) {
        this.stepindex = stepindex;
    }

    public String getStepname() {
        return stepname;
    }

    public void setStepname(String stepname) {
        this.stepname = stepname;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public int getApproveUserId() {
        return approveUserId;
    }

    public void setApproveUserId(int approveUserId) {
        this.approveUserId = approveUserId;
    }

    public String getApproveUser() {
        return approveUser;
    }

    public void setApproveUser(String approveUser) {
        this.approveUser = approveUser;
    }

    public String getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(String approveTime) {
        this.approveTime = approveTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getNextstep() {
        return nextstep;
    }

    public void setNextstep(int nextstep) {
        this.nextstep = nextstep;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSjlx() {
        return sjlx;
    }

    public void setSjlx(int sjlx) {
        this.sjlx = sjlx;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }
}
