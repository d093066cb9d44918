/*
 * Declares the MVP contract for the main config screen as three nested interfaces. The view shows
 * an approve list for a given id. The presenter is bound to that view through BasePresenter and
 * declares patrol permission setup, fetching the patrol business id from the server and returning
 * it, and downloading region and enum data. The model is tied to the presenter type through
 * IModel.
 */
package com.garralin.configtask.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

/**
 * 系统主界面契约类
 * 包含MVP的三个接口类 View、Presenter、Model
 */
public interface ConfigMainContract {

    /**
     * 主界面View：定义View层需要实现的方法
     */
    interface ConfigMainViewContract extends BaseView {
        /**
         * 显示审核列表
         */
        void showApproveList(String f_id);

    }

    /**
     * 主界面Presenter：用来与View进行交互，定义Presenter层需要实现的方法
     */
    interface ConfigMainPresenterContract extends BasePresenter<ConfigMainViewContract> {
        /**
         * 巡查权限初始化
         */
        void initPatrolPermission();

        /**
         * 从服务端获取PatrolBizId
         */
        void getPatrolBizIdFromServer();

        /**
         * 返回系统业务ID
         */
        String getPatrolBizId();
        /**
         * 下载行政区数据
         */
        void downRegionDB();

        /**
         * Declared without a doc comment; what it loads depends entirely on the implementing
         * presenter.
         */
        void getConfigEnumDb();
    }

    /**
     * 主界面Model
     */
    interface ConfigMainModelContract extends IModel<ConfigMainPresenterContract> {
    }

}
