/*
 * Defines the view, presenter and model roles of a supervision record list, keyed by type and grid
 * code.
 */
package com.garralin.configtask.patrol.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

public interface SupervisionRecordListContract {
    interface SupervisionRecordListViewContract extends BaseView {
        /**
         * Mirrors the presenter's getSupervisionDetailList parameters rather than taking loaded
         * records.
         */
        void showSupervisionDetailList(int type, String zhpcGridCode);
    }

    interface SupervisionRecordListPresenterContract extends BasePresenter<SupervisionRecordListViewContract> {
        void getSupervisionDetailList(int type, String zhpcGridCode);
    }

    interface SupervisionRecordListModelContract extends IModel<SupervisionRecordListPresenterContract> {

    }
}
