/*
 * Stand-in for the Tencent COS Android SDK (cos-android), which no registry serves.
 * Only the members the app calls.
 */
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * A failure before the server answered: bad arguments, credentials, the local file or the network.
 */
public class CosXmlClientException extends QCloudClientException {

    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public CosXmlClientException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
