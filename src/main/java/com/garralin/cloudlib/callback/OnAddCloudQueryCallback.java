/*
 * Receives the outcome of Client.addNewCloudQuery: the accepted queries, or a failure message.
 */
package com.garralin.cloudlib.callback;

import com.garralin.cloudlib.bean.CloudQueryBean;

import java.util.List;

/**
 * 提交云查询的结果（主线程回调）：受理后的各云查询（已带 id 和 nodeid）。
 */
public interface OnAddCloudQueryCallback {
    void onSuccess(List<CloudQueryBean> cloudQueryBeanList);

    void onFail(String errorMsg);
}
