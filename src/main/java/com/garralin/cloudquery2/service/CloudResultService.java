/*
 * Handles a start request carrying a requestId by asking the local cloud table whether every
 * record for that request has succeeded. If so, it sends a local broadcast telling the front end
 * to fetch the cloud search results. It keeps no state between starts.
 */
package com.garralin.cloudquery2.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garralin.cloudlib.db.BaseDaoFactory;
import com.garralin.cloudlib.db.manager.LocalCloudDao;
import com.garralin.cloudlib.db.table.LocalCloud;
import com.garralin.cloudlib.manager.CloudManager;

public class CloudResultService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The context is handed to CloudManager on every start, ahead of the database check.
        CloudManager.initContext(this);
        if(intent != null){
            String requestId = intent.getStringExtra("requestId");
            if(!TextUtils.isEmpty(requestId)){
                // A null intent or a missing or empty requestId skips the check, and then no
                // broadcast is sent.
                boolean flag = BaseDaoFactory.getInstance().getBaseDao(LocalCloudDao.class, LocalCloud.class).checkAllSuccessByRequestId(requestId);
                if(flag){
                    //发送新的广播，让前端自己去取云端检索结果
                    Intent i = new Intent("com.garralin.cloud.get_cloud_result");
                    i.putExtra("requestId", requestId);
                    // The class name makes the intent explicit for NewCloudResultReceiver, and
                    // LocalBroadcastManager delivers it only inside this app process.
                    i.setClassName(getBaseContext(),"com.garralin.core.receiver.NewCloudResultReceiver");
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(i);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }
}
