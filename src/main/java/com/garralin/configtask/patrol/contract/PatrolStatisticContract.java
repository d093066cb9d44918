/*
 * Declares the statistics screen's roles: the presenter loads overall numbers and finds the patrol
 * task's bizId, locally or from the server.
 */
package com.garralin.configtask.patrol.contract;

import com.garralin.configtask.patrol.bean.PatrolStatisticsNumBean;
import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

/**
 * 巡查统计契约类
 */
public interface PatrolStatisticContract {

    /**
     * The view draws numbers via setData and navigates via showApproveList.
     */
    interface PatrolStatisticViewContract extends BaseView {
        /**
         * 显示总体统计数据
         */
        void setData(PatrolStatisticsNumBean bean);

        /**
         * 打开巡查任务的审核列表
         */
        void showApproveList(String bizId);
    }

    interface PatrolStatisticPresenterContract extends BasePresenter<PatrolStatisticViewContract> {
        /**
         * 获取政区的总体统计数据
         */
        void getOverallData(String areaCode);

        /**
         * 本地下发库中巡查任务（DTXC）的 bizId，没有时返回 null
         */
        String getPatrolBizId();

        /**
         * 从服务端获取巡查任务 bizId，成功后回调 showApproveList
         */
        void getPatrolBizIdFromServer();
    }

    /**
     * Adds nothing to IModel for this screen.
     */
    interface PatrolStatisticModelContract extends IModel<PatrolStatisticPresenterContract> {
    }
}
