/*
 * Row of gw_log recording one handled message: its id, task, area, send time and handling time.
 * The Message constructor copies these fields and stamps the current time.
 */
package com.garralin.configtasklib.config.message;

import com.garralin.configtasklib.basedb.annotation.Table;
import com.garralin.configtasklib.basedb.annotation.TableField;

/**
 * 已处理消息的记录
 */
@Table("gw_log")
public class GwLog {
    @TableField(fieldName = "f_msgid")
    public String msgId;
    @TableField(fieldName = "f_bizid")
    public String bizId;
    @TableField(fieldName = "f_areacode")
    public String areaCode;
    /** 消息的发送时间（毫秒文字） */
    @TableField(fieldName = "f_senddate")
    public String senddate;
    /** 处理时间 */
    @TableField(fieldName = "f_time")
    public long time = -98762345L;

    public GwLog() {
    }

    public GwLog(Message message) {
        msgId = message.id;
        bizId = message.taskBizId;
        areaCode = message.areaCode;
        senddate = message.senddate;
        time = System.currentTimeMillis();
    }
}
