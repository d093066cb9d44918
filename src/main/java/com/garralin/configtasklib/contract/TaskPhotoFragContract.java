/*
 * Groups the presenter, model and view interfaces of a task photo screen. The model declares its
 * own media operations, each reporting success as a boolean or returning a media list for a task
 * and tuban. The presenter's loaders return nothing, and the view declares methods that take pic
 * configs, local and cloud media lists, and adapter refreshes.
 */
package com.garralin.configtasklib.contract;

import com.garralin.configtasklib.config.bean.FlyResult;
import com.garralin.configtasklib.config.bean.PicConfig;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.ui.base.BasePresenter;
import com.garralin.configtasklib.ui.base.BaseView;
import com.garralin.configtasklib.ui.base.IModel;

import java.util.List;

public interface TaskPhotoFragContract {
    interface TaskPhotoFragPresenter extends BasePresenter<TaskPhotoFragVeiwContract> {
        void getPicConfig(String taskId);

        /**
         * Returns a boolean verdict for one PicConfig, checked against a task and tuban id.
         */
        boolean cheackPicNums(String taskId,String tubanid, PicConfig photo);

        void getAllMedias(String taskId, String tubanId);

        void getCloudMedias(String bizId);

        void downLoad3Dtitle(String tbBizId, Media media);
    }

    interface TaskPhotoFragModel extends IModel<TaskPhotoFragPresenter> {
        boolean deleteMedia(String taskid,Media media);

        boolean saveFlyMedia(String tubanId,FlyResult flyResult, Media media);

        boolean deleteFly2DMediaInfos(String taskId,String tbBizId);

        boolean delete3DMediaInfos(String taskId,String tbBizId);

        boolean updateMediaLocalPath(String taskId,String bizId,String localPath);

        boolean deleteMediaById(String taskId,String mediaId);

        List<Media> getTbPicAndVideos(String taskId, String tubanId);
    }

    interface TaskPhotoFragVeiwContract extends BaseView {
        void showPicConfig(List<PicConfig> resultBean);

        /**
         * Overloaded: one form takes the single Media that changed, the other takes no argument.
         */
        void refreshAdapter(Media media);

        void refreshAdapter();

        void showMedias(List<Media> medias);

        void showCloudMedia(List<Media> medias);
    }
}
