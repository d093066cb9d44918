package com.garralin.core.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

/**
 * MVP contract of the map screen on which a shape is drawn.
 */
public interface MapContract {
    interface MapViewContract extends BaseView {
    }

    interface MapPresenterContract extends BasePresenter<MapViewContract> {
    }

    interface MapModelContract extends IModel<MapPresenterContract> {
    }
}
