/*
 * Defines the view, presenter and model roles of a supervision list that is keyed by type and grid
 * code.
 */
package com.garralin.configtask.patrol.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

public interface SupervisionListContract {
    interface SupervisionListViewContract extends BaseView {
        /**
         * Has the same parameters as the presenter's getSupervisionDetailList, so the view gets
         * back the same keys it asked with.
         */
        void showSupervisionDetailList(int type, String zhpcGridCode);
    }

    interface SupervisionListPresenterContract extends BasePresenter<SupervisionListViewContract> {
        void getSupervisionDetailList(int type, String zhpcGridCode);
    }

    interface SupervisionListModelContract extends IModel<SupervisionListPresenterContract> {

    }
}
