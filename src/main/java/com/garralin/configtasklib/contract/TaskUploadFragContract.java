/*
 * Declares the three roles of one task's upload screen. The presenter loads the tubans not yet
 * submitted and those already submitted, and shows each list through the view together with the
 * task's name. uploadDatas uploads a chosen selection. During the upload the view receives the
 * total size once through setUploadDialogTotalSize, then byte deltas that it must add up, and the
 * dialog is closed through closeUploadDialog; refreshData asks it to reload.
 */
package com.garralin.configtasklib.contract;

import com.garralin.configtasklib.config.bean.GroupCode;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;
import com.garralin.configtasklib.ui.base.BasePresenter;
import com.garralin.configtasklib.ui.base.BaseView;
import com.garralin.configtasklib.ui.base.IModel;

import java.util.List;

/**
 * Upload screen of one task: not-submitted and submitted tubans, and the upload of a selection.
 */
public interface TaskUploadFragContract {

    interface TaskUploadFragPresenterContract extends BasePresenter<TaskUploadFragViewContract> {
        /**
         * Declared to throw, so callers must handle a failed database read.
         */
        List<TbTaskGroup> getTbTaskGroupsByGroupCode(String bizId, GroupCode groupCode) throws Exception;

        void getUnUploadTaskTubans(String bizId) throws Exception;

        void getUploadedTaskTubans(String bizId) throws Exception;

        String getBizName(String bizId) throws Exception;

        List<TbTaskGroup> getListTbGroups(String bizId) throws Exception;

        void uploadDatas(String bizId, List<TaskTuban> selectTbs);

        void getOOSinfo();
    }

    interface TaskUploadFragModelContract extends IModel<TaskUploadFragPresenterContract> {
    }

    interface TaskUploadFragViewContract extends BaseView {
        void showUnUploadTubans(String bizName, List<TaskTuban> tubans);

        void showUploadedTubans(String bizName, List<TaskTuban> tubans);

        void setUploadDialogTotalSize(long total);

        /**
         * delta: 自上次回调以来新上传的字节数
         */
        void updateUploadDialogProgress(long delta);

        void closeUploadDialog();

        /**
         * Asks the view to reload its lists.
         */
        void refreshData();
    }
}
