/*
 * Stand-in for the Tencent COS Android SDK (qcloud core), which no registry serves.
 * Only the members the app calls.
 */
package com.tencent.qcloud.core.auth;

/**
 * Temporary credentials: a key pair plus the session token that goes with it.
 */
public class SessionQCloudCredentials extends QCloudLifecycleCredentials {

    private final String token;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        super(secretId, secretKey, startTime, expiredTime);
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
