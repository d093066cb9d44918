/*
 * Copies the session's base address and user id into CloudManager and starts the async app-key
 * login, then stops at once. The login keeps running on CloudManager's worker thread, and a
 * failure is shown as a toast.
 */
package com.garralin.cloudquery2.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.cloudlib.bean.Common;
import com.garralin.cloudlib.callback.OnResultCallback;
import com.garralin.cloudlib.manager.CloudManager;
import com.garralin.cloudlib.manager.net.HttpResponse;
import com.garralin.core.util.ToastUtil;

/**
 * 每次在线登录后（ARouterManager.reLogin）按新登录的用户重设云查询库：服务地址、用户数据目录，
 * 并登记应用密钥（即 CloudApp 按用户做的设置）。
 */
public class ReLoginService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sets the context first, since getInstance and initUserDataCachePath both depend on it.
        CloudManager.initContext(this);
        CloudManager.setBaseUrl(CommonArgs.BASEURL);
        // Without a logged-in user, only the context and address are set and no login is
        // attempted.
        if (!TextUtils.isEmpty(CommonArgs.USERID)) {
            CloudManager.initUserDataCachePath(CommonArgs.USERID);
            CloudManager.getInstance().initCloud(Common.APPKEY, new OnResultCallback<String>() {
                @Override
                public void onSuccess(HttpResponse httpResponse) {
                }

                @Override
                public void onFail(String errorMsg) {
                    ToastUtil.showMsg(getApplicationContext(), errorMsg);
                }
            });
        }
        stopSelf(startId);
        // The service is not restarted if the process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
