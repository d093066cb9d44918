/*
 * Receives a download's progress updates, its finished file path, or its failure.
 */
package com.garralin.configtasklib.config.listener;

/**
 * 文件下载回调
 */
public interface DownLoadListener {
    void onFinished(String path);

    void onError(Throwable e);

    void onProgress(double total, double current, int percent);
}
