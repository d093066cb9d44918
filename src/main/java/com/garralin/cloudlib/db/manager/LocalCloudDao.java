/*
 * Adds LocalCloud queries by status, request id and cloud id, each passed to BaseDao as a bound
 * argument.
 */
package com.garralin.cloudlib.db.manager;

import android.content.ContentValues;

import com.garralin.cloudlib.db.BaseDao;
import com.garralin.cloudlib.db.table.LocalCloud;

import java.util.List;

/**
 * 表 LocalCloud 的读写。
 */
public class LocalCloudDao extends BaseDao<LocalCloud> {

    /** 还在分析、需要继续追踪的云查询 */
    public List<LocalCloud> getUnsuccessAnalysisLocalCloud() {
        // STATUS_ANALYSING is 0, so this matches rows whose status column is "0".
        return query("status = ?", String.valueOf(LocalCloud.STATUS_ANALYSING));
    }

    /** 该请求的所有云查询都已分析完成并下载了结果 */
    public boolean checkAllSuccessByRequestId(String requestId) {
        List<LocalCloud> rows = getByRequestId(requestId);
        // A request with no rows counts as not finished, so an unknown request id does not report
        // completion.
        if (rows.isEmpty()) {
            return false;
        }
        for (LocalCloud row : rows) {
            // A failed row also makes the result false.
            if (row.status != LocalCloud.STATUS_ANALYSED) {
                return false;
            }
        }
        return true;
    }

    public String getRequestIdByCloudId(String cloudId) {
        List<LocalCloud> rows = query("cloudId = ?", cloudId);
        // When several rows share one cloud id, the earliest by rowid wins; returns null when none
        // exists.
        return rows.isEmpty() ? null : rows.get(0).requestId;
    }

    public List<LocalCloud> getByRequestId(String requestId) {
        return query("requestId = ?", requestId);
    }

    /** 记下分析结果：状态和结果文件路径 */
    public void setStatus(String cloudId, int status, String resultPath) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("resultPath", resultPath);
        // Updates every row with this cloud id; a null resultPath is stored as NULL.
        update(values, "cloudId = ?", cloudId);
    }
}
