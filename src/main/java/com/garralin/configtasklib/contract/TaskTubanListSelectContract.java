/*
 * Declares the three roles of the screen for choosing a task's tubans to share. The presenter
 * lists the local task notes and the task's groups, loads filtered tubans page by page from an
 * offset, and shares a selection with target users. Results reach the view only through its
 * callbacks: showTbs and loadMoreTbs carry a canLoadMore flag, sendShareTuban gives the share id
 * and JSON, and onSendFinish ends the send.
 */
package com.garralin.configtasklib.contract;

import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;
import com.garralin.configtasklib.ui.base.BasePresenter;
import com.garralin.configtasklib.ui.base.BaseView;
import com.garralin.configtasklib.ui.base.IModel;

import java.util.List;

/**
 * Picking tubans of a task to share them with contacts.
 */
public interface TaskTubanListSelectContract {

    interface TaskTubanListSelectPresenterContract extends BasePresenter<TaskTubanListSelectViewContract> {
        List<LowerTaskNote> getLowerTaskNodeList();

        /**
         * Declared to throw, so callers must handle a failed database read.
         */
        List<TbTaskGroup> getListTbGroups(String bizId) throws Exception;

        void getTubansByFilter(String bizId, String regionFilterStr, String filterSql, String searchSql,
                               boolean isMy, boolean timeDesc, int offset) throws Exception;

        void shareTaskTbs(List<TaskTuban> taskTbs, String bizId, String targetUsers);

        void getOOSinfo();
    }

    interface TaskTubanListSelectModelContract extends IModel<TaskTubanListSelectPresenterContract> {
    }

    interface TaskTubanListSelectViewContract extends BaseView {
        void showTbs(List<TaskTuban> tubans, boolean canLoadMore);

        void loadMoreTbs(List<TaskTuban> tubans, boolean canLoadMore);

        /**
         * 分享成功后发送给联系人的消息（shareId 为服务端分享记录 id）
         */
        void sendShareTuban(String shareId, String shareJson);

        void onSendFinish();
    }
}
