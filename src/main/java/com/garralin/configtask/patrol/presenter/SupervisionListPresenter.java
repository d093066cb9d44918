/*
 * Presenter for the supervision list screen that loads nothing itself: getSupervisionDetailList
 * passes its type and where arguments straight back to the view's showSupervisionDetailList, so
 * the view does the loading, and getModel and getAction both return null.
 */
package com.garralin.configtask.patrol.presenter;

import com.garralin.configtask.patrol.contract.SupervisionListContract;
import com.garralin.core.base.RxPresenter;

public class SupervisionListPresenter extends RxPresenter<SupervisionListContract.SupervisionListViewContract,SupervisionListContract.SupervisionListModelContract,SupervisionListContract.SupervisionListPresenterContract> implements SupervisionListContract.SupervisionListPresenterContract {

    @Override
    protected SupervisionListContract.SupervisionListModelContract getModel() {
        return null;
    }

    @Override
    public SupervisionListContract.SupervisionListPresenterContract getAction() {
        return null;
    }

    @Override
    public void getSupervisionDetailList(int type,String where) {
        getView().showSupervisionDetailList(type,where);
    }
}
