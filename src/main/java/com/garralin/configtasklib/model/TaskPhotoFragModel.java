/*
 * Reads and writes the Media rows of a task database that belong to one tuban, matched by
 * f_galleryid, opening the task through TaskListPresenter.openTaskDataManager on each call. When
 * the database cannot be opened, a method returns false or an empty list instead of throwing.
 * saveFlyMedia has no task parameter and uses the remembered taskId, which is set by setTaskId or
 * by getTbPicAndVideos, so one of these must run before it.
 */
package com.garralin.configtasklib.model;

import android.text.TextUtils;

import com.garralin.configtasklib.config.bean.FlyResult;
import com.garralin.configtasklib.config.dao.MediaDao;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.config.manager.TaskDataManager;
import com.garralin.configtasklib.contract.TaskPhotoFragContract;
import com.garralin.configtasklib.presenter.TaskListPresenter;
import com.garralin.core.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Media rows of a tuban in the task database (table Media, f_galleryid = tuban fid).
 */
public class TaskPhotoFragModel implements TaskPhotoFragContract.TaskPhotoFragModel {

    private static final String TAG = "TaskPhotoFragModel";

    private final TaskPhotoFragContract.TaskPhotoFragPresenter presenter;
    // 当前任务（saveFlyMedia 的参数里没有任务 id）
    private String taskId;

    public TaskPhotoFragModel(TaskPhotoFragContract.TaskPhotoFragPresenter presenter) {
        this.presenter = presenter;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Open failures are logged and turned into a null DAO, so callers need only one null check.
     */
    private MediaDao getMediaDao(String taskId) {
        try {
            TaskDataManager manager = TaskListPresenter.openTaskDataManager(taskId);
            return manager == null ? null : manager.getDaoFactory().getBaseDao(MediaDao.class, Media.class);
        } catch (Exception e) {
            LogUtils.e(TAG, "open task db failed", e);
            return null;
        }
    }

    /**
     * 删除媒体记录及其本地文件
     */
    @Override
    public boolean deleteMedia(String taskid, Media media) {
        if (media == null || TextUtils.isEmpty(media.f_id)) {
            return false;
        }
        // The file is removed only after its row is deleted; a failed file delete does not change
        // the result.
        if (!deleteMediaById(taskid, media.f_id)) {
            return false;
        }
        if (!TextUtils.isEmpty(media.f_localpath)) {
            File file = new File(media.f_localpath);
            if (file.isFile()) {
                file.delete();
            }
        }
        return true;
    }

    /**
     * 飞行成果保存为图斑的媒体：同一成果 id 已有记录则更新，否则新增
     */
    @Override
    public boolean saveFlyMedia(String tubanId, FlyResult flyResult, Media media) {
        if (flyResult == null || media == null || TextUtils.isEmpty(flyResult.id)) {
            return false;
        }
        MediaDao dao = getMediaDao(taskId);
        if (dao == null) {
            return false;
        }
        // The result id becomes f_id, so saving the same flight result again updates its row
        // instead of adding a new one.
        media.f_id = flyResult.id;
        media.f_galleryid = tubanId;
        media.f_type = flyResult.type;
        media.f_time = flyResult.time;
        media.f_mediasize = flyResult.size;
        media.f_downloadurl = flyResult.url;
        media._2dflyViewUrl = flyResult.viewUrl;
        media._2dflyFormat = flyResult.format;
        // Type 4 marks a 3D tile result, so its URL is also stored as the 3D download address.
        if (flyResult.type == 4) {
            media._3DdownLoadUrl = flyResult.url;
        }
        // An existing server path is kept; only an empty one takes the result's URL.
        if (TextUtils.isEmpty(media.f_serverpath)) {
            media.f_serverpath = flyResult.url;
        }
        Media where = new Media();
        where.f_id = media.f_id;
        try {
            // Query then insert or update; the two steps are separate calls, not one transaction.
            if (dao.query(where).isEmpty()) {
                return dao.insert(media) != -1;
            }
            return dao.update(media, where) > 0;
        } catch (Exception e) {
            LogUtils.e(TAG, "saveFlyMedia failed", e);
            return false;
        }
    }

    /**
     * 删除图斑的二维飞行成果（f_type 5、7）
     */
    @Override
    public boolean deleteFly2DMediaInfos(String taskId, String tbBizId) {
        // Both 2D types are removed in one delete.
        return deleteByTypes(taskId, tbBizId, "5", "7");
    }

    /**
     * 删除图斑的三维瓦片记录（f_type 4）
     */
    @Override
    public boolean delete3DMediaInfos(String taskId, String tbBizId) {
        // The same type is passed twice so the two-type filter matches type 4 alone.
        return deleteByTypes(taskId, tbBizId, "4", "4");
    }

    private boolean deleteByTypes(String taskId, String tbBizId, String type1, String type2) {
        MediaDao dao = getMediaDao(taskId);
        if (dao == null) {
            return false;
        }
        try {
            // True means the delete ran, even when no row matched.
            dao.delete("f_galleryid = ? and (f_type = ? or f_type = ?)", new String[]{tbBizId, type1, type2});
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "delete media failed", e);
            return false;
        }
    }

    /**
     * 媒体 bizId（f_id）的本地文件路径
     */
    @Override
    public boolean updateMediaLocalPath(String taskId, String bizId, String localPath) {
        MediaDao dao = getMediaDao(taskId);
        if (dao == null || TextUtils.isEmpty(bizId)) {
            return false;
        }
        Media values = new Media();
        values.f_localpath = localPath;
        Media where = new Media();
        where.f_id = bizId;
        // Returns false when no row has that f_id.
        return dao.update(values, where) > 0;
    }

    @Override
    public boolean deleteMediaById(String taskId, String mediaId) {
        MediaDao dao = getMediaDao(taskId);
        if (dao == null || TextUtils.isEmpty(mediaId)) {
            return false;
        }
        Media where = new Media();
        where.f_id = mediaId;
        // Returns false when no row has that f_id.
        return dao.delete(where) > 0;
    }

    /**
     * 图斑的全部本地媒体（按时间），无则为空列表
     */
    @Override
    public List<Media> getTbPicAndVideos(String taskId, String tubanId) {
        // The task is remembered for later saveFlyMedia calls, even when the tuban id is empty.
        this.taskId = taskId;
        MediaDao dao = getMediaDao(taskId);
        if (dao == null || TextUtils.isEmpty(tubanId)) {
            return new ArrayList<>();
        }
        Media where = new Media();
        where.f_galleryid = tubanId;
        // Media are returned in ascending f_time order.
        return dao.query(where, null, null, "f_time", null);
    }

    /**
     * 更新一条媒体（按 f_id）
     */
    public boolean updateMedia(String taskId, Media media) {
        MediaDao dao = getMediaDao(taskId);
        if (dao == null || media == null || TextUtils.isEmpty(media.f_id)) {
            return false;
        }
        Media where = new Media();
        where.f_id = media.f_id;
        // The row is matched by the media's own f_id; false means no row had it.
        return dao.update(media, where) > 0;
    }
}
