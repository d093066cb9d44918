/*
 * Declares the view, presenter and model roles for the config-task home screen, where the
 * presenter's three void calls run the initialisation steps.
 */
package com.garralin.configtask.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

/**
 * 配置任务首页契约类：巡查权限、枚举库、行政区库的初始化
 */
public interface ConfigTaskHomeContract {

    /**
     * Adds nothing to BaseView, so the home view needs no callbacks beyond the base ones.
     */
    interface ConfigTaskHomeViewContract extends BaseView {
    }

    interface ConfigTaskHomePresenterContract extends BasePresenter<ConfigTaskHomeViewContract> {
        /**
         * 巡查权限初始化（写入 PatrolArgs）
         */
        void initPatrolPermission();

        /**
         * 下载/更新枚举库
         */
        void getConfigEnumDb();

        /**
         * 下载/更新行政区库
         */
        void downRegionDB();
    }

    interface ConfigTaskHomeModelContract extends IModel<ConfigTaskHomePresenterContract> {
    }
}
