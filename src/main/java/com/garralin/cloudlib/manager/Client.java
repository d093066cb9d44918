/*
 * submit posts the area with a token from CloudManager, stores one LocalCloud row per returned
 * item and hands back matching beans. getCloudResults2 starts one worker task per id; each task
 * polls until the server says "analysed", then downloads the file and records its path. Both paths
 * share CloudManager's token: on HTTP 401 they drop it, so the next token() call logs in again,
 * and each retries once.
 */
package com.garralin.cloudlib.manager;

import android.os.Handler;
import android.text.TextUtils;

import com.garralin.cloudlib.bean.CloudQueryBean;
import com.garralin.cloudlib.callback.OnAddCloudQueryCallback;
import com.garralin.cloudlib.callback.OnCloudResultCallback;
import com.garralin.cloudlib.db.BaseDaoFactory;
import com.garralin.cloudlib.db.manager.LocalCloudDao;
import com.garralin.cloudlib.db.table.LocalCloud;
import com.garralin.cloudlib.manager.net.HttpClient;
import com.garralin.cloudlib.manager.net.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 云查询客户端：提交范围（服务端按部件拆成若干云查询，逐个记入本地表 LocalCloud），
 * 并轮询每个云查询的分析状态，完成后把结果下载为 &lt;cloudId&gt;.&lt;ext&gt;。回调都在主线程。
 */
public class Client {
    /** 两次询问分析状态的间隔 */
    static long POLL_INTERVAL_MS = 2000;
    /** 一次追踪最多询问的次数；仍未完成的留待下次追踪 */
    private static final int MAX_POLLS = 90;

    /** 正在追踪的云查询 id：同一个云查询不并行追踪两次 */
    private final Set<String> tracking = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Package-private, so only code in this package, such as ClientFactory, can construct it. Each
     * instance has its own tracking set, so duplicate tracking is prevented only within one
     * Client.
     */
    Client() {
    }

    public void addNewCloudQuery(CloudQueryBean bean, OnAddCloudQueryCallback callback) {
        CloudManager manager = CloudManager.getInstance();
        Handler main = manager.mainHandler();
        manager.worker().execute(() -> {
            try {
                List<CloudQueryBean> accepted = submit(manager, bean, true);
                main.post(() -> callback.onSuccess(accepted));
            } catch (Exception e) {
                main.post(() -> callback.onFail("云查询提交失败：" + e.getMessage()));
            }
        });
    }

