/*
 * Table row and in-memory form of one server task message. The int fields start at the same marker
 * value, and DealMessageManager treats a type equal to BaseDao.UNSET_INT as unset and then derives
 * the type from the action text through getType. The TYPE constants are the values that
 * dealMessage branches on.
 */
package com.garralin.configtasklib.config.message;

import com.garralin.configtasklib.basedb.annotation.Table;
import com.garralin.configtasklib.basedb.annotation.TableField;

import java.io.Serializable;

/**
 * 服务端任务消息（taskNoticeNew/syncBizByOperAreas.json 的一项）。
 * action：1 新增/更新图斑（data 为行对象的 JSON 数组），2 删除图斑（data 为 f_id 数组），3 更新任务库（data 为库地址）
 */
@Table("gw_message")
public class Message implements Serializable {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_SAVE_TUBAN = 1;
    public static final int TYPE_DELETE_TUBAN = 2;
    public static final int TYPE_UPDATE_TASK = 3;

    @TableField(fieldName = "f_id", isQue = true)
    public String id;
    @TableField(fieldName = "f_bizid")
    public String taskBizId;
    @TableField(fieldName = "f_title")
    public String title;
    @TableField(fieldName = "f_content")
    public String content;
    @TableField(fieldName = "f_senddate")
    public String senddate;
    @TableField(fieldName = "f_data")
    public String data;
    @TableField(fieldName = "f_areacode")
    public String areaCode;
    @TableField(fieldName = "f_action")
    public String action;
    @TableField(fieldName = "f_count")
    public int count = -98762345;
    @TableField(fieldName = "f_taskmode")
    public int taskMode = -98762345;
    @TableField(fieldName = "f_type")
    public int type = -98762345;

    /**
     * Only the exact texts "1", "2" and "3" are recognised; anything else, including null or
     * padded text such as " 1", gives TYPE_UNKNOWN.
     */
    public static int getType(String action) {
        if ("1".equals(action)) return TYPE_SAVE_TUBAN;
        if ("2".equals(action)) return TYPE_DELETE_TUBAN;
        if ("3".equals(action)) return TYPE_UPDATE_TASK;
        return TYPE_UNKNOWN;
    }
}
