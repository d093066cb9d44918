/*
 * Defines the view, presenter and model roles of one supervision detail list, linked through the
 * base generic types.
 */
package com.garralin.configtask.patrol.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

public interface MySupervisionListContract {
    interface MySupervisionListViewContract extends BaseView {
        /**
         * Receives the list as a JSON string rather than parsed beans, so the view does its own
         * parsing.
         */
        void showSupervisionDetailList(int state, String listJson);
    }

    interface MySupervisionListPresenterContract extends BasePresenter<MySupervisionListViewContract> {
        void getSupervisionDetailList(int state, String taskId);
    }

    interface MySupervisionListModelContract extends IModel<MySupervisionListPresenterContract> {

    }
}
