/*
 * Presenter for the map screen on the RxPresenter base. getAction returns the presenter itself, so
 * it serves as its own action contract for the view.
 */
package com.garralin.core.presenter;

import com.garralin.core.base.RxPresenter;
import com.garralin.core.contract.MapContract;

public class MapPresenter extends RxPresenter<MapContract.MapViewContract, MapContract.MapModelContract, MapContract.MapPresenterContract>
        implements MapContract.MapPresenterContract {

    @Override
    protected MapContract.MapModelContract getModel() {
        return null;
    }

    @Override
    public MapContract.MapPresenterContract getAction() {
        return this;
    }
}
