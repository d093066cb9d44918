/*
 * One row per cloud query accepted by the server. Client writes it with STATUS_ANALYSING, and
 * LocalCloudDao.setStatus updates it later.
 */
package com.garralin.cloudlib.db.table;

/**
 * 本地表 LocalCloud：每个已受理的云查询一行（公开字段即列）。
 */
public class LocalCloud {
    public static final int STATUS_ANALYSING = 0;
    public static final int STATUS_ANALYSED = 1;
    public static final int STATUS_FAILED = 2;

    public String cloudId;
    public String bhOrName;
    public String requestId;
    public String wkt;
    /**
     * Holds the server's nodeid for the query.
     */
    public String noteId;
    public double mj;
    /** STATUS_* */
    public int status;
    /** 结果文件 &lt;cloudId&gt;.&lt;ext&gt; 的路径，分析完成后才有 */
    public String resultPath;
    public long createTime;
}
