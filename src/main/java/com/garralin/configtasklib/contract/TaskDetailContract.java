/*
 * Groups the presenter, model and view interfaces of a task detail screen, with most presenter
 * calls scoped by a task id. The presenter mixes calls that return a result directly (group lists,
 * a save flag, a tuban found by biz id) with void calls. The view takes tabs, upload sizes and
 * progress, and pages of approve records.
 */
package com.garralin.configtasklib.contract;

import com.garralin.configtasklib.config.bean.TabTaskInfo;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;
import com.garralin.configtasklib.patrol.bean.ApproveRecordBean;
import com.garralin.configtasklib.ui.base.BasePresenter;
import com.garralin.configtasklib.ui.base.BaseView;
import com.garralin.configtasklib.ui.base.IModel;

import java.util.List;

public interface TaskDetailContract {

    interface TaskDetailPresenterContract extends BasePresenter<TaskDetailViewContract> {
        List<TbTaskGroup> getTabTbGroups(String taskId);

        void getTabs(String taskId);

        /**
         * The boolean return is the only success signal the interface gives for a single save.
         */
        boolean save(String taskId, TaskTuban tuban);

        void uploadDatas(String taskId, List<TaskTuban> tubans);

        TaskTuban getTubanById(String taskId, String bizId);

        /**
         * pageNo selects one page; the view's RefreshResetDetailView takes a page of records
         * together with a total count.
         */
        void queryApproveRecord(String taskId, String tubanId, int pageNo);

        void getOOSinfo();
    }

    interface TaskDetailModelContract extends IModel<TaskDetailPresenterContract> {
    }

    interface TaskDetailViewContract extends BaseView {

        void RefreshResetDetailView(List<ApproveRecordBean> reportBeans, int sumCount);

        void setTabs(List<TabTaskInfo> list);

        /**
         * Upload sizes are longs, so totals beyond the int range fit.
         */
        void updateUploadDialogProgress(long total);

        void closeUploadDialog();

        void setUploadDialogTotalSize(long total);

        void afterUpload();
    }

}
