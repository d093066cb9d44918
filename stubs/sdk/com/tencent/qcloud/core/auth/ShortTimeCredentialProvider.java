/*
 * Stand-in for the Tencent COS Android SDK (qcloud core), which no registry serves.
 * Only the members the app calls.
 */
package com.tencent.qcloud.core.auth;

/**
 * Signs with a permanent key pair, for keyDuration seconds at a time.
 */
public class ShortTimeCredentialProvider extends BasicLifecycleCredentialProvider {

    private final String secretId;
    private final String secretKey;
    private final long keyDuration;

    public ShortTimeCredentialProvider(String secretId, String secretKey, long keyDuration) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.keyDuration = keyDuration;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() {
        long startTime = System.currentTimeMillis() / 1000;
        return new QCloudLifecycleCredentials(secretId, secretKey, startTime, startTime + keyDuration);
    }
}
