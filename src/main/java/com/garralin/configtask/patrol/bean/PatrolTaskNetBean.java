/*
 * Carries one patrol period's task figures, including the start and end time strings, with setters
 * for every field.
 */
package com.garralin.configtask.patrol.bean;

import java.io.Serializable;

/**
 * 一个巡查周期的任务（InspectRound/getTask.action 的 rows 项）。字段名即 JSON 键，
 * starttime/endtime 形如 "yyyy-MM-dd HH:mm:ss"；signIn 只在本地标记当前是否在巡田中。
 */
public class PatrolTaskNetBean implements Serializable {
    /**
     * Task name, shown as received.
     */
    private String taskname;
    /**
     * Kept as text, so comparing or computing with it requires parsing the "yyyy-MM-dd HH:mm:ss"
     * form first.
     */
    private String starttime;
    private String endtime;
    /**
     * Percentage as a double, so values such as 87.5 keep their fraction.
     */
    private double progress;//巡查完成度（百分比）
    private int taskNum;//线索个数
    private int reject;//已驳回个数
    /**
     * Counts individual field patrols; signNum below counts distinct days, so three patrols on one
     * day give 3 here and 1 there.
     */
    private int signTimes;//巡田次数
    private int signNum;//巡田天数
    private int zeroReport;//零报告次数
    /**
     * Defaults to false and is set locally, not read from the task JSON.
     */
    private boolean signIn;

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public int getReject() {
        return reject;
    }

    public void setReject(int reject) {
        this.reject = reject;
    }

    public int getSignTimes() {
        return signTimes;
    }

    public void setSignTimes(int signTimes) {
        this.signTimes = signTimes;
    }

    public int getSignNum() {
        return signNum;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public int getZeroReport() {
        return zeroReport;
    }

    public void setZeroReport(int zeroReport) {
        this.zeroReport = zeroReport;
    }

    public boolean isSignIn() {
        return signIn;
    }

    /**
     * Setting this changes only this object.
     */
    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }
}
