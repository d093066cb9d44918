/*
 * Drives a photos tab for one task and one map patch: it loads the task's picture-type config and
 * local media, checks per-type photo limits, fetches server attachments not already stored
 * locally, and downloads then unzips 3D tile packages. getPicConfig and getAllMedias record the
 * current task id in both the presenter and the model, and getCloudMedias relies on that id to
 * filter out local ids, so one of them should run first. The 3D flow runs download3D on an io
 * thread. Each state change is written to the Media object and, for local rows, saved through the
 * model. Progress refreshes are posted back to the main thread.
 */
package com.garralin.configtasklib.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.config.api.MessageApi;
import com.garralin.configtasklib.config.bean.PicConfig;
import com.garralin.configtasklib.config.dao.MediaDao;
import com.garralin.configtasklib.config.down.DownLoadManager;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.config.fixtable.TableInfo;
import com.garralin.configtasklib.config.listener.DownLoadListener;
import com.garralin.configtasklib.config.manager.TaskDataManager;
import com.garralin.configtasklib.contract.TaskPhotoFragContract;
import com.garralin.configtasklib.model.TaskPhotoFragModel;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.configtasklib.ui.base.RxPresenter;
import com.garralin.configtasklib.util.IUnZipProgress;
import com.garralin.configtasklib.util.NetworkUtils;
import com.garralin.configtasklib.util.RxUtil;
import com.garralin.configtasklib.util.ZipUtils;
import com.garralin.core.util.LogUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Photos tab of a tuban: picture types of the task, local media rows, cloud attachments and the
 * download/unzip of 3D tile packages (Media f_type 4).
 */
