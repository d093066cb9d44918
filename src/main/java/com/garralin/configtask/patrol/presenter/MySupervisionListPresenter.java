/*
 * Passes the requested supervision type and title straight to the view's
 * `showSupervisionDetailList`, without any request or check.
 */
package com.garralin.configtask.patrol.presenter;

import com.garralin.configtask.patrol.contract.MySupervisionListContract;
import com.garralin.core.base.RxPresenter;

public class MySupervisionListPresenter extends RxPresenter<MySupervisionListContract.MySupervisionListViewContract, MySupervisionListContract.MySupervisionListModelContract, MySupervisionListContract.MySupervisionListPresenterContract>
        implements MySupervisionListContract.MySupervisionListPresenterContract {

    @Override
    public void getSupervisionDetailList(int type, String title) {
        // No network call or validation happens here, so the view receives exactly the arguments
        // it supplied.
        getView().showSupervisionDetailList(type, title);
    }

    @Override
    public MySupervisionListContract.MySupervisionListPresenterContract getAction() {
        return null;
    }

    @Override
    protected MySupervisionListContract.MySupervisionListModelContract getModel() {
        return null;
    }
}
