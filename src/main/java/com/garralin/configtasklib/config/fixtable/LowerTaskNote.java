/*
 * One row of lower_task_note, mapped by the Table and TableField annotations. It holds a task's
 * identity, settings, local database path and tuban counts.
 */
package com.garralin.configtasklib.config.fixtable;

import com.garralin.configtasklib.basedb.annotation.Table;
import com.garralin.configtasklib.basedb.annotation.TableField;

/**
 * lowertask.db 中的一条下发任务：任务信息和本地任务库路径
 */
@Table("lower_task_note")
public class LowerTaskNote {
    @TableField(fieldName = "bizId", isQue = true)
    public String bizId;
    @TableField(fieldName = "taskName")
    public String taskName;
    /** 任务模式，2 = 可认领 */
    @TableField(fieldName = "mode")
    public int mode = -98762345;
    @TableField(fieldName = "structDbUrl")
    public String structDbUrl;
    @TableField(fieldName = "classId")
    public String classId;
    @TableField(fieldName = "remark")
    public String remark;
    /** 本地任务库（.gw）全路径 */
    @TableField(fieldName = "locapath")
    public String locapath;
    @TableField(fieldName = "tableVersion")
    public int tableVersion = -98762345;
    /**
     * Like every int column here, the counts start at the same negative initial value rather than
     * 0. TaskAdapter shows such unset counts as 0.
     */
    @TableField(fieldName = "totalTuban")
    public int totalTuban = -98762345;
    @TableField(fieldName = "myTuban")
    public int myTuban = -98762345;
    @TableField(fieldName = "uploadedTbs")
    public int uploadedTbs = -98762345;

    /** 列表排序（来自个人设置，不入库） */
    private int order;

    public int getOrder() {
        return order;
    }

    /**
     * order stays 0 until setOrder is called.
     */
    public void setOrder(int order) {
        this.order = order;
    }
}
