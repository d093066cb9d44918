/*
 * Presenter for a task-detail tab. It reads tabs, tubans and tab groups from the TaskDataManager
 * that TaskDataManagerFactory returns for a bizId. It uploads selected tubans in five steps: copy
 * the task SQLite database to UPLOAD_CONFIGTASK_DB.db beside it, prune that copy down to the
 * selected rows, send each media file to the object store picked by OOSConfig.type, then post the
 * copy as a multipart form. getOOSinfo fills the static OOSConfig fields that the upload clients
 * read, so it has to finish before uploadDatas reaches its upload step. The fields dexSize,
 * transformTotalSize, uploadDbPath and disposable are shared by the chain's steps and the transfer
 * callbacks.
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
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.api.ConfigUploadApi;
import com.garralin.configtasklib.config.bean.GroupCode;
import com.garralin.configtasklib.config.bean.TabTaskInfo;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.dao.MediaDao;
import com.garralin.configtasklib.config.dao.TableInfoDao;
import com.garralin.configtasklib.config.field.BaseField;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.config.fixtable.TableInfo;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;
import com.garralin.configtasklib.config.manager.TaskDataManager;
import com.garralin.configtasklib.contract.TaskDetailContract;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.configtasklib.net.OOSConfig;
import com.garralin.configtasklib.net.body.ProgressRequestBody;
import com.garralin.configtasklib.net.body.UploadCallbacks;
import com.garralin.configtasklib.patrol.bean.ApproveRecordBean;
import com.garralin.configtasklib.ui.base.RxPresenter;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.FileUtil;
import com.garralin.configtasklib.util.NetworkUtils;
import com.garralin.core.net.MySessionCredentialProvider;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.RxUtil;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * getModel returns null, so every method talks to TaskDataManagerFactory, NetManager and the
 * upload clients directly. Results and errors reach the UI only through getView().
 */
