/*
 * Defines the view, presenter and model roles of the supervision tab. The presenter loads data for
 * one state and passes the parsed beans to the view.
 */
package com.garralin.configtask.patrol.contract;

import com.garralin.configtask.patrol.bean.SupervisionNetBean;
import com.garralin.configtask.patrol.bean.SupervisionRecordNetBean;
import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

import java.util.List;

public interface MySupervisionTabContract {
    interface MySupervisionTabViewContract extends BaseView {
        /**
         * Takes the supervision list and the record list together, so one call supplies both
         * collections.
         */
        void showSupervisionDetailList(List<SupervisionNetBean> netSupervisionList, List<SupervisionRecordNetBean> netSupervisionRecordList);
    }

    interface MySupervisionTabPresenterContract extends BasePresenter<MySupervisionTabViewContract> {
        /**
         * Only a state value selects what is loaded; no task or region identifier is passed.
         */
        void getSupervisionDetailList(int state);
    }

    interface MySupervisionTabModelContract extends IModel<MySupervisionTabPresenterContract> {

    }
}
