/*
 * Stand-in for the Tencent COS Android SDK (cos-android), which no registry serves.
 * Only the members the app calls.
 */
package com.tencent.cos.xml.crypto;

/**
 * Content type and session token sent with an upload.
 */
public class ObjectMetadata {

    private String contentType;
    private String securityToken;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