public class TaskPhotoFragPresenter extends RxPresenter<TaskPhotoFragContract.TaskPhotoFragVeiwContract,
        TaskPhotoFragContract.TaskPhotoFragModel, TaskPhotoFragContract.TaskPhotoFragPresenter>
        implements TaskPhotoFragContract.TaskPhotoFragPresenter {

    private static final String TAG = "TaskPhotoFragPresenter";

    // 3D 瓦片状态（PhotoAdapter 显示的状态码）
    private static final int STATE_DOWNLOADING = 98;
    private static final int STATE_DOWNLOADED = 97;
    /**
     * These codes are only compared for equality. Their values are not in progress order, so a
     * range check such as "state < downloaded" would misclassify them.
     */
    private static final int STATE_DOWNLOAD_ERROR = 92;
    private static final int STATE_UNZIPPING = 95;
    private static final int STATE_UNZIPPED = 94;
    private static final int STATE_UNZIP_ERROR = 93;

    /**
     * The model is given this presenter and receives the same task id through setTaskId.
     */
    private final TaskPhotoFragModel model = new TaskPhotoFragModel(this);
    /**
     * Stays null until getPicConfig or getAllMedias runs. While it is null, getCloudMedias skips
     * local de-duplication.
     */
    private String currentTaskId;

    @Override
    protected TaskPhotoFragContract.TaskPhotoFragModel getModel() {
        return model;
    }

    @Override
    public TaskPhotoFragContract.TaskPhotoFragPresenter getAction() {
        return this;
    }

    /**
     * Keeps the presenter and model on the same task so later calls without a task id use the
     * right database.
     */
    private void setTaskId(String taskId) {
        currentTaskId = taskId;
        model.setTaskId(taskId);
    }

    /**
     * 任务配置的照片类型（table_info.f_pic_config），无配置为空列表
     */
    @Override
    public void getPicConfig(String taskId) {
        setTaskId(taskId);
        List<PicConfig> result = new ArrayList<>();
        // A missing manager, a missing table info or a parse failure all leave the list empty, so
        // the view always receives a list and never null.
        try {
            TaskDataManager manager = TaskListPresenter.openTaskDataManager(taskId);
            TableInfo info = manager == null ? null : manager.getTableInfo();
            if (info != null) {
                result = PicConfig.parseList(info.f_pic_config);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getPicConfig failed", e);
        }
        getView().showPicConfig(result);
    }

    /**
     * true = 该类型照片已达到设定张数
     */
    @Override
    public boolean cheackPicNums(String taskId, String tubanid, PicConfig photo) {
        // A max of zero or less means no limit, so the type is never reported as full.
        if (photo == null || photo.getMaxNum() <= 0) {
            return false;
        }
        try {
            TaskDataManager manager = TaskListPresenter.openTaskDataManager(taskId);
            if (manager == null) {
                return false;
            }
            MediaDao dao = manager.getDaoFactory().getBaseDao(MediaDao.class, Media.class);
            Media where = new Media();
            where.f_galleryid = tubanid;
            where.f_typetype = photo.getTypetype();
            // Counts only rows with f_type 0 or 1 that match the where object's gallery and
            // typetype. For example, a max of 3 with 3 matching rows returns true.
            List<Media> list = dao.query(where, "f_type = ? or f_type = ?", new String[]{"0", "1"});
            return list.size() >= photo.getMaxNum();
        } catch (Exception e) {
            LogUtils.e(TAG, "cheackPicNums failed", e);
            // On any error the type is reported as not full, so capturing stays allowed.
            return false;
        }
    }

    @Override
    public void getAllMedias(String taskId, String tubanId) {
        setTaskId(taskId);
        List<Media> medias;
        try {
            // On a read failure the error is shown, and the view still gets an empty list so it
            // can clear its old content.
            medias = model.getTbPicAndVideos(taskId, tubanId);
        } catch (Exception e) {
            LogUtils.e(TAG, "getAllMedias failed", e);
            getView().showErrorMsg("读取照片失败：" + e.getLocalizedMessage());
            medias = new ArrayList<>();
        }
        getView().showMedias(medias);
    }

    /**
     * 图斑在服务端的附件（参数为图斑 fid）；本地已有的不重复显示
     */
    @Override
    public void getCloudMedias(final String tbId) {
        // Requires both an online login and a live connection. Offline logins stop here even when
        // a network is available.
        if (!CommonArgs.IS_ONLINE_LOGIN || !NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        // Ids of local media for the current task. Server entries with the same id are dropped so
        // the same photo is not shown twice.
        final Set<String> localIds = new HashSet<>();
        if (currentTaskId != null) {
            for (Media m : model.getTbPicAndVideos(currentTaskId, tbId)) {
                localIds.add(m.f_id);
            }
        }
        // Every stateLoading call is matched by stateMain in both the success and error consumers.
        getView().stateLoading();
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(MessageApi.class)
                .getTaskAttahchInfo(tbId)
                .map(new Function<JsonObject, List<Media>>() {
                    @Override
                    public List<Media> apply(JsonObject jsonObject) throws Exception {
                        // Converts the Gson tree to org.json. Any status other than "ok" (case
                        // ignored) becomes an exception carrying the server message, which the
                        // error consumer then shows.
                        JSONObject object = new JSONObject(jsonObject.toString());
                        if (!"ok".equalsIgnoreCase(object.optString("status"))) {
                            throw new Exception(object.optString("message"));
                        }
                        List<Media> result = new ArrayList<>();
                        JSONArray array = object.optJSONArray("data");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.optJSONObject(i);
                                // Skips entries that are not objects and entries whose id is
                                // already stored locally.
                                if (obj == null || localIds.contains(obj.optString("id"))) {
                                    continue;
                                }
                                result.add(parseCloudMedia(obj, tbId));
                            }
                        }
                        return result;
                    }
                })
                .compose(RxUtil.<List<Media>>transToMain())
                .subscribe(new Consumer<List<Media>>() {
                    @Override
                    public void accept(List<Media> medias) throws Exception {
                        getView().stateMain();
                        getView().showCloudMedia(medias);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("获取云端照片失败：" + throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Builds an in-memory Media from one server entry. The gallery id defaults to tbId, the type
     * to 1 and the coordinates to 0. It is marked as cloud so later state changes are not saved.
     */
    private static Media parseCloudMedia(JSONObject obj, String tbId) {
        Media media = new Media();
        media.f_id = obj.optString("id");
        media.f_galleryid = obj.optString("galleryid", tbId);
        media.f_type = obj.optInt("type", 1);
        media.f_time = obj.optString("time");
        media.f_lon = obj.optDouble("lon", 0);
        media.f_lat = obj.optDouble("lat", 0);
        media.f_azimuth = obj.optString("azimuth");
        media.f_pitch = obj.optString("pitch");
        media.f_shape = obj.optString("shape");
        media.f_videorecord = obj.optString("videorecord");
        media.f_serverpath = obj.optString("serverpath");
        // An empty or absent downloadUrl falls back to the server path.
        media.f_downloadurl = TextUtils.isEmpty(obj.optString("downloadUrl")) ? media.f_serverpath : obj.optString("downloadUrl");
        media.f_mediasize = obj.optDouble("mediasize", 0);
        media.f_mediatimelength = obj.optInt("mediatimelength");
        // Passing null as the default keeps f_fileid null, not empty, when the key is missing.
        media.f_fileid = obj.optString("fileId", null);
        media.f_mark = obj.optInt("mark");
        media.f_typetype = obj.optInt("typetype");
        media.isCloud = true;
        return media;
    }

    /**
     * 下载并解压三维瓦片包，状态写回 Media 行并刷新列表
     */
    @Override
    public void downLoad3Dtitle(final String tbBizId, final Media media) {
        if (media == null) {
            return;
        }
        // Chooses the source in order: the 3D URL, then the download URL, then the server path.
        // The first non-empty one wins.
        final String source = !TextUtils.isEmpty(media._3DdownLoadUrl) ? media._3DdownLoadUrl
                : !TextUtils.isEmpty(media.f_downloadurl) ? media.f_downloadurl : media.f_serverpath;
        if (TextUtils.isEmpty(source)) {
            getView().showErrorMsg("没有三维数据下载地址");
            return;
        }
        if (!NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        // Ignores repeat taps while a download or unzip is running. Finished, failed and other
        // states allow a new attempt.
        if (media._3DdataLoadState == STATE_DOWNLOADING || media._3DdataLoadState == STATE_UNZIPPING) {
            return;
        }
        // Set on the calling thread before the background work starts, so the first refresh
        // already shows downloading.
        setState(tbBizId, media, STATE_DOWNLOADING);
        addSubscribe(Observable.fromCallable(new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        return download3D(tbBizId, media, source);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer state) throws Exception {
                        // The view may have been detached while the background work ran.
                        if (getView() == null) {
                            return;
                        }
                        getView().refreshAdapter(media);
                        // Only a completed unzip counts as success. A download error and an unzip
                        // error each get their own message.
                        if (state == STATE_UNZIPPED) {
                            getView().showSuccessMsg("三维数据下载完成");
                        } else {
                            getView().showErrorMsg(state == STATE_UNZIP_ERROR ? "三维数据解压失败" : "三维数据下载失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached only when download3D throws. A failure reported through its
                        // listeners returns a state code instead.
                        setState(tbBizId, media, STATE_DOWNLOAD_ERROR);
                        if (getView() != null) {
                            getView().refreshAdapter(media);
                            getView().showErrorMsg("三维数据下载失败：" + throwable.getLocalizedMessage());
                        }
                    }
                }));
    }

    // io thread; returns the final state
    private int download3D(final String taskId, final Media media, String source) {
        // The URL is signed before the download. The code reads the listener results right after
        // downloadFile returns, so it treats that call as blocking.
        String url = TaskListPresenter.signUrl(source);
        final String dir = Common.getConfigTaskMediaPath() + File.separator + "3d";
        // Holders are used because the anonymous listeners can only write through final
        // references.
        final StringBuffer error = new StringBuffer();
        final String[] zipPath = new String[1];
        DownLoadManager.getInstance().downloadFile(url, dir, new DownLoadListener() {
            @Override
            public void onFinished(String path) {
                zipPath[0] = path;
            }

            @Override
            public void onError(Throwable e) {
                error.append(e.getLocalizedMessage());
            }

            @Override
            public void onProgress(double total, double current, int percent) {
                // Each progress callback updates the sizes in memory and posts a refresh. These
                // sizes are not saved.
                media._3DtotalSize = total;
                media._3DdownSize = current;
                postRefresh(media);
            }
        });
        // Fails if any error was reported or if onFinished never supplied a path.
        if (error.length() > 0 || zipPath[0] == null) {
            LogUtils.e(TAG, "3d download failed: " + error);
            setState(taskId, media, STATE_DOWNLOAD_ERROR);
            return STATE_DOWNLOAD_ERROR;
        }
        // The local path is set before setState so that updateMedia saves it together with the
        // downloaded state.
        media.f_localpath = zipPath[0];
        setState(taskId, media, STATE_DOWNLOADED);
        postRefresh(media);

        // Each media unzips into its own folder named by f_id under the 3d directory, so packages
        // do not overwrite one another.
        final String outDir = dir + File.separator + media.f_id;
        final boolean[] unzipOk = new boolean[]{false};
        setState(taskId, media, STATE_UNZIPPING);
        postRefresh(media);
        // Also read synchronously. Only onSuccess sets the flag, so onFail, or a call that ends
        // with no callback, leads to an unzip error.
        ZipUtils.UnZipFolder(zipPath[0], outDir, new IUnZipProgress() {
            @Override
            public void onStart(long fileSize) {
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess() {
                unzipOk[0] = true;
            }

            @Override
            public void onFail(Exception e) {
                LogUtils.e(TAG, "3d unzip failed", e);
            }
        });
        if (!unzipOk[0]) {
            setState(taskId, media, STATE_UNZIP_ERROR);
            return STATE_UNZIP_ERROR;
        }
        // The unzip path is set before the final setState so the saved row records where the tiles
        // are.
        media._3dUnzipPath = outDir;
        setState(taskId, media, STATE_UNZIPPED);
        return STATE_UNZIPPED;
    }

    /**
     * Always updates the object in memory. Only local rows are saved to the database, and a save
     * failure is just logged so the download flow continues.
     */
    private void setState(String taskId, Media media, int state) {
        media._3DdataLoadState = state;
        if (!media.isCloud) {
            try {
                model.updateMedia(taskId, media);
            } catch (Exception e) {
                LogUtils.e(TAG, "save 3d state failed", e);
            }
        }
    }

    private void postRefresh(final Media media) {
        // Progress callbacks arrive off the main thread, so each refresh is posted to the main
        // thread and checks again that the view is still attached.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().refreshAdapter(media);
                }
            }
        });
    }
}
