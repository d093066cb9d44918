/*
 * Receives upload progress: bytes sent so far, total bytes and a 0–100 percentage.
 */
package com.garralin.configtasklib.net.body;

/**
 * 上传进度回调
 */
public interface UploadCallbacks {
    void onProgressUpdate(long uploaded, long total, int percent);
}
