/*
 * Stand-in for the Tencent COS Android SDK (qcloud core), which no registry serves.
 * Only the members the app calls.
 */
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * Keeps the last credentials and fetches new ones when they are about to expire.
 */
public abstract class BasicLifecycleCredentialProvider {

    private QCloudLifecycleCredentials credentials;

    public synchronized QCloudLifecycleCredentials getCredentials() throws QCloudClientException {
        if (credentials == null || !credentials.isValid()) {
            QCloudLifecycleCredentials fresh = fetchNewCredentials();
            if (fresh == null) {
                throw new QCloudClientException("获取密钥失败");
            }
            credentials = fresh;
        }
        return credentials;
    }

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;
}
