/*
 * Defines the view, presenter and model roles of the approval list screen. The presenter loads
 * counts, pages of items and single-item details, then pushes each result to a matching view
 * method. It also builds the two-level region filter from RegionEntity values.
 */
package com.garralin.configtask.patrol.contract;

import com.garralin.configtask.patrol.bean.ApproveBaseInfoBean;
import com.garralin.configtask.patrol.bean.ApproveItemBean;
import com.garralin.configtask.patrol.bean.ApproveResultBean;
import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.patrol.bean.ApproveRecordBean;
import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

import java.util.List;

public interface PatrolApproveListContract {
    interface PatrolApproveListViewContract extends BaseView {
        void setApproveList(List<ApproveItemBean> netApproveItemBeans);

        void setCount(int state, int taskType, int capacity);

        /**
         * Gets the item's base info together with its media, review records and results, so one
         * call fills the whole detail view.
         */
        void showApproveDetailFragment(String taskId, ApproveBaseInfoBean itemBean, List<Media> media,List<ApproveRecordBean> approveRecordBeanList,List<ApproveResultBean> approveResultBeanList, int status);
    }

    interface PatrolApproveListPresenterContract extends BasePresenter<PatrolApproveListViewContract> {
        void getApproveDetail(String taskId, String bizId, int state);

        /**
         * capacity and index page the request. state, taskType, selName and taskId narrow the
         * result, and year picks the cycle.
         */
        void getApproveList(String year, int capacity, int index, int state, int taskType, String selName, String taskId);

        void getCount(String year, String taskId);

        /**
         * Returns the second-level regions under the chosen first-level entry synchronously,
         * unlike the void loaders that report through the view.
         */
        List<RegionEntity> getSecondFilterData(RegionEntity selFirstLevelCode);

        List<RegionEntity> initRegionData(RegionEntity selRegionEntity);

        /**
         * This overload shares its name with the list-returning one but returns nothing, and it
         * takes the chosen second-level entry and its list as well.
         */
        void initRegionData(RegionEntity selRegionEntity, RegionEntity selSecondEntity, List<RegionEntity> secondRegionEntityList);
    }

    interface PatrolApproveListModelContract extends IModel<PatrolApproveListPresenterContract> {

    }
}
