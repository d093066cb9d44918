/*
 * Lists and shares the task records ("tuban") of one business id, reading them from local SQLite
 * databases and reporting results to the view. getCurrentTaskDataManager resolves the per-bizId
 * TaskDataManager, either from the factory's cache or from the record in lowertask.db.
 * getTubansByFilter and getListTbGroups then query through that manager. shareTaskTbs runs one
 * reactive chain per record: it loads the record's media, uploads files not yet uploaded to the
 * object store chosen by OOSConfig.type, posts a share request, and hands the server's answer to
 * the view. getOOSinfo fills the static OOSConfig fields that the upload clients read, so it has
 * to succeed before a share can upload anything; currentNum, dexSize and transformTotalSize are
 * instance state shared by the share callbacks.
 */
package com.garralin.configtasklib.presenter;

import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.basedb.BaseDaoFactory;
import com.garralin.configtasklib.basedb.dao.BaseDao;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.api.ConfigShareApi;
import com.garralin.configtasklib.config.api.ConfigUploadApi;
import com.garralin.configtasklib.config.bean.GroupCode;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.dao.LowerTaskNoteDao;
import com.garralin.configtasklib.config.dao.MediaDao;
import com.garralin.configtasklib.config.dao.TableInfoDao;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.config.fixtable.TableInfo;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;
import com.garralin.configtasklib.config.manager.TaskDataManager;
import com.garralin.configtasklib.contract.TaskTubanListSelectContract;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.configtasklib.net.OOSConfig;
import com.garralin.configtasklib.ui.base.RxPresenter;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.NetworkUtils;
import com.garralin.core.net.MySessionCredentialProvider;
import com.garralin.core.util.LogUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obs.services.ObsClient;
import com.obs.services.model.ProgressListener;
import com.obs.services.model.ProgressStatus;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.utils.StringUtils;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * getAction and getModel both return null, so every query and network call below is made directly
 * in this presenter against DAOs, Retrofit and the storage SDKs.
 */