    /**
     * retry is true on the first call only. A 401 drops the token and resubmits once with retry
     * false; a second 401 falls through to the checks below and fails with the server message.
     */
    private List<CloudQueryBean> submit(CloudManager manager, CloudQueryBean bean, boolean retry) throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("token", manager.token());
        form.put("bh", bean.getBh());
        form.put("requestId", bean.getRequestId());
        form.put("type", String.valueOf(bean.getType()));
        form.put("wkt", bean.getWkt());
        form.put("centerLat", String.valueOf(bean.getCenterLat()));
        form.put("centerLon", String.valueOf(bean.getCenterLon()));
        form.put("mj", String.valueOf(bean.getMj()));
        HttpResponse response = HttpClient.post(CloudManager.url("cloud/addCloudQuery.action"), form);
        if (response.getCode() == 401 && retry) {
            manager.dropToken();
            return submit(manager, bean, false);
        }
        JSONArray data = response.getDataArray();
        // A non-ok status, or a data field that is not an array, fails the whole submit.
        if (!response.isOk() || data == null) {
            throw new IOException(response.getMessage());
        }
        LocalCloudDao dao = dao();
        List<CloudQueryBean> accepted = new ArrayList<>();
        // Rows are inserted one by one, so if a later item lacks "id", the earlier rows stay in
        // the table while the caller gets onFail.
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            LocalCloud row = new LocalCloud();
            row.cloudId = item.getString("id");
            row.noteId = item.optString("nodeid");
            row.bhOrName = bean.getBh();
            row.requestId = bean.getRequestId();
            // The server's wkt and mj are used when present; the submitted values fill in when the
            // server omits them.
            row.wkt = item.optString("wkt", bean.getWkt());
            row.mj = item.optDouble("mj", bean.getMj());
            row.status = LocalCloud.STATUS_ANALYSING;
            row.createTime = System.currentTimeMillis();
            dao.insert(row);
            accepted.add(new CloudQueryBean.CloudQueryBulder()
                    .setId(row.cloudId).setNodeid(row.noteId).setBh(row.bhOrName)
                    .setRequestId(row.requestId).setType(bean.getType()).setWkt(row.wkt)
                    .setCenterLat(bean.getCenterLat()).setCenterLon(bean.getCenterLon()).setMj(row.mj)
                    .builder());
        }
        return accepted;
    }

    /**
     * 追踪这些云查询直到分析完成（或出错、或超过询问次数）。列表在调用时复制，调用方之后可以改它。
     */
    public void getCloudResults2(List<CloudQueryBean> beans, OnCloudResultCallback callback) {
        CloudManager manager = CloudManager.getInstance();
        for (CloudQueryBean bean : new ArrayList<>(beans)) {
            // Skips beans without an id, and ids already tracked, because add returns false for an
            // id already in the set.
            if (TextUtils.isEmpty(bean.getId()) || !tracking.add(bean.getId())) {
                continue;
            }
            // Each id gets its own task on the cached pool, so queries are polled in parallel.
            manager.worker().execute(() -> {
                try {
                    track(manager, bean, callback);
                } finally {
                    // Removing the id in finally lets a later call track it again, however track
                    // ended.
                    tracking.remove(bean.getId());
                }
            });
        }
    }

    /**
     * Polls at most MAX_POLLS times, about three minutes at 90 polls of 2000 ms, plus request
     * time. If the loop runs out, nothing is reported and the row stays STATUS_ANALYSING, so
     * getUnsuccessAnalysisLocalCloud still returns it.
     */
    private void track(CloudManager manager, CloudQueryBean bean, OnCloudResultCallback callback) {
        Handler main = manager.mainHandler();
        boolean reauthed = false;
        try {
            for (int i = 0; i < MAX_POLLS; i++) {
                Map<String, String> query = new LinkedHashMap<>();
                query.put("token", manager.token());
                query.put("id", bean.getId());
                query.put("nodeid", bean.getNodeid() == null ? "" : bean.getNodeid());
                HttpResponse response = HttpClient.get(CloudManager.url("cloud/getCloudResult.action"), query);
                // A 401 drops the token and retries at once without sleeping, but still uses up
                // one poll. A second 401 in a row gives onError and leaves the row's status
                // unchanged.
                if (response.getCode() == 401) {
                    if (reauthed) {
                        String message = response.getMessage();
                        main.post(() -> callback.onError(message));
                        return;
                    }
                    manager.dropToken();
                    reauthed = true;
                    continue;
                }
                reauthed = false;
                JSONObject data = response.getDataObject();
                if (!response.isOk() || data == null) {
                    // The row is marked failed before reporting, so it no longer counts as
                    // analysing.
                    dao().setStatus(bean.getId(), LocalCloud.STATUS_FAILED, null);
                    String message = response.getMessage();
                    main.post(() -> callback.onError(message));
                    return;
                }
                if ("analysed".equals(data.optString("status"))) {
                    // The name is the id plus the server's ext, defaulting to json: id "a1" with
                    // no ext becomes results/a1.json.
                    File file = new File(CloudManager.getResultDir(), bean.getId() + "." + data.optString("ext", "json"));
                    query.remove("nodeid");
                    // The status is written only after the download completes. If the download
                    // throws, the catch below reports onError and the row stays STATUS_ANALYSING.
                    HttpClient.download(CloudManager.url("cloud/downloadResult.action"), query, file);
                    dao().setStatus(bean.getId(), LocalCloud.STATUS_ANALYSED, file.getAbsolutePath());
                    main.post(() -> callback.onCloudAnalysed(file));
                    return;
                }
                main.post(() -> callback.onCloudAnalysing(bean.getId()));
                Thread.sleep(POLL_INTERVAL_MS);
            }
        } catch (InterruptedException e) {
            // An interrupt ends tracking without a callback and keeps the interrupt flag set.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            main.post(() -> callback.onError("获取云查询结果失败：" + e.getMessage()));
        }
    }

    /**
     * Gets a fresh DAO each time, so a connection reopened after BaseDaoFactory.close is picked
     * up.
     */
    private static LocalCloudDao dao() {
        return BaseDaoFactory.getInstance().getBaseDao(LocalCloudDao.class, LocalCloud.class);
    }
}
