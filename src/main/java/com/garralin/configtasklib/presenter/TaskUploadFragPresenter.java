/*
 * Presenter for the task upload screen. It reads task patches (TaskTuban rows) for a bizid through
 * TaskDataManager and hands them to the view. It also uploads the selected patches. For that it
 * copies the business SQLite database to a sibling file and trims the copy to the selection. It
 * then sends the selected photos to one of three object-storage SDKs, chosen by OOSConfig.type,
 * and finally posts the trimmed copy with the bizId to the server. getOOSinfo fills the static
 * OOSConfig fields that the storage clients are built from. The fields dexSize and
 * transformTotalSize are shared by every progress callback; they turn cumulative byte counts into
 * increments for the upload dialog.
 */
package com.garralin.configtasklib.presenter;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.basedb.dao.BaseDao;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.api.ConfigUploadApi;
import com.garralin.configtasklib.config.bean.GroupCode;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.dao.MediaDao;
import com.garralin.configtasklib.config.dao.TableInfoDao;
import com.garralin.configtasklib.config.field.BaseField;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.config.fixtable.TableInfo;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;
import com.garralin.configtasklib.config.manager.TaskDataManager;
import com.garralin.configtasklib.contract.TaskUploadFragContract;
import com.garralin.configtasklib.model.TaskUploadFragModel;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.configtasklib.net.OOSConfig;
import com.garralin.configtasklib.net.body.ProgressRequestBody;
import com.garralin.configtasklib.net.body.UploadCallbacks;
import com.garralin.configtasklib.ui.base.RxPresenter;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.FileUtil;
import com.garralin.configtasklib.util.NetworkUtils;
import com.garralin.core.net.MySessionCredentialProvider;
import com.garralin.core.util.LogUtils;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONObject;

/**
 * Reaches the view only through getView(), and every call to it is moved onto the Android main
 * thread first. Each subscription goes through addSubscribe, including the small one-off
 * subscriptions that carry progress values from SDK callbacks to the view.
 */
