package com.garralin.configtasklib.util;

/**
 * Progress of ZipUtils: onStart with the archive size, onProgress with the bytes read so far, then
 * onSuccess or onFail.
 */
public interface IUnZipProgress {

    void onStart(long fileSize);

    void onProgress(long currentSize, long totalSize);

    void onSuccess();

    void onFail(Exception e);
}
