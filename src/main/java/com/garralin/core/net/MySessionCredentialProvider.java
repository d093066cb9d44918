/*
 * Supplies fixed temporary COS credentials with a session token. The lifecycle base class calls
 * fetchNewCredentials whenever it needs credentials, and each call returns the same id, key and
 * token with a new validity window that starts at that moment.
 */
package com.garralin.core.net;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.util.Date;

public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider   {

    private String tmpSecretId;
    private String tmpSecretKey;
    private long duration;
    private String sessionToken;
    public MySessionCredentialProvider(String tmpSecretId, String tmpSecretKey,String sessionToken,long duration) {
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKey = tmpSecretKey;
        this.duration = duration;
        this.sessionToken = sessionToken;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        // Epoch seconds, so with a duration of 600 a fetch at 1000 expires at 1600, and each later
        // fetch moves the window forward from its own fetch time.
        long startTime = new Date().getTime()/1000;
        long expiredTime = startTime + duration;

        return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
    }

}
