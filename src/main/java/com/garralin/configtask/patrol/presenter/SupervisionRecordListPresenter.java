/*
 * Presenter for the supervision record list that does no work of its own: getSupervisionDetailList
 * passes the type and where arguments unchanged back to the view's showSupervisionDetailList,
 * which decides what to load, and getModel and getAction both return null, so nothing is held
 * between calls.
 */
package com.garralin.configtask.patrol.presenter;

import com.garralin.configtask.patrol.contract.SupervisionRecordListContract;
import com.garralin.core.base.RxPresenter;

public class SupervisionRecordListPresenter extends RxPresenter<SupervisionRecordListContract.SupervisionRecordListViewContract,SupervisionRecordListContract.SupervisionRecordListModelContract,SupervisionRecordListContract.SupervisionRecordListPresenterContract> implements SupervisionRecordListContract.SupervisionRecordListPresenterContract{

    @Override
    protected SupervisionRecordListContract.SupervisionRecordListModelContract getModel() {
        return null;
    }

    @Override
    public SupervisionRecordListContract.SupervisionRecordListPresenterContract getAction() {
        return null;
    }

    @Override
    public void getSupervisionDetailList(int type, String where) {
        getView().showSupervisionDetailList(type,where);
    }
}
