/*
 * Stand-in for the Tencent COS Android SDK (cos-android), which no registry serves.
 * Only the members the app calls.
 */
package com.tencent.cos.xml.exception;

/**
 * The server answered with an HTTP error.
 */
public class CosXmlServiceException extends Exception {

    private final int statusCode;
    private final String errorCode;

    public CosXmlServiceException(int statusCode, String errorCode, String errorMessage) {
        super(errorMessage);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
