/*
 * Stand-in for the Tencent COS Android SDK (cos-android), which no registry serves.
 * Only the members the app calls.
 */
package com.tencent.cos.xml.listener;

/**
 * Bytes sent so far and the total, called on the uploading thread.
 */
public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
