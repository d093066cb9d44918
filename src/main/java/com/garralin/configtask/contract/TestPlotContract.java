/*
 * Declares the plot-drawing screen's roles: the presenter takes a task bizId or a coordinate pair,
 * and the view receives region data, a clue number and the chosen work area through its callbacks.
 */
package com.garralin.configtask.contract;

import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.TableInfo;
import com.garralin.configtasklib.contract.BasePlotViewContract;
import com.garralin.configtasklib.ui.base.BasePresenter;
import com.garralin.configtasklib.ui.base.IModel;
import com.google.gson.JsonObject;

/**
 * 图斑勾绘页契约类（TestPlotFragment / TestPlotPresenter）
 * 注意：presenter 的坐标参数都是 (lat, lon) 顺序
 */
public interface TestPlotContract {

    interface TestPlotViewContract extends BasePlotViewContract {
        /**
         * 服务端返回的区划原始数据
         */
        void showRegionFromServer(JsonObject jsonObject);

        /**
         * 巡查线索编号（空串表示未取到）
         */
        void setPatrolXsbh(String xsbh);

        /**
         * 图斑所在的作业区（用于“定位作业区”）
         */
        void setChosenRegion(RegionEntity entity);
    }

    interface TestPlotPresenterContract extends BasePresenter<TestPlotViewContract> {
        /**
         * 刷新任务的作业区并选出图斑所在的作业区
         */
        void refreshAndChooseWorkArea(String bizId, TaskTuban tb);

        /**
         * Of the presenter's methods, only this one returns its result directly; the void ones can
         * report back only through the view contract's methods.
         */
        TableInfo getTableInfo(String bizId);

        /**
         * Like the other coordinate methods here, latitude comes before longitude, so swapping
         * them would query a different place.
         */
        void getPatrolXsbh(double lat, double lon);

        void checkXzqdmByLocation(String bizId, double lat, double lon);

        void getRegionFromServer(double lat, double lon);

        void getVillageCode(double lat, double lon);
    }

    interface TestPlotModelContract extends IModel<TestPlotPresenterContract> {
    }
}