public class TabDetailFragPresenter extends RxPresenter<TaskDetailContract.TaskDetailViewContract, TaskDetailContract.TaskDetailModelContract,
        TaskDetailContract.TaskDetailPresenterContract> implements TaskDetailContract.TaskDetailPresenterContract {
    /**
     * Holds the subscription of the running uploadDatas chain, assigned in the same expression
     * that registers it. The OSS failure callback uses it to dispose the chain from inside a
     * transfer.
     */
    private Disposable disposable;
    /**
     * Bytes sent since the previous progress callback. The view gets these deltas and not running
     * totals, so the dialog can add them up across files. Example: callbacks reporting 100 and
     * then 250 bytes send deltas of 100 and then 150.
     */
    private long dexSize = 0;
    /**
     * Last cumulative byte count seen for the current transfer. It is reset with dexSize before
     * each file and before the database upload, so the first delta is measured from zero.
     */
    private long transformTotalSize = 0;
    /**
     * Path of the pruned database copy. It is null until the second filter of uploadDatas sets it,
     * and the size step, the upload success callbacks and the multipart step all read it
     * afterwards.
     */
    private String uploadDbPath = null;

    @Override
    public void getTabs(String bizId) {
        try {
            // A null manager means nothing is shown at all, neither tabs nor an error.
            TaskDataManager manager = TaskDataManagerFactory.getTaskDataManager(bizId);
            if (null != manager) {
                List<TabTaskInfo> tabs = manager.getTabs();
                if (CollectionUtil.isNotEmpty(tabs)) {
                    getView().setTabs(tabs);
                } else {
                    // Reached when the manager returns a null or empty tab list.
                    getView().showErrorMsg("获取的数据为空");
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed, so the view is left unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public boolean save(String bizId, TaskTuban tb) {
        try {
            TaskDataManager manager = TaskDataManagerFactory.getTaskDataManager(bizId);
            if (null != manager) {
                // Result of saveTuban is returned as is. False is returned when there is no
                // manager or when an exception occurs, and only the exception case shows a
                // message.
                return manager.saveTuban(bizId, tb);
            }
        } catch (Exception e) {
            e.printStackTrace();
            getView().showErrorMsg("保存失败：" + e.getLocalizedMessage());
        }
        return false;
    }

    @Override
    public TaskTuban getTubanById(String bizId, String tbId) {
        try {
            TaskDataManager manager = TaskDataManagerFactory.getTaskDataManager(bizId);
            if (null != manager) {
                // Returns null when the manager is missing or the lookup throws.
                return manager.getTaskTubanById(tbId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<TbTaskGroup> getTabTbGroups(String fid) {
        try {
            // The fid is used as the factory key, the same way the other methods use bizId.
            TaskDataManager tbTaskGroups = TaskDataManagerFactory.getTaskDataManager(fid);
            if (null != tbTaskGroups) {
                // Only groups with GroupCode.TAB are returned. Null on a missing manager or an
                // exception.
                return tbTaskGroups.getTbTaskGroupsByGroupCode(GroupCode.TAB);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void uploadDatas(String bizId, List<TaskTuban> selectTbs) {
        //1.找到数据表中上传的TB，获取TB对应媒体表，计算所有附件的大小
        //2.生成copy数据库
        //3.删除媒体表无关数据
        //4.删除具体数据表无关数据
        //5.提交copy数据，提交媒体的对应copy数据库
        addSubscribe(disposable = Observable.just(bizId).filter(new Predicate<String>() {
            // A null or empty bizId drops the item. The chain then completes without calling
            // either consumer, so the view gets no message and its dialog is not closed here.
            @Override
            public boolean test(String bizId) throws Exception {
                return !TextUtils.isEmpty(bizId);
            }
        }).subscribeOn(Schedulers.io()).filter(new Predicate<String>() {
            @Override
            public boolean test(String bizId) throws Exception {
                // Everything up to the first observeOn runs on an io thread because of
                // subscribeOn. The copy is made before any pruning, so later steps work on a fresh
                // snapshot of the task database.
                String sqliteFullPath = TaskDataManagerFactory.getTaskDataManager(bizId).getDaoFactory().getSqlitePath();
                StringBuffer mes = new StringBuffer();
                boolean initUploadDb = initUploadDb(sqliteFullPath, mes);
                if (!initUploadDb) {
                    // Turns a failed copy into an error that ends at the error consumer. If the
                    // old copy could not be deleted, mes stays empty and so does the error text.
                    throw new Exception(mes.toString());
                }
                return true;
            }
        }).filter(new Predicate<String>() {
            @Override
            public boolean test(String bizId) throws Exception {
                String sqliteFullPath = TaskDataManagerFactory.getTaskDataManager(bizId).getDaoFactory().getSqlitePath();
                // Builds the same path that initUploadDb wrote to, and keeps it in the field for
                // later steps.
                uploadDbPath = new File(sqliteFullPath).getParent() + File.separator + "UPLOAD_CONFIGTASK_DB.db";
                // A missing upload manager filters the item out, which ends the chain silently, as
                // an empty bizId does.
                TaskDataManager uploadHandle = TaskDataManagerFactory.getUploadTaskDataManager(bizId, uploadDbPath);
                if (null == uploadHandle) return false;
                StringBuffer whereCause = new StringBuffer();
                StringBuffer mediaWhereCause = new StringBuffer();
                // One placeholder and one argument per selected tuban, in the same order. With two
                // tubans A and B, whereCause is "BaseField.fid != ? and BaseField.fid != ? " with
                // args [A, B], so the delete keeps only the rows of A and B. mediaWhereCause is
                // built the same way on f_galleryid.
                String[] args = new String[selectTbs.size()];
                for (int i = 0; i < selectTbs.size(); i++) {
                    if (i != (selectTbs.size() - 1)) {
                        whereCause.append(BaseField.fid + " != ? and ");
                        mediaWhereCause.append("f_galleryid != ? and ");
                    } else {
                        whereCause.append(BaseField.fid + " != ? ");
                        mediaWhereCause.append("f_galleryid != ?");
                    }
                    args[i] = selectTbs.get(i).getFid();
                }
                MediaDao uploadMediaDao = uploadHandle.getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                //删除媒体表无关数据
                uploadMediaDao.delete(mediaWhereCause.toString(), args);
                // Media rows with f_type 4 or 5 are removed from the copy whatever the selection.
                uploadMediaDao.delete("f_type = ? or f_type = ?", new String[]{"4", "5"});
                LogUtils.d("bzh", "mediaWhereCause: " + mediaWhereCause.toString());

                //删除具体数据表无关数据
                TableInfoDao tableInfoDao = uploadHandle.getDaoFactory().getBaseDao(TableInfoDao.class, TableInfo.class);

                boolean upSucess = false;
                TableInfo condDao = new TableInfo();
                condDao.f_bizid = bizId;
                // Looks up the copy's TableInfo rows by f_bizid. Only the first row's f_tablename
                // is used for the delete.
                List<TableInfo> tableInfos = tableInfoDao.query(condDao);
                if (CollectionUtil.isNotEmpty(tableInfos)) {
                    TableInfo tableInfo = tableInfos.get(0);
                    String tbTableName = tableInfo.f_tablename;
                    // upSucess takes the delete's own result. It stays false when no TableInfo row
                    // exists.
                    upSucess = uploadHandle.getDaoFactory().delete(tbTableName, whereCause.toString(), args);
                    LogUtils.d("bzh", "whereCasue: " + whereCause.toString());
                }

                // VACUUM rebuilds the SQLite file so the space freed by the deletes is released.
                // This matters because the file's length is counted in the total size and the
                // whole file is uploaded.
                uploadHandle.getDaoFactory().getSqLiteDatabase().execSQL("VACUUM");

                // Fails the chain when no TableInfo row was found or the table delete reported failure.
                if (!upSucess) throw new Exception("删除未选中的数据失败");
                return true;
            }
        }).map(new Function<String, List<Media>>() {
            @Override
            public List<Media> apply(String bizId) throws Exception {
                // Reads the original database, not the copy. For each selected tuban it collects
                // media with f_isApply "0" and f_type 1, 2, 3 or 6. Rows already set to f_isApply
                // 1 by an earlier successful upload are skipped, so they are not sent again.
                MediaDao mediaDao = TaskDataManagerFactory.getTaskDataManager(bizId).getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                List<Media> medias = new ArrayList<>();
                for (TaskTuban tuban : selectTbs) {
                    List<Media> medias1 = mediaDao.query(new Media(), "f_galleryid = ? and f_isApply = ? and ( f_type = ? or f_type= ? or f_type= ? or f_type= ? )",
                            new String[]{tuban.getFid(), "0", "1", "2", "3", "6"});
                    if (CollectionUtil.isNotEmpty(medias1)) {
                        for (Media media : medias1) {
                            File file = new File(media.f_localpath);
                            if (file.exists()) {
                                medias.add(media);//对应文件存在的文件才传递
                            }
                        }
                    }
                }
                return medias;
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<List<Media>, List<Media>>() {
            @Override
            public List<Media> apply(List<Media> medias) throws Exception {
                // Runs on the main thread because it calls the view. The total is the media file
                // sizes plus the pruned copy, so the deltas sent later sum toward it. Example:
                // files of 1000 and 2000 bytes plus a 500-byte database give 3500.
                long totalSize = 0;
                for (Media media : medias) {
                    totalSize += new File(media.f_localpath).length();
                }
                //数据库也算到总大小
                totalSize += new File(uploadDbPath).length();
                getView().setUploadDialogTotalSize(totalSize);
                return medias;
            }
        }).observeOn(Schedulers.io()).map(new Function<List<Media>, List<Media>>() {
            @Override
            public List<Media> apply(List<Media> media) throws Exception {
                // getOOSinfo sets type to 2 for any ossType other than "huawei" or "tx", and also
                // when ossType is absent. Every branch uploads the files one at a time on an io
                // thread.
                if (OOSConfig.type == 2) {
                    OSS initOOS = initOOS();
                    for (final Media m : media) {
                        // Reset for each file, so the first callback's delta counts from zero and
                        // not from the previous file's size.
                        dexSize = 0;
                        transformTotalSize = 0;
                        PutObjectRequest put = new PutObjectRequest(OOSConfig.bucket, m.f_serverpath, m.f_localpath);
                        // 异步上传时可以设置进度回调
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                // Turns the SDK's cumulative currentSize into a delta. Example:
                                // 400 and then 1000 bytes give deltas of 400 and 600.
                                dexSize = currentSize - transformTotalSize;
                                transformTotalSize = currentSize;
                                // Each progress event is posted to the main thread as its own
                                // subscription, added to the presenter's subscriptions.
                                addSubscribe(Observable.just(dexSize).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        getView().updateUploadDialogProgress(aLong);
                                    }
                                }));
                            }
                        });
                        // The put is asynchronous, but waitUntilFinished below blocks this io
                        // thread until it completes. That keeps uploads sequential, so the shared
                        // counters belong to one file at a time.
                        OSSAsyncTask<PutObjectResult> task = initOOS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // After a successful put the media is marked applied and given its
                                // full server path. The row with the same f_id is then updated in
                                // both the original database and the copy. The copy is posted only
                                // after this step, so the server receives these updated rows.
                                m.f_isApply = 1;
                                m.setFullServerPath();
                                try {
                                    //(1)查询原数据库表
                                    MediaDao oHandle = TaskDataManagerFactory.getTaskDataManager(bizId).getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                                    Media condMedia = new Media();
                                    condMedia.f_id = m.f_id;
                                    //(2)修改原数据库表
                                    oHandle.update(m, condMedia);
                                    //(3)修改上传数据库表
                                    TaskDataManager uploadHandle = TaskDataManagerFactory.getUploadTaskDataManager(bizId, uploadDbPath);
                                    MediaDao fHandle = uploadHandle.getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                                    fHandle.update(m, condMedia);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // clientException takes priority. serviceException is read only
                                // when clientException is null.
                                final String errorText;
                                // 请求异常
                                if (clientException != null) {
                                    // 本地异常如网络异常等
                                    errorText = "客户端异常" + clientException.getMessage();
                                } else {
                                    // 服务异常
                                    errorText = "服务器端异常" + serviceException.getErrorCode() + serviceException.getLocalizedMessage();
                                }
                                // The error text is shown and the dialog closed on the main
                                // thread, because this callback runs on an SDK thread.
                                addSubscribe(Observable.just(errorText).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String text) throws Exception {
                                        getView().showErrorMsg(text);
                                        getView().closeUploadDialog();
                                    }
                                }));
                                // Disposing cuts the whole upload chain, so the later stages'
                                // results and errors no longer reach the consumers.
                                if (null != disposable && !disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                            }
                        });
                        task.waitUntilFinished();
                    }
                } else if (OOSConfig.type == 3) {

                    // COS putObject is synchronous. If it throws, the exception leaves this map
                    // and ends in the error consumer, and that file's rows are not updated.
                    CosXmlService initCOS = initCOS();
                    for (Media m : media) {
                        dexSize = 0;
                        transformTotalSize = 0;
                        // Fully qualified because the OSS PutObjectRequest import already uses
                        // this simple name.
                        com.tencent.cos.xml.model.object.PutObjectRequest put = new com.tencent.cos.xml.model.object.PutObjectRequest(OOSConfig.bucket, m.f_serverpath, m.f_localpath);
                        put.setProgressListener(new CosXmlProgressListener() {
                            @Override
                            public void onProgress(long progress, long max) {
                                // Same delta calculation as the OSS branch, using the cumulative
                                // progress value.
                                dexSize = progress - transformTotalSize;
                                transformTotalSize = progress;
                                addSubscribe(Observable.just(dexSize).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        getView().updateUploadDialogProgress(aLong);
                                    }
                                }));
                            }
                        });
                        initCOS.putObject(put);
                        // These updates run only after putObject has returned without throwing.
                        // They update the original database and the copy by f_id, as in the OSS
                        // branch.
                        m.f_isApply = 1;
                        m.setFullServerPath();
                        try {
                            //(1)查询原数据库表
                            MediaDao oHandle = TaskDataManagerFactory.getTaskDataManager(bizId).getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                            Media condMedia = new Media();
                            condMedia.f_id = m.f_id;
                            //(2)修改原数据库表
                            oHandle.update(m, condMedia);
                            //(3)修改上传数据库表
                            TaskDataManager uploadHandle = TaskDataManagerFactory.getUploadTaskDataManager(bizId, uploadDbPath);
                            MediaDao fHandle = uploadHandle.getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                            fHandle.update(m, condMedia);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    // Type 1 or any value other than 2 and 3 uses the OBS client. Like COS, its
                    // putObject blocks and any exception ends the chain.
                    ObsClient initOOS = initObs();
                    for (Media m : media) {
                        dexSize = 0;
                        transformTotalSize = 0;
                        // The bucket and key are given to the constructor, the local file is
                        // attached with setFile, and the same key is set again with setObjectKey.
                        com.obs.services.model.PutObjectRequest put = new com.obs.services.model.PutObjectRequest(OOSConfig.bucket, m.f_serverpath);

                        put.setFile(new File(m.f_localpath));
                        put.setObjectKey(m.f_serverpath);
                        put.setProgressListener(new ProgressListener() {

                            @Override
                            public void progressChanged(ProgressStatus status) {
                                // getTransferredBytes is cumulative, so the difference from the
                                // last value is the delta sent to the dialog.
                                dexSize = status.getTransferredBytes() - transformTotalSize;
                                transformTotalSize = status.getTransferredBytes();
                                addSubscribe(Observable.just(dexSize).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        getView().updateUploadDialogProgress(aLong);
                                    }
                                }));
                            }
                        });
                        initOOS.putObject(put);
                        m.f_isApply = 1;
                        m.setFullServerPath();
                        try {
                            //(1)查询原数据库表
                            MediaDao oHandle = TaskDataManagerFactory.getTaskDataManager(bizId).getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                            Media condMedia = new Media();
                            condMedia.f_id = m.f_id;
                            //(2)修改原数据库表
                            oHandle.update(m, condMedia);
                            //(3)修改上传数据库表
                            TaskDataManager uploadHandle = TaskDataManagerFactory.getUploadTaskDataManager(bizId, uploadDbPath);
                            MediaDao fHandle = uploadHandle.getDaoFactory().getBaseDao(MediaDao.class, Media.class);
                            fHandle.update(m, condMedia);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return media;
            }
        }).flatMap(new Function<List<Media>, Observable<JsonObject>>() {
            @Override
            public Observable<JsonObject> apply(List<Media> media) throws Exception {
                // Counters restart so the database upload's progress counts from zero, after all
                // the media deltas.
                dexSize = 0;
                transformTotalSize = 0;
                File file = new File(uploadDbPath);

                // The request body reports cumulative upload sizes, which are turned into deltas
                // in the same way as for the media files.
                ProgressRequestBody requestBody = new ProgressRequestBody(file, "multipart/form-data", new UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(long uploadSize, long totalSize, int progressRate) {
                        dexSize = uploadSize - transformTotalSize;
                        transformTotalSize = uploadSize;
                        addSubscribe(Observable.just(dexSize).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                getView().updateUploadDialogProgress(aLong);
                            }
                        }));
                    }
                });
                // The copy goes in form field "file" under its own file name, with bizId as a
                // second field. flatMap subscribes to the Retrofit call, and its single JsonObject
                // flows on to the consumer.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                MultipartBody.Part bizIdPart = MultipartBody.Part.createFormData("bizId", bizId);
                Observable<JsonObject> data = NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(ConfigUploadApi.class).upload(bizIdPart, part);
                return data;

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonObject>() {
            @Override
            public void accept(JsonObject json) throws Exception {
                // The dialog is closed before the response is checked, so it closes on both
                // success and failure replies.
                getView().closeUploadDialog();
                LogUtils.i("yk---->", "数据返回的json" + json.toString());

                // Success is status "ok" in any letter case. Any other status shows the server's
                // "message" field.
                if ("ok".equalsIgnoreCase(json.get("status").getAsString())) {
                    //提交成功
                    getView().showSuccessMsg("提交成功");
                    //提交成功后，修改图斑状态为已上传
                    if (selectTbs.size() != 0) {
                        TaskDataManager manager = TaskDataManagerFactory.getTaskDataManager(bizId);
                        for (TaskTuban tuban : selectTbs) {
                            tuban.setStatus(4);
                            manager.updataStatus(bizId, tuban.getFid(), 4);
                        }
                        getView().afterUpload();
                    }

                } else {
                    String msg = json.get("message").getAsString();
                    getView().showErrorMsg("提交失败：" + msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any exception thrown by an earlier step ends here, including the copy failure, a
                // failed prune, a COS or OBS error and a network error.
                getView().closeUploadDialog();
                getView().showErrorMsg("提交失败：" + throwable.getLocalizedMessage());
            }
        }));
    }

    /**
     * 初始化上传数据库，生成数据副本
     *
     * @param sqliteFullPath 当前任务数据库的全路径
     * @param mes            拷贝失败时追加的错误信息
     */
    private boolean initUploadDb(String sqliteFullPath, StringBuffer mes) {
        //1.删除上一个数据库
        //2.生成数据副本
        String parent = new File(sqliteFullPath).getParent();
        // Same file name as in uploadDatas. This local variable hides the field, so the field is
        // not set here.
        String uploadDbPath = parent + File.separator + "UPLOAD_CONFIGTASK_DB.db";
        File uploadFile = new File(uploadDbPath);
        // The old copy must be removed first. If delete fails, false is returned without adding
        // anything to mes.
        if (uploadFile.exists()) {
            if (!uploadFile.delete()) {
                return false;
            }
        }
        //当前数据库全路径       提交的数据库全路径
        boolean copyUploadDbSucess = FileUtil.copyFile(sqliteFullPath, uploadDbPath);
        if (!copyUploadDbSucess) {
            mes.append("拷贝文件错误!");
            // Both returns give the copy result. The only difference is the message added on
            // failure.
            return copyUploadDbSucess;
        }
        return copyUploadDbSucess;
    }

    private OSS initOOS() {
        // A new client is built on every upload run, so it always uses the OOSConfig values
        // present at that moment.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        // Uses OOSConfig's key pair and token as STS credentials, so getOOSinfo must have filled
        // them in.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(OOSConfig.accessKeyId, OOSConfig.accessKeySecret, OOSConfig.token);
        OSS oss = new OSSClient(getView().getContxt(), OOSConfig.endpoint, credentialProvider, conf);
        return oss;
    }

    private ObsClient initObs() {
        // Only the key pair and endpoint are passed, and OOSConfig.token is not used by this
        // client.
        ObsClient obsClient = new ObsClient(OOSConfig.accessKeyId, OOSConfig.accessKeySecret, OOSConfig.endpoint);
        return obsClient;
    }

    private CosXmlService initCOS() {
        // The region is the second dot-separated part of the endpoint. Example: "a.region1.b"
        // gives "region1". An endpoint with no dot throws ArrayIndexOutOfBoundsException.
        String region = OOSConfig.endpoint.split("\\.")[1];
        CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region).isHttps(true).builder();

        BasicLifecycleCredentialProvider basicLifecycleCredentialProvider = null;
        // With an empty token, ShortTimeCredentialProvider signs with the key pair and a key
        // duration of 600. Otherwise the session provider also takes the token.
        if (StringUtils.isEmpty(OOSConfig.token)) {
            //临时密钥
            basicLifecycleCredentialProvider = new ShortTimeCredentialProvider(
                    OOSConfig.accessKeyId, OOSConfig.accessKeySecret, 600);
        } else {
            basicLifecycleCredentialProvider = new MySessionCredentialProvider(OOSConfig.accessKeyId, OOSConfig.accessKeySecret, OOSConfig.token, 600);
        }

        CosXmlService cosXmlService = new CosXmlService(getView().getContxt(), cosXmlServiceConfig, basicLifecycleCredentialProvider);
        return cosXmlService;
    }

    /**
     * 获取上传服务准备阶段的 必要参数
     */
    @Override
    public void getOOSinfo() {
        // With no connection it returns quietly, and OOSConfig keeps whatever values it held
        // before.
        if (!NetworkUtils.isConnectInternet(getView().getContxt())) {
            return;
        }

        addSubscribe(
                NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(ConfigUploadApi.class).
                        getOOSinfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JsonObject>() {
                            @Override
                            public void accept(JsonObject tabTaskInfoRequestBase) throws Exception {

                                // Converts the Gson object to org.json for parsing. A missing
                                // "identify" object makes getJSONObject throw, and that error goes
                                // to the error consumer.
                                JSONObject jsonObject = new JSONObject(tabTaskInfoRequestBase.toString());
                                JSONObject jsonarr = jsonObject.getJSONObject("identify");
                                // "huawei" maps to 1, "tx" maps to 3, and any other value, or no
                                // ossType at all, maps to 2. These are the type values that
                                // uploadDatas branches on.
                                if (jsonarr.has("ossType")) {
                                    if (jsonarr.getString("ossType").equals("huawei")) {
                                        OOSConfig.type = 1;
                                    } else if ("tx".equals(jsonarr.getString("ossType"))) {
                                        OOSConfig.type = 3;
                                    } else {
                                        OOSConfig.type = 2;
                                    }
                                } else {
                                    OOSConfig.type = 2;
                                }
                                // getString throws JSONException for a missing key. The
                                // error consumer shows it, and fields assigned before
                                // that key keep their new values.
                                OOSConfig.accessKeyId = jsonarr.getString("accessKeyId");
                                OOSConfig.accessKeySecret = jsonarr.getString("accessKeySecret");
                                OOSConfig.token = jsonarr.getString("token");
                                OOSConfig.endpoint = jsonarr.getString("endPoint");
                                OOSConfig.bucket = jsonarr.getString("bucket");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                getView().showErrorMsg(throwable.getMessage());
                            }
                        })
        );

    }

    //查询批复记录
    @Override
    public void queryApproveRecord(String taskId, String tuBanId, int approveState) {
        // Skipped when not logged in online or when there is no network. In both cases the detail
        // view is not refreshed.
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            return;
        }
        if (!NetworkUtils.isConnectInternet(getView().getContxt())) {
            return;
        }
        // The third argument is the literal 1.
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(ConfigUploadApi.class)
                .queryApproveRecord(taskId, tuBanId, 1)
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObj) throws Exception {
                        JSONObject response = new JSONObject(jsonObj.toString());
                        if ("ok".equalsIgnoreCase(jsonObj.get("status").getAsString())) {
                            List<ApproveRecordBean> approveRecordBeanList = new ArrayList<>();
                            // optJSONArray gives null when "data" is absent or not an array. The
                            // list then stays empty.
                            JSONArray detail = response.optJSONArray("data");
                            if (detail != null && detail.length() > 0) {
                                for (int i = 0; i < detail.length(); i++) {
                                    JSONObject obj = detail.optJSONObject(i);
                                    // Entries that are not JSON objects are skipped.
                                    if (obj != null) {
                                        ApproveRecordBean bean = new ApproveRecordBean();
                                        bean.setId(obj.optString("id"));
                                        bean.setTaskid(obj.optString("taskid"));
                                        bean.setTbid(obj.optString("tbid"));
                                        bean.setStepindex(obj.optInt("stepindex"));
                                        bean.setStepname(obj.optString("stepname"));
                                        bean.setOption(obj.optInt("option"));
                                        // Unlike the opt calls around it, getInt throws when
                                        // approveUserId is missing or not numeric. That aborts the
                                        // whole reply, and the error consumer then shows the
                                        // exception.
                                        bean.setApproveUserId(obj.getInt("approveUserId"));
                                        bean.setApproveUser(obj.optString("approveUser"));
                                        bean.setApproveTime(obj.optString("approveTime"));
                                        bean.setDescription(obj.optString("description"));
                                        bean.setRemark(obj.optString("remark"));
                                        bean.setNextstep(obj.optInt("nextstep"));
                                        bean.setStatus(obj.optInt("status"));
                                        bean.setType(obj.optInt("type"));
                                        bean.setSjlx(obj.optInt("sjlx"));
                                        bean.setRole(obj.optString("role"));
                                        bean.setRname(obj.optString("rname"));

                                        approveRecordBeanList.add(bean);
                                    }
                                }
                            }
                            // visable is 8 for an empty list and 0 otherwise, and the view
                            // receives it together with the list.
                            int visable = 8;
                            if (!CollectionUtil.isEmpty(approveRecordBeanList)) {
                                visable = 0;
                            }
                            getView().RefreshResetDetailView(approveRecordBeanList, visable);
                        } else {
                            String msg = jsonObj.get("message").getAsString();
                            getView().showErrorMsg(msg);
                            // A non-ok status and a failed request both show the message and
                            // refresh the view with a null list and 8.
                            getView().RefreshResetDetailView(null, 8);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showErrorMsg(throwable.toString());
                        getView().RefreshResetDetailView(null, 8);
                    }
                })
        );
    }


    @Override
    public TaskDetailContract.TaskDetailPresenterContract getAction() {
        // Returns the presenter itself as the contract implementation.
        return this;
    }

    @Override
    protected TaskDetailContract.TaskDetailModelContract getModel() {
        // No model object is used, because the methods reach data managers and network services
        // directly.
        return null;
    }
}
