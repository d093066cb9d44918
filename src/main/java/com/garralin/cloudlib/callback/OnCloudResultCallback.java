/*
 * Receives progress from Client's polling: each waiting poll, the downloaded file, or an error.
 */
package com.garralin.cloudlib.callback;

import java.io.File;

/**
 * 云查询结果（主线程回调）：分析完成并下载到本地的结果文件 &lt;cloudId&gt;.&lt;ext&gt;，
 * 仍在分析的云查询 id，或出错信息。
 */
public interface OnCloudResultCallback {
    void onCloudAnalysed(File file);

    void onCloudAnalysing(String cloudId);

    void onError(String errorMsg);
}
