/*
 * Stand-in for the Tencent COS Android SDK (qcloud core), which no registry serves.
 * Only the members the app calls.
 */
package com.tencent.qcloud.core.common;

/**
 * A failure on the client side: bad arguments, missing credentials, network or file errors.
 */
public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
