/*
 * Read-only row of the review list: it has getters only, so every value comes from
 * deserialisation.
 */
package com.garralin.configtask.patrol.bean;

/**
 * 审核列表的一行（taskManager/queryTaskDataForListDisplay 的 rows 项，Gson 按字段名解析）。
 * f_createtime 为毫秒时间戳文本；f_status/f_review_stage/f_sjlx 决定审核状态。
 */
public class ApproveItemBean {
    private String f_id;
    private String f_xsbh;//线索编号
    private String f_xsmc;//线索名称
    private String f_wfdd;//地点
    /**
     * Kept as text even though it holds milliseconds, so callers must parse it before formatting.
     */
    private String f_createtime;
    /**
     * Int fields stay 0 when the JSON omits them, which reads the same as an explicit 0.
     */
    private int f_status;
    private int f_review_stage;
    private int f_sjlx;//当前所处审核层级
    private String pushStatus;//推送状态

    public String getF_id() {
        return f_id;
    }

    public String getF_xsbh() {
        return f_xsbh;
    }

    public String getF_xsmc() {
        return f_xsmc;
    }

    public String getF_wfdd() {
        return f_wfdd;
    }

    public String getF_createtime() {
        return f_createtime;
    }

    public int getF_status() {
        return f_status;
    }

    public int getF_review_stage() {
        return f_review_stage;
    }

    public int getF_sjlx() {
        return f_sjlx;
    }

    public String getPushStatus() {
        return pushStatus;
    }
}