public class TaskUploadFragPresenter extends RxPresenter<TaskUploadFragContract.TaskUploadFragViewContract,
        TaskUploadFragContract.TaskUploadFragModelContract,
        TaskUploadFragContract.TaskUploadFragPresenterContract> implements
        TaskUploadFragContract.TaskUploadFragPresenterContract {

    // disposable 上传数据订阅对象
    private Disposable disposable;
    /**
     * Bytes sent since the previous progress report: the value passed to
     * updateUploadDialogProgress, not a running total.
     */
    private long dexSize = 0;
    /**
     * Last cumulative byte count reported for the file being sent. It is reset to 0 before each
     * photo and before the database post, so the first report of a new transfer counts from zero.
     */
    private long transformTotalSize = 0;
    // 上传数据库路径
    private String uploadDbPath = null;

    /**
     * Builds the model with this presenter as its argument; nothing else is set up here.
     */
    @Override
    protected TaskUploadFragContract.TaskUploadFragModelContract getModel() {
        return new TaskUploadFragModel(this);
    }

    @Override
    public TaskUploadFragContract.TaskUploadFragPresenterContract getAction() {
        return this;
    }

    /**
     * Returns null, not an empty list, when no TaskDataManager exists for the bizid, so callers
     * must handle both cases.
     */
    @Override
    public List<TbTaskGroup> getTbTaskGroupsByGroupCode(String bizid, GroupCode groupCode) throws Exception {
        TaskDataManager taskDataManager = TaskDataManagerFactory.getTaskDataManager(bizid);
        if (taskDataManager != null) {
            return taskDataManager.getTbTaskGroupsByGroupCode(groupCode);
        }
        return null;
    }

    /**
     * Finds the TableInfo row for the bizid to learn the physical table name. It then loads every
     * TaskFields row so the query knows the configured columns, and selects rows whose status
     * column is 3 or 5. The view is updated only when the query reports completion. With no
     * manager or no TableInfo row it returns without touching the view.
     */
    @Override
    public void getUnUploadTaskTubans(String bizid) throws Exception {
        TaskDataManager taskDataManager = TaskDataManagerFactory.getTaskDataManager(bizid);
        if (taskDataManager != null) {
            BaseDao<TableInfo> tableInfoDao = taskDataManager.getDaoFactory().getBaseDao(TableInfoDao.class, TableInfo.class);
            TableInfo tableInfo = new TableInfo();
            tableInfo.f_bizid = bizid;
            List<TableInfo> tableInfos = tableInfoDao.query(tableInfo);
            if (CollectionUtil.isNotEmpty(tableInfos)) {
                tableInfo = tableInfos.get(0);
                // The field list is read with the plain BaseDao type and passed whole into the
                // query, so each TaskTuban is filled from every configured column.
                BaseDao<TaskFields> tbFiledDao = taskDataManager.getDaoFactory().getBaseDao(BaseDao.class, TaskFields.class);
                List<TaskFields> taskFields = tbFiledDao.queryAll();
                List<TaskTuban> tbUnUpload = new ArrayList<>();//未提交的图斑
                // The query fills tbUnUpload in place; its boolean result only decides whether the
                // view is told.
                boolean isCompleted = taskDataManager.getDaoFactory().query(tbUnUpload, tableInfo.f_tablename, taskFields,
                        BaseField.fstatus + " = ? or " + BaseField.fstatus + " = ? ",
                        new String[]{String.valueOf(3),String.valueOf(5)},
                        null, null, null, null);
                // Status 3 and 5 rows land here; uploadDatas later moves uploaded patches to
                // status 4, which drops them from this list.
                if(isCompleted) {
                    getView().showUnUploadTubans(tableInfo.f_bizname, tbUnUpload);
                }
            }
        }
    }

    /**
     * Same lookup as getUnUploadTaskTubans, but it matches status 4, the value uploadDatas writes
     * after a successful post. It also needs a non-empty SEARCH group list, which is used only for
     * that check.
     */
    @Override
    public void getUploadedTaskTubans(String bizid) throws Exception {
        TaskDataManager taskDataManager = TaskDataManagerFactory.getTaskDataManager(bizid);
        if (taskDataManager != null) {
            List<TbTaskGroup> listGroups = taskDataManager.getTbTaskGroupsByGroupCode(GroupCode.SEARCH);
            BaseDao<TableInfo> tableInfoDao = taskDataManager.getDaoFactory().getBaseDao(TableInfoDao.class, TableInfo.class);
            TableInfo tableInfo = new TableInfo();
            tableInfo.f_bizid = bizid;
            List<TableInfo> tableInfos = tableInfoDao.query(tableInfo);
            // Either an empty TableInfo result or an empty SEARCH group list means the view is not
            // updated at all.
            if (CollectionUtil.isNotEmpty(tableInfos) && CollectionUtil.isNotEmpty(listGroups)) {
                tableInfo = tableInfos.get(0);
                BaseDao<TaskFields> tbFiledDao = taskDataManager.getDaoFactory().getBaseDao(BaseDao.class, TaskFields.class);
                List<TaskFields> taskFields = tbFiledDao.queryAll();
                List<TaskTuban> tbUploaded = new ArrayList<>();//已提交的图斑
                boolean isCompleted = taskDataManager.getDaoFactory().query(tbUploaded, tableInfo.f_tablename, taskFields,
                        BaseField.fstatus + " = ?",
                        new String[]{String.valueOf(4)},
                        null, null, null, null);
                if(isCompleted) {
                    getView().showUploadedTubans(tableInfo.f_bizname, tbUploaded);
                }
            }
        }
    }

    /**
     * Returns the bizname from the first TableInfo row matching the bizid. It returns null when
     * there is no manager or no matching row.
     */
    @Override
    public String getBizName(String bizid) throws Exception {
        TaskDataManager taskDataManager = TaskDataManagerFactory.getTaskDataManager(bizid);
        if (taskDataManager != null) {
            BaseDao<TableInfo> tableInfoDao = taskDataManager.getDaoFactory().getBaseDao(TableInfoDao.class, TableInfo.class);
            TableInfo tableInfo = new TableInfo();
            tableInfo.f_bizid = bizid;
            List<TableInfo> tableInfos = tableInfoDao.query(tableInfo);
            if (CollectionUtil.isNotEmpty(tableInfos)) {
                return tableInfos.get(0).f_bizname;
            }
        }
        return null;
    }

    /**
     * Returns the groups registered under GroupCode.LIST, or null when no manager exists for the
     * bizid.
     */
    @Override
    public List<TbTaskGroup> getListTbGroups(String bizid) throws Exception {
        TaskDataManager taskDataManager = TaskDataManagerFactory.getTaskDataManager(bizid);
        if (taskDataManager != null) {
            return taskDataManager.getTbTaskGroupsByGroupCode(GroupCode.LIST);
        }
        return null;
    }

    /**
     * Runs the whole upload as one Rx chain. The bizid is checked, and the live database is copied
     * and trimmed on the io scheduler. The photo list is collected, then the total size is sent to
     * the view on the main thread. Photos are uploaded on io, the copy is posted, and the reply is
     * handled on the main thread. Any exception thrown in a step ends the chain in the error
     * consumer. The Disposable is kept in a field so the asynchronous OSS failure callback can
     * cancel the chain.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public void uploadDatas(final String bizid , final List<TaskTuban> selectTbs) {
        // The just-created disposable is both stored and registered, so it is cancelled with the
        // presenter as well as from the OSS failure path.
        addSubscribe(disposable = Observable.just(bizid)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String bizid) throws Exception {
                        // An empty bizid filters the item out. The chain then completes without
                        // onNext or onError, so neither consumer at the end runs.
                        return !TextUtils.isEmpty(bizid);
                    }
                })
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String bizid) throws Exception {
                        // Copies the live SQLite file into the upload copy. A false result is
                        // turned into an exception, so the error consumer shows the text that
                        // initUploadDb put in errorMsg.
                        TaskDataManager taskDataManager = TaskDataManagerFactory.getTaskDataManager(bizid);
                        String dbPath = taskDataManager.getDaoFactory().getSqlitePath();
                        StringBuffer errorMsg = new StringBuffer();
                        if (!initUploadDb(dbPath, errorMsg)) {
                            throw new Exception(errorMsg.toString());
                        }
                        return true;
                    }
                })
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String bizid) throws Exception {
                        TaskDataManager taskDataManager = TaskDataManagerFactory.getTaskDataManager(bizid);
                        String dbPath = taskDataManager.getDaoFactory().getSqlitePath();
                        // Same fixed path that initUploadDb copied to. It is kept in a field
                        // because later steps, the OSS completion callback and the database post
                        // all read it from other threads.
                        uploadDbPath =  new File(dbPath).getParent() + File.separator + "UPLOAD_CONFIGTASK_DB"+".db";
                        // Returning false drops the item, so the chain completes silently with no
                        // upload and no message.
                        TaskDataManager uploadTaskDataManager = TaskDataManagerFactory.getUploadTaskDataManager(bizid, uploadDbPath);
                        if (uploadTaskDataManager == null) {
                            return false;
                        }

                        // 删除未选中的数据
                        boolean isDele = false;
                        StringBuffer sbWhereCasue = new StringBuffer();
                        StringBuffer sbMediaWhereCause = new StringBuffer();

                        // Holds one fid per selected patch, used as the bind arguments for both
                        // delete clauses.
                        String[] selectTbFids = new String[selectTbs.size()];

                        // Builds one "!= ?" term per selection joined by "and". For example, three
                        // patches give "fid != ? and fid != ? and fid != ? " with three fids
                        // bound. The delete therefore removes every row whose id matches none of
                        // them. The media clause uses f_galleryid instead.
                        for (int i = 0; i < selectTbs.size(); i++) {
                            // 拼接不能删除的id
                            if (i != selectTbs.size() - 1) {
                                sbWhereCasue.append(BaseField.fid + " != ? and ");
                                sbMediaWhereCause.append("f_galleryid != ? and ");
                            } else {
                                sbWhereCasue.append(BaseField.fid + " != ? ");
                                sbMediaWhereCause.append("f_galleryid != ?");
                            }
                            // 存储需要上传的图斑的id
                            selectTbFids[i] = selectTbs.get(i).getFid();
                        }

                        // 删除所有不在上传的数据中的media数据
                        BaseDao<Media> mediaDao = uploadTaskDataManager.getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                        // Deletes media rows in the copy that belong to unselected patches; this
                        // runs before the patch rows themselves are trimmed.
                        mediaDao.delete(sbMediaWhereCause.toString(), selectTbFids);
                        // 删除 f_type 为 4、5 的媒体数据
                        mediaDao.delete("f_type = ? or f_type = ?", new String[]{"4", "5"});
                        LogUtils.d("bzh", "mediaWhereCause: " +sbMediaWhereCause.toString());

                        // The TableInfo row is read from the copy, which holds the same table-name
                        // mapping as the live database it was copied from.
                        BaseDao<TableInfo> tableInfoDao = uploadTaskDataManager.getDaoFactory().getBaseDao(TableInfoDao.class, TableInfo.class);
                        TableInfo tableInfo = new TableInfo();
                        tableInfo.f_bizid = bizid;
                        List<TableInfo> tableInfos = tableInfoDao.query(tableInfo);
                        if (CollectionUtil.isNotEmpty(tableInfos)) {
                            tableInfo = tableInfos.get(0);
                            // isDele is set only here. When no TableInfo row is found it stays
                            // false, and the exception below is thrown after VACUUM has already
                            // run.
                            isDele = uploadTaskDataManager.getDaoFactory().delete(tableInfo.f_tablename, sbWhereCasue.toString(), selectTbFids);
                            LogUtils.d("bzh", "whereCasue: " +sbWhereCasue.toString());
                        }
                        // 压缩上传数据库
                        uploadTaskDataManager.getDaoFactory().getSqLiteDatabase().execSQL("VACUUM");
                        // A failure here ends the chain with an error, so the error consumer closes
                        // the upload dialog and shows the message.
                        if (!isDele) {
                            throw new Exception("删除未选中的数据失败");
                        }
                        return true;
                    }
                })
                .map(new Function<String, List<Media>>() {
                    @Override
                    public List<Media> apply(String bizid) throws Exception {
                        // Reads photos from the live database, not the copy. For each selected
                        // patch it takes media with f_isApply 0 and type 1, 2, 3 or 6. Rows whose
                        // local file no longer exists are left out, so only files on disk are
                        // sized and uploaded.
                        TaskDataManager taskDataManager = TaskDataManagerFactory.getTaskDataManager(bizid);
                        BaseDao<Media> mediaDao = taskDataManager.getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                        List<Media> needUploads = new ArrayList<>();
                        // 过滤数据，选出来需要上传的照片
                        for (TaskTuban tuban : selectTbs) {
                            // Bind order matters: the fid fills f_galleryid, "0" fills f_isApply,
                            // and the last four values fill the four f_type slots.
                            List<Media> medias = mediaDao.query(new Media(), "f_galleryid = ? and f_isApply = ? and ( f_type = ? or f_type= ? or f_type= ? or f_type= ? )", new String[]{tuban.getFid(), "0", "1", "2", "3","6"});
                            if (CollectionUtil.isNotEmpty(medias)) {
                                for (Media media : medias) {
                                    File file = new File(media.f_localpath);
                                    if (file.exists()) {
                                        needUploads.add(media);
                                    }
                                }
                            }
                        }
                        return needUploads;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<Media>, List<Media>>() {
                    @Override
                    public List<Media> apply(List<Media> medias) throws Exception {
                        // Runs on the main thread because it calls the view. It sums the photo
                        // file sizes plus the size of the trimmed copy; for example, photos of 200
                        // and 300 bytes and a 1000-byte copy give 1500. The list passes through
                        // unchanged.
                        long dbSize = 0;
                        long totalFileSize = 0;
                        // 计算图片 和数据库文件的总大小
                        for (Media media : medias) {
                            File file = new File(media.f_localpath);
                            totalFileSize += file.length();
                        }

                        // 计算数据库文件大小
                        File dbFile = new File(uploadDbPath);
                        // The copy has already been trimmed and vacuumed at this point, so its
                        // length is the size that is actually posted.
                        dbSize += dbFile.length();

                        totalFileSize = totalFileSize + dbSize;
                        // 设置需要上传的总大小，用于显示总的上传文件大小
                        getView().setUploadDialogTotalSize(totalFileSize);
                        return medias;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<List<Media>, List<Media>>() {
                    @Override
                    public List<Media> apply(List<Media> medias) throws Exception {

                        // 如果上传类型是OSS
                        if (OOSConfig.type == 2) { // 阿里OOS
                            // OOSConfig.type 2 selects the OSS SDK. Each photo becomes a
                            // PutObjectRequest in OOSConfig.bucket, keyed by f_serverpath and read
                            // from f_localpath. waitUntilFinished keeps this loop, and so the io
                            // thread, on one photo at a time.
                            OSS oss = initOOS();
                            for (Media m : medias) {
                                // Resetting both counters per photo makes the first progress
                                // report of each file count from zero.
                                dexSize = 0;
                                transformTotalSize = 0;
                                PutObjectRequest put = new PutObjectRequest(OOSConfig.bucket, m.f_serverpath, m.f_localpath);
                                // 进度

                                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                    @Override
                                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                        // Turns cumulative progress into increments. Reports of
                                        // 100, 250 and 400 bytes yield deltas of 100, 150 and 150,
                                        // which add up to the 400 bytes sent for this file.
                                        dexSize = currentSize - transformTotalSize;
                                        transformTotalSize = currentSize;
                                        // The callback thread must not touch the view, so each
                                        // delta is re-emitted on the main thread through its own
                                        // short subscription.
                                        addSubscribe(Observable.just(dexSize)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<Long>() {
                                                    @Override
                                                    public void accept(Long aLong) throws Exception {
                                                        getView().updateUploadDialogProgress(aLong);
                                                    }
                                                }));
                                    }
                                });

                                OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        // On success the in-memory media is marked uploaded and
                                        // given its full server path. The matching row, selected
                                        // by f_id, is then updated in both the live database and
                                        // the upload copy, so the posted copy carries the uploaded
                                        // state.
                                        m.f_isApply = 1;
                                        m.setFullServerPath();
                                        try {
                                            // 更改上传状态 更改的是正式文件
                                            BaseDao<Media> mediaDao = TaskDataManagerFactory.getTaskDataManager(bizid).getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                                            Media where = new Media();
                                            where.f_id = m.f_id;
                                            mediaDao.update(m, where);
                                            // 更改上传库的文件
                                            TaskDataManager uploadTaskDataManager = TaskDataManagerFactory.getUploadTaskDataManager(bizid, uploadDbPath);
                                            mediaDao = uploadTaskDataManager.getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                                            mediaDao.update(m, where);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                        final String errorText;
                                        // A client-side exception takes precedence. Only when it
                                        // is null is the service exception's error code and
                                        // message used.
                                        if (clientException != null) {
                                            // 本地异常如网络异常等
                                            errorText = "客户端异常" + clientException.getMessage();
                                        } else {
                                            // 服务异常
                                            errorText = "服务器端异常" + serviceException.getErrorCode() + serviceException.getLocalizedMessage();
                                        }
                                        // The error is shown and the dialog closed from here, on
                                        // the main thread, because the main chain is cancelled
                                        // just below and its error consumer will not report this
                                        // failure.
                                        addSubscribe(Observable.just(errorText)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<String>() {
                                                    @Override
                                                    public void accept(String text) throws Exception {
                                                        getView().showErrorMsg(text);
                                                        getView().closeUploadDialog();
                                                    }
                                                }));
                                        // Cancels the main upload subscription so its later
                                        // consumers do not run after this failure.
                                        if (disposable != null && !disposable.isDisposed()) {
                                            disposable.dispose();
                                        }
                                    }
                                });
                                // task 中的 waitUntilFinished 这个方法是阻塞方法，会阻塞这一行代码向下执行，所以在for 循环中，来执行上传文件操作
                                // 不会出现同时传多张照片的情况
                                task.waitUntilFinished();
                            }
                        } else if (OOSConfig.type == 3) { // 腾讯云
                            // Type 3 selects the COS SDK; items already marked f_isApply 1 are
                            // skipped.
                            CosXmlService cosXmlService = initCOS();
                            for (Media item : medias) {
                                if (item.f_isApply == 1) {
                                    continue;
                                }
                                dexSize = 0;
                                transformTotalSize = 0;
                                com.tencent.cos.xml.model.object.PutObjectRequest putObjectRequest = new com.tencent.cos.xml.model.object.PutObjectRequest(OOSConfig.bucket, item.f_serverpath, item.f_localpath);
                                putObjectRequest.setProgressListener(new CosXmlProgressListener() {
                                    @Override
                                    public void onProgress(long complete, long target) {
                                        dexSize = complete - transformTotalSize;
                                        transformTotalSize = complete;
                                        addSubscribe(Observable.just(dexSize)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<Long>() {
                                                    @Override
                                                    public void accept(Long aLong) throws Exception {
                                                        getView().updateUploadDialogProgress(aLong);
                                                    }
                                                }));
                                    }
                                });
                                // putObject returns only after the transfer. Any exception it
                                // throws leaves this map and reaches the chain's error consumer,
                                // so the remaining photos and the database post are not attempted.
                                cosXmlService.putObject(putObjectRequest);
                                // The media is marked uploaded only after putObject returned
                                // normally, and both databases are then updated by f_id as in the
                                // OSS branch.
                                item.f_isApply = 1;
                                item.setFullServerPath();
                                try {
                                    // 更改上传状态 更改的是正式文件
                                    BaseDao<Media> mediaDao = TaskDataManagerFactory.getTaskDataManager(bizid).getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                                    Media where = new Media();
                                    where.f_id = item.f_id;
                                    mediaDao.update(item, where);
                                    // 更改上传库的文件
                                    TaskDataManager uploadTaskDataManager = TaskDataManagerFactory.getUploadTaskDataManager(bizid, uploadDbPath);
                                    mediaDao = uploadTaskDataManager.getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                                    mediaDao.update(item, where);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else { // 华为的
                            // Every type other than 2 or 3, including the 1 set for "huawei", goes
                            // to the OBS client. Its progress listener reports getTransferredBytes
                            // cumulatively, so the same delta logic applies.
                            ObsClient ois = initObs();
                            for(Media item : medias){
                                dexSize = 0;
                                transformTotalSize = 0;
                                // The object key is f_serverpath, given both to the constructor
                                // and again through setObjectKey, and the body is the local file.
                                com.obs.services.model.PutObjectRequest putObjectRequest = new com.obs.services.model.PutObjectRequest(OOSConfig.bucket, item.f_serverpath);
                                putObjectRequest.setFile(new File(item.f_localpath));
                                putObjectRequest.setObjectKey(item.f_serverpath);
                                putObjectRequest.setProgressListener(new ProgressListener() {
                                    @Override
                                    public void progressChanged(ProgressStatus progressStatus) {
                                        dexSize = progressStatus.getTransferredBytes() - transformTotalSize;
                                        transformTotalSize = progressStatus.getTransferredBytes();
                                        addSubscribe(Observable.just(dexSize)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<Long>() {
                                                    @Override
                                                    public void accept(Long aLong) throws Exception {
                                                        getView().updateUploadDialogProgress(aLong);
                                                    }
                                                }));
                                    }
                                });
                                // Blocks until the upload ends; an exception here ends the chain
                                // in the error consumer like the COS branch.
                                ois.putObject(putObjectRequest);
                                item.f_isApply = 1;
                                item.setFullServerPath();
                                try {
                                    BaseDao<Media> mediaDao = TaskDataManagerFactory.getTaskDataManager(bizid).getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                                    Media where = new Media();
                                    where.f_id = item.f_id;
                                    mediaDao.update(item, where);
                                    // 更改上传库的文件
                                    TaskDataManager uploadTaskDataManager = TaskDataManagerFactory.getUploadTaskDataManager(bizid, uploadDbPath);
                                    mediaDao = uploadTaskDataManager.getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                                    mediaDao.update(item, where);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        return medias;
                    }
                })
                .flatMap(new Function<List<Media>, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> apply(List<Media> file) throws Exception {
                        // Resets the counters so the database post reports its progress from zero,
                        // after the photo transfers.
                        dexSize = 0;
                        transformTotalSize = 0;
                        File dbFile = new File(uploadDbPath);
                        // ProgressRequestBody wraps the trimmed copy and reports cumulative
                        // uploadSize; the same delta arithmetic as the photo callbacks converts it
                        // to increments.
                        ProgressRequestBody requestBody = new ProgressRequestBody(dbFile, "multipart/form-data", new UploadCallbacks() {
                            @Override
                            public void onProgressUpdate(long uploadSize, long totalSize, int percentage) {
                                dexSize = uploadSize - transformTotalSize;
                                transformTotalSize = uploadSize;
                                addSubscribe(Observable.just(dexSize)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                getView().updateUploadDialogProgress(aLong);
                                            }
                                        }));
                            }
                        });
                        // Sends the copy as the multipart field "file" under its own file name,
                        // and the bizid as a text field "bizId"; upload receives the bizId part
                        // first.
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", dbFile.getName(), requestBody);
                        MultipartBody.Part bizIdPart = MultipartBody.Part.createFormData("bizId", bizid);
                        // The returned Observable is flattened into the chain, so an HTTP or
                        // parsing error ends in the error consumer.
                        return NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(ConfigUploadApi.class).upload(bizIdPart, part);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject json) throws Exception {
                        // The dialog is closed before the reply is inspected, so it closes for
                        // both "ok" and any other status.
                        getView().closeUploadDialog();
                        LogUtils.i("yk---->", "数据返回的json" + json.toString());

                        // The status is compared case-insensitively with "ok". Any other value
                        // shows the server's "message" field.
                        if ("ok".equalsIgnoreCase(json.get("status").getAsString())) {
                            getView().showSuccessMsg("提交成功");

                            // With an empty selection nothing is marked and the list is not
                            // refreshed, even on success.
                            if (selectTbs.size() != 0) {
                                TaskDataManager taskDataManager = TaskDataManagerFactory.getTaskDataManager(bizid);
                                for (TaskTuban tuban : selectTbs) {
                                    // Writes status 4 to the live database for each selected
                                    // patch. That moves it out of the status 3/5 list and into the
                                    // uploaded list.
                                    taskDataManager.updataStatus(bizid, tuban.getFid(), 4);
                                }

                                getView().refreshData();
                            }

                        } else {
                            String mes = json.get("message").getAsString();
                            getView().showErrorMsg("提交失败：" + mes);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached by every exception thrown in the chain, such as a copy failure,
                        // a failed trim, a COS or OBS exception, or a network error on the post.
                        // It also runs when the success consumer throws, for example when "status"
                        // is absent.
                        getView().closeUploadDialog();
                        getView().showErrorMsg("提交失败：" + throwable.getLocalizedMessage());
                    }
                })
        );
    }

    @Override
    public void getOOSinfo() {
      // Without a connection it returns without any message, and OOSConfig keeps its previous
      // values.
      if(!NetworkUtils.isConnectInternet(getView().getContxt())){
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
                        // Re-parses the Gson object as an org.json JSONObject to use has and
                        // getString. getJSONObject throws when "identify" is missing, which sends
                        // the error to the error consumer.
                        JSONObject data = new JSONObject(jsonObject.toString());
                        JSONObject objIdentify = data.getJSONObject("identify");
                        // Maps ossType to OOSConfig.type: "huawei" gives 1, "tx" gives 3, and any
                        // other value or a missing key gives 2. uploadDatas treats 2 as OSS, 3 as
                        // COS and everything else as OBS.
                        if(objIdentify.has("ossType")){
                            if(objIdentify.getString("ossType").equals("huawei")){
                                OOSConfig.type = 1;
                            }else if("tx".equals(objIdentify.getString("ossType"))){
                                OOSConfig.type = 3;
                            }else{
                                OOSConfig.type = 2;
                            }
                        }else{
                            OOSConfig.type = 2;
                        }
                        // getString throws when a key is missing. The error consumer then shows
                        // it, and OOSConfig.type may already be changed while the credentials keep
                        // their previous values.
                        OOSConfig.accessKeyId = objIdentify.getString("accessKeyId");
                        OOSConfig.accessKeySecret = objIdentify.getString("accessKeySecret");
                        OOSConfig.token = objIdentify.getString("token");
                        OOSConfig.endpoint = objIdentify.getString("endPoint");
                        OOSConfig.bucket = objIdentify.getString("bucket");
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
     * 初始化 数据库文件
     */
    private boolean initUploadDb(String albumPath, StringBuffer errorMsg) {
        // Puts the copy in the directory of the given database file, under the fixed name
        // UPLOAD_CONFIGTASK_DB.db. An older copy is deleted first so each upload starts from the
        // current data. A failed delete returns false without adding text to errorMsg; a failed
        // copy adds a message.
        File uploadPath = new File(albumPath);
        //找到父目录
        String parent = uploadPath.getParent();
        String dbDirPath = parent + File.separator + "UPLOAD_CONFIGTASK_DB" + ".db";
        // 先删除之前的数据文件，以免节节攀升，
        File dbDir = new File(dbDirPath);
        if (dbDir.exists()) {
            if (!dbDir.delete()) {
                return false;
            }
        }
        // 将加载数据库复制到上传目录
        boolean result = FileUtil.copyFile(albumPath, dbDirPath);
        // errorMsg is filled only for a failed copy; the caller turns it into the exception
        // message.
        if (!result) {
            errorMsg.append("拷贝文件错误!");
        }
        return result;
    }

    /**
     * 初始化阿里sdk
     */
    private OSS initOOS() {
        //初始化阿里oos 参数1：上下文 参数2：上传的存储点 ，参数3：证明
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        // STS credentials come from the OOSConfig values set by getOOSinfo. The client is built
        // with the view's context, so the view must still be attached when the upload starts.
        OSSCredentialProvider credentialProvider = new
                OSSStsTokenCredentialProvider(OOSConfig.accessKeyId,
                OOSConfig.accessKeySecret, OOSConfig.token);
        return new OSSClient(getView().getContxt(), OOSConfig.endpoint, credentialProvider, conf);
    }

    /**
     * Builds the OBS client from the key id, secret and endpoint only; OOSConfig.token is not
     * passed.
     */
    private ObsClient initObs() {
        return new ObsClient(OOSConfig.accessKeyId, OOSConfig.accessKeySecret, OOSConfig.endpoint);
    }
    /**
     * 初始化 腾讯云 sdk
     */
    private CosXmlService initCOS() {
        // The region is the second dot-separated part of the endpoint: "a.b.c" gives "b". An
        // endpoint without a dot throws here, and the exception ends the upload chain in its error
        // consumer.
        String[] temp = OOSConfig.endpoint.split("\\.");
        String region = temp[1];
        /*
         * CosXmlServiceConfig 对象，设置地域和是否使用https
         */
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .builder();
        /**
         * 初始化凭证提供者，返回 CosXmlService 对象
         */
        BasicLifecycleCredentialProvider cosStsProvider = null;
        // An empty token selects the short-time provider built from the key pair alone. Otherwise
        // the session provider also receives the token; both get the same 600 argument.
        if (StringUtils.isEmpty(OOSConfig.token)) {
            cosStsProvider = new ShortTimeCredentialProvider(OOSConfig.accessKeyId, OOSConfig.accessKeySecret, 600);
        } else {
            cosStsProvider = new MySessionCredentialProvider(OOSConfig.accessKeyId, OOSConfig.accessKeySecret, OOSConfig.token, 600);
        }
        // Like the OSS client, this needs the view's context, so it is built only when the COS
        // branch runs.
        return new CosXmlService(getView().getContxt(), serviceConfig, cosStsProvider);

    }
}
