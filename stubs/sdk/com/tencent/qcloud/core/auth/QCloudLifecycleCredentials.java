/*
 * Stand-in for the Tencent COS Android SDK (qcloud core), which no registry serves.
 * Only the members the app calls; a class here where the real SDK has an interface.
 */
package com.tencent.qcloud.core.auth;

/**
 * A key pair valid from startTime to expiredTime, both in seconds since the epoch.
 */
public class QCloudLifecycleCredentials {

    private final String secretId;
    private final String secretKey;
    private final long startTime;
    private final long expiredTime;

    public QCloudLifecycleCredentials(String secretId, String secretKey, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    /**
     * "start;end", the form the COS signature uses.
     */
    public String getKeyTime() {
        return startTime + ";" + expiredTime;
    }

    /**
     * Still valid for at least another minute.
     */
    public boolean isValid() {
        return System.currentTimeMillis() / 1000 + 60 < expiredTime;
    }
}
