/*
 * Read-only overall patrol statistics filled by deserialisation; absent counts read as 0.
 */
package com.garralin.configtask.patrol.bean;

/**
 * 巡查统计总览（screen/getOverallDatas.json 的 data，Gson 按字段名解析）。
 */
public class PatrolStatisticsNumBean {
    private int userNum;//田长人数
    private int signNum;//巡田次数
    private int clueNum;//上报线索数
    private int handlingNum;//办理中线索数
    private int finishNum;//已办结线索数
    private int rejectNum;//已驳回线索数
    private int zeroReportNum;//零报告次数
    /**
     * Percentage as a double, so values such as 87.5 keep their fraction.
     */
    private double progress;//巡查完成度（百分比）

    public int getUserNum() {
        return userNum;
    }

    public int getSignNum() {
        return signNum;
    }

    public int getClueNum() {
        return clueNum;
    }

    public int getHandlingNum() {
        return handlingNum;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public int getRejectNum() {
        return rejectNum;
    }

    public int getZeroReportNum() {
        return zeroReportNum;
    }

    public double getProgress() {
        return progress;
    }
}