public class TaskTubanListSelectPresenter extends RxPresenter<TaskTubanListSelectContract.TaskTubanListSelectViewContract
        , TaskTubanListSelectContract.TaskTubanListSelectModelContract
        , TaskTubanListSelectContract.TaskTubanListSelectPresenterContract> implements TaskTubanListSelectContract.TaskTubanListSelectPresenterContract {

    /**
     * Returns every row of lowertask.db, with rows whose remark is "DTXC" moved to the front, or
     * null when the DAO is missing or any step throws (the exception is only printed).
     */
    @Override
    public List<LowerTaskNote> getLowerTaskNodeList() {
        List<LowerTaskNote> result = null;
        try {
            // The declared no-argument constructor is opened with setAccessible, giving a separate
            // BaseDaoFactory object, so the init below works on this instance and not on the one
            // BaseDaoFactory.getInstance() returns.
            Constructor<BaseDaoFactory> cons = BaseDaoFactory.class.getDeclaredConstructor();
            cons.setAccessible(true);
            BaseDaoFactory mInstance = cons.newInstance();
            mInstance.init(Common.getConfigTaskDbPath() + File.separator + "lowertask.db");
            LowerTaskNoteDao baseDao = mInstance.getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);
            if (baseDao != null) {
                result = baseDao.queryAll();
                // Sorting is skipped for null, empty or single-row results, since there is nothing
                // to reorder.
                if (result != null && result.size() > 1) {
                    // Collections.sort is stable, and this comparator only separates "DTXC" rows
                    // from the rest, so each group keeps its query order; e.g. [A(x), B(DTXC),
                    // C(y), D(DTXC)] becomes [B, D, A, C].
                    Collections.sort(result, new Comparator<LowerTaskNote>() {
                        @Override
                        public int compare(LowerTaskNote o1, LowerTaskNote o2) {
                            // Two "DTXC" rows compare equal, so the stable sort leaves them in
                            // their original relative order.
                            if ("DTXC".equals(o1.remark) && "DTXC".equals(o2.remark)) {
                                return 0;
                            } else if ("DTXC"
                                    .equals(o1.remark)) {
                                return -1;
                            } else if ("DTXC".equals(o2.remark)) {
                                return 1;
                            } else {
                                // Rows that are both non-"DTXC" also compare equal, so they are
                                // never reordered among themselves.
                                return 0;
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the groups with GroupCode.LIST for the business, or null when no manager can be
     * resolved; an IllegalAccessException propagates when no user database path is set.
     */
    @Override
    public List<TbTaskGroup> getListTbGroups(String bizId) throws Exception {
        List<TbTaskGroup> result = null;
        TaskDataManager taskDataManager = getCurrentTaskDataManager(bizId);
        if (taskDataManager != null) {
            result = taskDataManager.getTbTaskGroupsByGroupCode(GroupCode.LIST);
        }
        return result;
    }

    /**
     * Builds one page of a paged query over the business's data table and sends it to the view.
     * filterSql, searchSql and regionFilterStr are raw SQL fragments, each appended only when
     * non-empty, with " where " before the first and " and " after that. Example: filterSql "a=1",
     * searchSql empty, no region, isMyStr true, timeDesc true, offset 40 gives "select * from T
     * where a=1  and (f_ismy = 1  or f_ismycreate = 1)  order by f_createtime desc  Limit 40
     * offset 40".
     */
    @Override
    public void getTubansByFilter(String bizId, String regionFilterStr, String filterSql, String searchSql, boolean isMyStr, boolean timeDesc, int offset) throws Exception {
        TaskDataManager taskDataManager = getCurrentTaskDataManager(bizId);
        if (taskDataManager != null) {
            //1、获取数据库表名
            TableInfoDao tableInfoDao = taskDataManager.getDaoFactory().getBaseDao(TableInfoDao.class, TableInfo.class);
            // Every TableInfo row is read, but only the first one's f_tablename names the table
            // that is queried.
            List<TableInfo> tableInfos = tableInfoDao.queryAll();
            //2、获取字段配置表相关配置
            List<TaskFields> taskFields = taskDataManager.getDaoFactory().getBaseDao(BaseDao.class, TaskFields.class).queryAll();
            // With no table info nothing is queried and the view gets no callback at all, not even
            // an empty list.
            if (CollectionUtil.isNotEmpty(tableInfos)) {
                String f_tableName = tableInfos.get(0).f_tablename;
                String sql = "select * from " + f_tableName;
                if (!TextUtils.isEmpty(filterSql)) {
                    sql += " where " + filterSql;
                }
                if (!TextUtils.isEmpty(searchSql)) {
                    // Whether a WHERE clause exists is decided by searching the text built so far
                    // for "where", so the same check is repeated after each fragment is appended.
                    if (sql.contains("where")) {
                        sql += " and " + searchSql;
                    } else {
                        sql += " where " + searchSql;
                    }
                }
                //区划过滤
                if (!TextUtils.isEmpty(regionFilterStr)) {
                    if (sql.contains("where")) {
                        sql += " and " + regionFilterStr;
                    } else {
                        sql += " where " + regionFilterStr;
                    }
                }

                //是否过滤我负责的图斑
                if (isMyStr) {
                    if (sql.contains("where")) {
                        sql += "  and (f_ismy = 1  or f_ismycreate = 1) ";
                    } else {
                        sql += " where (f_ismy = 1  or f_ismycreate = 1) ";
                    }
                }
                //时间排序
                if (timeDesc) {
                    sql += " order by f_createtime desc ";
                } else {
                    sql += " order by f_createtime asc ";
                }

                // Pages are PAGESIZE (40) rows; offset is a row count, so the third page uses
                // offset 80.
                sql += " Limit " + PAGESIZE + " offset " + offset;
                LogUtils.d("bzh", "getTubansByFilter sql: " + sql);
                //查询result
                Cursor cursor = taskDataManager.getDaoFactory().getSqLiteDatabase().rawQuery(sql, null);
                //查询属性表
                List<TaskTuban> result = taskDataManager.getDaoFactory().getTubanResult(cursor, taskFields);
                // More is offered only when a full page came back: 40 rows gives true, 39 gives
                // false. When the table holds exactly 40 rows, a later call returns an empty page.
                boolean isCanShowMore = result != null && result.size() >= PAGESIZE;
                // Offset 0 means a fresh list and goes to showTbs; any other offset goes to
                // loadMoreTbs so the view appends.
                if (offset == 0) {
                    getView().showTbs(result, isCanShowMore);
                } else {
                    getView().loadMoreTbs(result, isCanShowMore);
                }
            }
        }

    }

    //一次加载40条
    private final int PAGESIZE = 40;

    /**
     * Resolves the TaskDataManager for a bizId. It throws IllegalAccessException when no user
     * database path is set, returns the factory's cached instance when there is one, and otherwise
     * opens the business database recorded in lowertask.db. It returns null when there is no
     * record, the path is empty or the file does not exist.
     */
    private TaskDataManager getCurrentTaskDataManager(String bizId) throws Exception {
        if (TextUtils.isEmpty(Common.getConfigTaskDbPath())) {
            throw new IllegalAccessException("未初始化用户!");
        }
        TaskDataManager taskDataManager = TaskDataManagerFactory.getTaskDataManager(bizId);//从内存中获取taskdataManager实例
        if (taskDataManager != null) {
            return taskDataManager;
        } else {
            // On a cache miss, the singleton BaseDaoFactory is re-initialised on lowertask.db
            // before the lookup.
            BaseDaoFactory.getInstance().init(Common.getConfigTaskDbPath() + File.separator + "lowertask.db");
            LowerTaskNoteDao baseDao = BaseDaoFactory.getInstance().getBaseDao(LowerTaskNoteDao.class, LowerTaskNote.class);
            LowerTaskNote where = new LowerTaskNote();
            where.bizId = bizId;
            // Only the first record matching bizId is used, even when several match.
            List<LowerTaskNote> tempPaths = baseDao.query(where);
            if (CollectionUtil.isNotEmpty(tempPaths)) {
                LowerTaskNote lowerTaskNote = tempPaths.get(0);
                if (lowerTaskNote != null) {
                    // The manager is created through the two-argument factory call only for an
                    // existing local file; otherwise the method falls through to null.
                    if (!TextUtils.isEmpty(lowerTaskNote.locapath) && new File(lowerTaskNote.locapath).exists()) {
                        taskDataManager = TaskDataManagerFactory.getTaskDataManager(bizId, lowerTaskNote.locapath);
                        if (taskDataManager != null) {
                            return taskDataManager;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Shares each record to targetUsers. The view shows loading, and each record then runs its own
     * chain: load media, upload, build the payload, call launchShare, and send the reply to the
     * view. stateMain and onSendFinish are called only when every record has succeeded; any
     * failure shows an error and calls RxPresenter's unSubscribe().
     */
    @Override
    public void shareTaskTbs(List<TaskTuban> taskTbs, String bizId, String targetUsers) {
        getView().stateLoading();
        // currentNum counts the successful shares of this call and is compared with taskTbs.size()
        // below, so it must restart from zero on every call.
        currentNum = 0;

        // "tbmc" is the title field used when no LIST group exists or the lookup throws; otherwise
        // the first LIST group's f_fieldname replaces it.
        String titleField = "tbmc";
        try {
            List<TbTaskGroup> listGroups = getListTbGroups(bizId);
            if (CollectionUtil.isNotEmpty(listGroups)) {
                titleField = listGroups.get(0).f_fieldname;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The anonymous classes below can only capture an effectively final local, so the chosen
        // value is copied here.
        String finalTitleField = titleField;
        // fromIterable emits the records synchronously on the caller's thread. subscribe(Consumer)
        // requests without bound, so onBackpressureDrop never discards a record here. Each record
        // starts its own Observable with subscribeOn(Schedulers.io()), so several records can be
        // processed at the same time.
        addSubscribe(Flowable.fromIterable(taskTbs)
                .onBackpressureDrop()
                .subscribe(new Consumer<TaskTuban>() {
                    @Override
                    public void accept(final TaskTuban taskTuban) throws Exception {
                        //根据图斑获取所有照片信息
                        addSubscribe(Observable.just(taskTuban)
                                .subscribeOn(Schedulers.io())
                                .map(new Function<TaskTuban, List<Media>>() {
                                    @Override
                                    public List<Media> apply(TaskTuban taskTuban) throws Exception {
                                        // Loads the record's media, matched by f_galleryid equal
                                        // to the record's fid. When no manager resolves, null is
                                        // returned; RxJava 2 reports a null from map as an error,
                                        // which reaches this record's error consumer.
                                        TaskDataManager taskDataManager = getCurrentTaskDataManager(bizId);
                                        List<Media> result = null;
                                        if (taskDataManager != null) {
                                            MediaDao mediaDao = taskDataManager.getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                                            Media media = new Media();
                                            media.f_galleryid = taskTuban.getFid();
                                            List<Media> mediaPhotos = mediaDao.query(media);
                                            //过滤掉 f_type 为 3、6 的媒体
                                            List<Media> filterMedias = new ArrayList<>();
                                            if (mediaPhotos != null) {
                                                for (Media mediaPhoto : mediaPhotos) {
                                                    // Media whose f_type is 3 or 6 are left out, both
                                                    // from the upload and from the payload built later.
                                                    if (mediaPhoto.f_type != 3 && mediaPhoto.f_type != 6) {
                                                        filterMedias.add(mediaPhoto);
                                                    }
                                                }
                                            }
                                            result = filterMedias;
                                        }
                                        return result;
                                    }
                                })
                                .observeOn(Schedulers.io())
                                .map(new Function<List<Media>, List<Media>>() { //上传文件
                                    @Override
                                    public List<Media> apply(List<Media> medias) throws Exception {
                                        // A null or empty media list skips the upload step and is
                                        // passed through as it is.
                                        if (CollectionUtil.isNotEmpty(medias)) {
                                            // OOSConfig.type is set by getOOSinfo: 2 selects the
                                            // Alibaba OSS branch, 3 the Tencent COS branch, and
                                            // any other value, including the 1 set for "huawei",
                                            // the Huawei OBS branch.
                                            if (OOSConfig.type == 2) {
                                                //阿里
                                                OSS oss = initOOS();
                                                for (final Media m : medias) {
                                                    // Media already marked f_isApply == 1 are skipped,
                                                    // so sharing again after a partial failure uploads
                                                    // only the files still pending.
                                                    if (m.f_isApply == 1) {
                                                        continue;
                                                    }
                                                    // The progress counters are reset for each file.
                                                    // Each callback stores the delta since the previous
                                                    // report, e.g. reports of 100 then 300 bytes leave
                                                    // dexSize 200 and transformTotalSize 300.
                                                    dexSize = 0;
                                                    transformTotalSize = 0;
                                                    PutObjectRequest put = new PutObjectRequest(OOSConfig.bucket, m.f_serverpath, m.f_localpath);
                                                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                                        @Override
                                                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                                            dexSize = currentSize - transformTotalSize;
                                                            transformTotalSize = currentSize;
                                                        }
                                                    });
                                                    // waitUntilFinished blocks this io worker until the
                                                    // request completes, so the files of one record are
                                                    // uploaded one after another.
                                                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                        @Override
                                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                            // After success, the media row is marked uploaded,
                                                            // its server path is completed by setFullServerPath,
                                                            // and the row is written back matched by f_id. Only
                                                            // the cached manager is looked up here, and a
                                                            // failing update is just printed.
                                                            m.f_isApply = 1;
                                                            m.setFullServerPath();
                                                            try {
                                                                TaskDataManager taskDataManager = TaskDataManagerFactory.getTaskDataManager(bizId);
                                                                if (taskDataManager != null) {
                                                                    MediaDao mediaDao = taskDataManager.getDaoFactory()
                                                                            .getBaseDao(MediaDao.class, Media.class);
                                                                    Media where = new Media();
                                                                    where.f_id = m.f_id;
                                                                    mediaDao.update(m, where);
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                            String msg = "";
                                                            // 请求异常。
                                                            if (clientException != null) {
                                                                msg = "客户端异常" + clientException.getMessage();
                                                            } else {
                                                                // 服务异常。
                                                                msg = "服务器端异常" + serviceException.getErrorCode() + serviceException.getLocalizedMessage();
                                                            }
                                                            final String errorText = msg;
                                                            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    getView().showErrorMsg(errorText);
                                                                    getView().stateMain();
                                                                }
                                                            });
                                                            unSubscribe();
                                                        }
                                                    }).waitUntilFinished();
                                                }
                                            } else if (OOSConfig.type == 3) {
                                                //腾讯
                                                CosXmlService cosXmlService = initCOS();
                                                for (final Media m : medias) {
                                                    if (m.f_isApply == 1) {
                                                        continue;
                                                    }
                                                    dexSize = 0;
                                                    transformTotalSize = 0;
                                                    com.tencent.cos.xml.model.object.PutObjectRequest put = new com.tencent.cos.xml.model.object.PutObjectRequest(OOSConfig.bucket, m.f_serverpath, m.f_localpath);
                                                    put.setProgressListener(new CosXmlProgressListener() {
                                                        @Override
                                                        public void onProgress(long progress, long max) {
                                                            dexSize = progress - transformTotalSize;
                                                            transformTotalSize = progress;
                                                        }
                                                    });
                                                    // putObject runs synchronously on this io worker. If
                                                    // it throws, the exception leaves the map, the media
                                                    // is not marked uploaded, and the record's error
                                                    // consumer shows the message.
                                                    cosXmlService.putObject(put);
                                                    m.f_isApply = 1;
                                                    m.setFullServerPath();
                                                    try {
                                                        TaskDataManager taskDataManager = TaskDataManagerFactory.getTaskDataManager(bizId);
                                                        if (taskDataManager != null) {
                                                            MediaDao mediaDao = taskDataManager.getDaoFactory()
                                                                    .getBaseDao(MediaDao.class, Media.class);
                                                            Media where = new Media();
                                                            where.f_id = m.f_id;
                                                            mediaDao.update(m, where);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                //华为
                                                ObsClient client = initObs();
                                                for (Media m : medias) {
                                                    if (m.f_isApply == 1) {
                                                        continue;
                                                    }
                                                    dexSize = 0;
                                                    transformTotalSize = 0;
                                                    // The OBS request takes the local file and the
                                                    // object key separately. As with COS, a throwing
                                                    // putObject ends this record's chain through its
                                                    // error consumer.
                                                    com.obs.services.model.PutObjectRequest put = new com.obs.services.model.PutObjectRequest(OOSConfig.bucket, m.f_serverpath);
                                                    put.setFile(new File(m.f_localpath));
                                                    put.setObjectKey(m.f_serverpath);
                                                    put.setProgressListener(new ProgressListener() {
                                                        @Override
                                                        public void progressChanged(ProgressStatus progressStatus) {
                                                            dexSize = progressStatus.getTransferredBytes() - transformTotalSize;
                                                            transformTotalSize = progressStatus.getTransferredBytes();
                                                        }
                                                    });
                                                    client.putObject(put);
                                                    m.f_isApply = 1;
                                                    m.setFullServerPath();
                                                    try {
                                                        TaskDataManager taskDataManager = TaskDataManagerFactory.getTaskDataManager(bizId);
                                                        if (taskDataManager != null) {
                                                            MediaDao mediaDao = taskDataManager.getDaoFactory()
                                                                    .getBaseDao(MediaDao.class, Media.class);
                                                            Media where = new Media();
                                                            where.f_id = m.f_id;
                                                            mediaDao.update(m, where);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                        // The same list is returned, with f_isApply and the server
                                        // path updated for each media uploaded in this pass.
                                        return medias;
                                    }
                                })
                                .map(new Function<List<Media>, String>() {
                                    @Override
                                    public String apply(List<Media> medias) throws Exception {
                                        // Payload example: with no media, "list" holds the string
                                        // "[]" produced by an empty JSONArray; otherwise it holds
                                        // fastjson's conversion of the media list. "tb" is always
                                        // fastjson's conversion of the record.
                                        JSONObject object = new JSONObject();
                                        if (CollectionUtil.isEmpty(medias)) {
                                            JSONArray array = new JSONArray();
                                            object.put("list", array.toString());
                                        } else {
                                            object.put("list", JSON.toJSON(medias));
                                        }
                                        object.put("tb", JSON.toJSON(taskTuban));
                                        return object.toString();
                                    }
                                })
                                .flatMap(new Function<String, ObservableSource<JsonObject>>() {
                                    @Override
                                    public ObservableSource<JsonObject> apply(String string) throws Exception {
                                        // One share request per record: the record's fid, the
                                        // target users, the payload text and the fixed argument
                                        // "1".
                                        return NetManager.getInstance()
                                                .getRetrofit(CommonArgs.BASEURL)
                                                .create(ConfigShareApi.class)
                                                .launchShare(taskTuban.getFid(), targetUsers, string, "1");
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<JsonObject>() {
                                    @Override
                                    public void accept(JsonObject jsonObject) throws Exception {
                                        // Success needs status "ok" in any letter case. The id and
                                        // image then come from the first element of the "data"
                                        // array, and a JSON-null image becomes "".
                                        if ("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                                            String id = null, imageUrl = null;
                                            if (!jsonObject.get("data").isJsonNull()) {
                                                JsonArray array = jsonObject.get("data").getAsJsonArray();
                                                if (array != null && array.size() > 0) {
                                                    JsonObject data = array.get(0).getAsJsonObject();
                                                    id = data.get("id").getAsString();
                                                    if (!data.get("image").isJsonNull()) {
                                                        imageUrl = data.get("image").getAsString();
                                                    } else {
                                                        imageUrl = "";
                                                    }
                                                }
                                            }
                                            // Without a usable id the share counts as failed. With
                                            // one, the record's fields are scanned: a name
                                            // containing the title field gives the heading,
                                            // "xzqmc" gives the region, and a name ending in
                                            // "f_id" gives fid. A later match overwrites an
                                            // earlier one, and a value that prints as "null" is
                                            // ignored for heading and region.
                                            if (id != null && !TextUtils.isEmpty(id)) {
                                                String fid = "";
                                                String tbName = "";
                                                String regionName = "";
                                                for (TaskFields tbField : taskTuban.tbFields) {
                                                    if (tbField.f_fieldname.contains(finalTitleField)) {
                                                        String tbNameStr = String.valueOf(tbField.value);
                                                        if (!TextUtils.isEmpty(tbNameStr) && !"null".equalsIgnoreCase(tbNameStr)) {
                                                            tbName = tbNameStr;
                                                        }
                                                    }
                                                    if (tbField.f_fieldname.contains("xzqmc")) {
                                                        String regionurl = String.valueOf(tbField.value);
                                                        if (!TextUtils.isEmpty(regionurl) && !"null".equalsIgnoreCase(regionurl)) {
                                                            regionName = regionurl;
                                                        }
                                                    }
                                                    if (tbField.f_fieldname.endsWith("f_id")) {
                                                        fid = String.valueOf(tbField.value);
                                                    }
                                                }
                                                // Each value is prefixed with "" so it is stored as
                                                // text; a null bizId or USERNAME would be stored as
                                                // the string "null".
                                                JSONObject object = new JSONObject();
                                                object.put("id", "" + fid);
                                                object.put("bizId", "" + bizId);
                                                object.put("heading", "" + tbName);
                                                object.put("loc", "" + regionName);
                                                object.put("username_from", "" + CommonArgs.USERNAME);
                                                object.put("image_url", "" + imageUrl);
                                                getView().sendShareTuban(id, object.toString());
                                                currentNum++;
                                                // Completion is counted on the main thread, where
                                                // this consumer runs: with 3 records, the third
                                                // success makes currentNum 3 and ends loading. If
                                                // any record fails, the count never reaches the size
                                                // and onSendFinish is not called.
                                                if (currentNum == taskTbs.size()) {//全部发送成功
                                                    getView().stateMain();
                                                    getView().onSendFinish();
                                                }
                                            } else {
                                                getView().stateMain();
                                                getView().showErrorMsg("发起分享失败");
                                                unSubscribe();
                                            }
                                        } else {
                                            getView().stateMain();
                                            // A non-ok reply shows the server's "message" field
                                            // next to the failure text.
                                            getView().showErrorMsg("发起分享失败：" + jsonObject.get("message").getAsString());
                                            unSubscribe();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Errors from any step of this record's chain end up here,
                                        // including upload exceptions, null media lists and
                                        // network failures.
                                        throwable.printStackTrace();
                                        getView().stateMain();
                                        getView().showErrorMsg("发起分享失败：" + throwable.getMessage());
                                        unSubscribe();
                                    }
                                }));
                    }
                }, new Consumer<Throwable>() {
                    // This consumer receives only errors from the outer Flowable, such as an
                    // exception thrown while a record's chain is being set up in accept.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg(throwable.getMessage());
                        unSubscribe();
                    }
                }));
    }

    /**
     * Read and written by shareTaskTbs only: reset at its start and incremented for each record
     * whose share succeeds.
     */
    private int currentNum;

    //OOS相关
    private OSS initOOS() {
        // A new OSS client is built for each record's upload pass from the STS key, secret and
        // token held in OOSConfig; the settings below apply to that client only.
        ClientConfiguration create = new ClientConfiguration();
        create.setConnectionTimeout(15 * 1000); // 连接超时15秒
        create.setSocketTimeout(15 * 1000); // socket超时15秒
        create.setMaxConcurrentRequest(5); // 最大并发请求数5个
        create.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(OOSConfig.accessKeyId, OOSConfig.accessKeySecret, OOSConfig.token);
        return new OSSClient(getView().getContxt(), OOSConfig.endpoint, credentialProvider, create);
    }

    /**
     * Only the key pair and endpoint are passed to the OBS client; OOSConfig.token is not used in
     * this branch.
     */
    private ObsClient initObs() {
        return new ObsClient(OOSConfig.accessKeyId, OOSConfig.accessKeySecret, OOSConfig.endpoint);
    }

    private CosXmlService initCOS() {
        // The COS region is the second dot-separated part of the endpoint, e.g.
        // "cos.region-a.example.com" gives "region-a". An endpoint without a dot throws
        // ArrayIndexOutOfBoundsException, which ends the record's chain through its error
        // consumer.
        String[] ss = OOSConfig.endpoint.split("\\.");
        String region = ss[1];
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)         // 使用 HTTPS 请求
                .builder();
        // Without a token, temporary credentials are signed from the key pair; with a token, a
        // session provider carries it. Both use a lifetime of 10 * 60 = 600 seconds.
        BasicLifecycleCredentialProvider credentialProvider = StringUtils.isEmpty(OOSConfig.token) ?
                new ShortTimeCredentialProvider(
                        OOSConfig.accessKeyId,
                        OOSConfig.accessKeySecret,
                        (long) 10 * 60 /*有效期*/) :
                new MySessionCredentialProvider(
                        OOSConfig.accessKeyId,
                        OOSConfig.accessKeySecret,
                        OOSConfig.token,
                        (long) 10 * 60 /*有效期*/);

        return new CosXmlService(getView().getContxt(), serviceConfig, credentialProvider);
    }

    /**
     * dexSize holds the bytes sent since the previous progress report and transformTotalSize the
     * total reported so far. Both are reset before each file and written from the upload SDKs'
     * progress callbacks.
     */
    private long dexSize = 0;
    private long transformTotalSize = 0;

    //获取OOS配置信息
    @Override
    public void getOOSinfo() {
        // Without a connection the call returns silently and OOSConfig keeps whatever values it
        // held before.
        if (!NetworkUtils.isConnectInternet(getView().getContxt())) {
            return;
        }
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(ConfigUploadApi.class)
                .getOOSinfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // The Gson object is re-parsed as org.json. A missing "identify" object or
                        // any missing key read below throws JSONException, which RxJava 2 routes
                        // to the error consumer, so the view shows the message.
                        JSONObject jsonObj = new JSONObject(jsonObject.toString());
                        JSONObject identify = jsonObj.getJSONObject("identify");
                        // "huawei" maps to 1, "tx" to 3, and any other value or a missing
                        // "ossType" to 2.
                        if (identify.has("ossType")) {
                            String type = identify.getString("ossType");
                            if (type.equals("huawei")) {
                                OOSConfig.type = 1;
                            } else if ("tx".equals(identify.getString("ossType"))) {
                                OOSConfig.type = 3;
                            } else {
                                OOSConfig.type = 2;
                            }
                        } else {
                            OOSConfig.type = 2;
                        }
                        // The credentials, endpoint and bucket are written into static OOSConfig
                        // fields, where the init methods and upload requests read them on io
                        // threads later.
                        OOSConfig.accessKeyId = identify.getString("accessKeyId");
                        OOSConfig.accessKeySecret = identify.getString("accessKeySecret");
                        OOSConfig.token = identify.getString("token");
                        OOSConfig.endpoint = identify.getString("endPoint");
                        OOSConfig.bucket = identify.getString("bucket");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        getView().showErrorMsg(throwable.getMessage());
                    }
                }));
    }

    /**
     * Always returns null.
     */
    @Override
    public TaskTubanListSelectContract.TaskTubanListSelectPresenterContract getAction() {
        return null;
    }

    /**
     * Always returns null, so no model object backs this presenter.
     */
    @Override
    protected TaskTubanListSelectContract.TaskTubanListSelectModelContract getModel() {
        return null;
    }
}
