/*
 * Defines the view, presenter and model roles of the supervision person list: it loads people for
 * a grid code and submits a supervision for one of them.
 */
package com.garralin.configtask.patrol.contract;

import com.garralin.configtask.patrol.bean.SupervisionPersonNetBean;
import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

import java.util.List;

public interface SupervisionPersonListContract {
    interface SupervisionPersonListViewContract extends BaseView {
        void showSupervisionPersonList(List<SupervisionPersonNetBean> netSupervisionPersonList);
        /**
         * Receives the result message as a plain string for the view to show.
         */
        void submitSupervisionSuccess(String resultMsg);
    }

    interface SupervisionPersonListPresenterContract extends BasePresenter<SupervisionPersonListViewContract> {
        void getSupervisionPersonList(String zhpcGridCode);
        /**
         * Sends only the person id and type; the matching PatrolApi.submitSupervision posts these
         * as form fields.
         */
        void submitSupervision(int userId,int type);
    }

    interface SupervisionPersonListModelContract extends IModel<SupervisionPersonListPresenterContract> {

    }
}
