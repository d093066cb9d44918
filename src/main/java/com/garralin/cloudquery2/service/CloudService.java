/*
 * Runs cloud search requests in the background. Each start lazily creates one shared Client, then
 * resubmits every locally stored query whose analysis is unfinished. If the intent carries a
 * geometry (wkt) and a request id, it also builds a new query from the extras and hands it to the
 * client. Results go out as local broadcasts: one saying whether a new query was added, and one
 * telling the front end that all results for a request are ready.
 */
package com.garralin.cloudquery2.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garralin.cloudlib.bean.CloudQueryBean;
import com.garralin.cloudlib.callback.OnAddCloudQueryCallback;
import com.garralin.cloudlib.callback.OnCloudResultCallback;
import com.garralin.cloudlib.db.BaseDaoFactory;
import com.garralin.cloudlib.db.manager.LocalCloudDao;
import com.garralin.cloudlib.db.table.LocalCloud;
import com.garralin.cloudlib.manager.Client;
import com.garralin.cloudlib.manager.ClientFactory;
import com.garralin.cloudlib.manager.CollectionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 云端检索服务，负责所有云端检索的数据请求
 */
public class CloudService extends Service {
    /**
     * Created on the first start and reused by later starts for the life of the service.
     */
    private Client cloudClient;

    /**
     * Refilled by needLoadCloudResult whenever unfinished records exist; volatile covers only the
     * reference, and the list is cleared and refilled in place rather than replaced.
     */
    private volatile List<CloudQueryBean> cloudBeanList = new ArrayList<>();


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (cloudClient == null){
            //创建client实例
            cloudClient = ClientFactory.getClient();
        }

        // Pending records are resubmitted on every start, even when the intent is null, so
        // unfinished queries resume without a new request.
        needLoadCloudResult();

        if(intent != null){
            String bh = intent.getStringExtra("bh");
            String requestId = intent.getStringExtra("requsetId");
            // When absent, type falls back to 2 and the numeric extras to 0, while bh stays null
            // and is passed to the builder as is.
            int type = intent.getIntExtra("type", 2);
            String wkt = intent.getStringExtra("wkt");
            double centerLat = intent.getDoubleExtra("centerLat", 0);
            double centerLon = intent.getDoubleExtra("centerLon", 0);
            double mj = intent.getDoubleExtra("mj", 0);
            //生成cloudQueryBean
            if(!TextUtils.isEmpty(wkt) && !TextUtils.isEmpty(requestId)) {
                // A query is built only when both wkt and the request id are non-empty; otherwise
                // this start only resumes pending work.
                CloudQueryBean cloudQueryBean = new CloudQueryBean.CloudQueryBulder()
                        .setBh(bh)
                        .setRequestId(requestId)
                        .setType(type)
                        .setWkt(wkt)
                        .setCenterLat(centerLat)
                        .setCenterLon(centerLon)
                        .setMj(mj)
                        .builder();
                //添加新的cloudQueryBean
                cloudClient.addNewCloudQuery(cloudQueryBean, new OnAddCloudQueryCallback() {
                    @Override
                    public void onSuccess(List<CloudQueryBean> cloudQueryBeanList) {
                        Intent intent = new Intent();
                        intent.setAction("com.garralin.cloud.new_add_cloud_result");
                        intent.setClassName(CloudService.this.getBaseContext(),"com.garralin.core.receiver.NewAddCloudResultReceiver");
                        intent.putExtra("result", true);
                        intent.putExtra("requestId", cloudQueryBean.getRequestId());
                        LocalBroadcastManager.getInstance(CloudService.this.getBaseContext()).sendBroadcast(intent);
                        needLoadCloudResult();
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        // A failure sends result=false with the error message, carries no request
                        // id and triggers no rescan.
                        Intent intent = new Intent();
                        intent.setAction("com.garralin.cloud.new_add_cloud_result");
                        intent.setClassName(CloudService.this.getBaseContext(),"com.garralin.core.receiver.NewAddCloudResultReceiver");
                        intent.putExtra("result", false);
                        intent.putExtra("message", errorMsg);
                        LocalBroadcastManager.getInstance(CloudService.this.getBaseContext()).sendBroadcast(intent);
                    }
                });
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Reads every LocalCloud record whose analysis is not complete and copies its cloudId,
     * bhOrName, requestId, mj, wkt and noteId into a query bean. The whole batch then goes to
     * getCloudResults2 in one call. With no such records, both cloudBeanList and the client are
     * left untouched.
     */
    private void needLoadCloudResult() {

        LocalCloudDao baseDao = BaseDaoFactory.getInstance().getBaseDao(LocalCloudDao.class, LocalCloud.class);
        // 查询未完全分析完云查询作为追踪，进行异步解析查询，直到下载完成为止

        List<LocalCloud> unsuccessAnalysisLocalCloud = baseDao.getUnsuccessAnalysisLocalCloud();

        if (CollectionUtil.isNotEmpty(unsuccessAnalysisLocalCloud)) {
            // Clearing first makes each rescan replace the previous batch instead of adding
            // duplicate beans to it.
            cloudBeanList.clear();
            for (LocalCloud localCloud : unsuccessAnalysisLocalCloud) {
                // 回传数据库中查询的条件
                CloudQueryBean bean = new CloudQueryBean.CloudQueryBulder()
                        .setId(localCloud.cloudId)
                        .setBh(localCloud.bhOrName)
                        .setRequestId(localCloud.requestId)
                        .setMj(localCloud.mj)
                        .setWkt(localCloud.wkt)
                        .setNodeid(localCloud.noteId)
                        .builder();
                cloudBeanList.add(bean);
            }
            // 立即获取云端检索结果进行解析匹配
            cloudClient.getCloudResults2(cloudBeanList, new OnCloudResultCallback() {
                @Override
                public void onCloudAnalysed(File file) {

                    if (file != null) {
                        // The cloud id is the file name up to its first dot, e.g. "42.json" gives
                        // "42"; a name with no dot is used whole.
                        String cloudId = file.getName().split("\\.")[0];
                        // 检查是否所有的文件都下载完成了，是则更新前端数据
                        String requestIdByCloudId = baseDao.getRequestIdByCloudId(cloudId);
                        if (!TextUtils.isEmpty(requestIdByCloudId)) {
                            // Each analysed file triggers this check, but the ready broadcast is
                            // sent only when checkAllSuccessByRequestId reports every record of
                            // that request done; an unknown cloud id gives no request id and sends
                            // nothing.
                            boolean flag = baseDao.checkAllSuccessByRequestId(requestIdByCloudId);
                            if (flag) {
                                // 发送新的广播，让前端自己去取云端检索结果
                                Intent i = new Intent("com.garralin.cloud.get_cloud_result");
                                i.putExtra("requestId", requestIdByCloudId);
                                i.setClassName(CloudService.this.getBaseContext(),
                                        "com.garralin.core.receiver.NewCloudResultReceiver");
                                LocalBroadcastManager.getInstance(CloudService.this.getBaseContext()).sendBroadcast(i);
                            }
                        }
                    }
                }

                @Override
                public void onCloudAnalysing(String s) {

                }

                @Override
                public void onError(String s) {

                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service works only through startService, never through binding.
        return null;
    }

}
