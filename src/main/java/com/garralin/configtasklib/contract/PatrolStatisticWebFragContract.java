/*
 * Groups the presenter, model and view interfaces of one screen; getNewsUrl returns nothing, so
 * any URL it produces has to be handed to the view, whose one declared method, showNews, takes a
 * string.
 */
package com.garralin.configtasklib.contract;

import com.garralin.configtasklib.ui.base.BasePresenter;
import com.garralin.configtasklib.ui.base.BaseView;
import com.garralin.configtasklib.ui.base.IModel;

public interface PatrolStatisticWebFragContract {
    interface PatrolStatisticWebPresenterContract extends BasePresenter<PatrolStatisticWebViewContract> {
        void getNewsUrl();
    }

    interface PatrolStatisticWebModelContract extends IModel<PatrolStatisticWebPresenterContract> {

    }

    interface PatrolStatisticWebViewContract extends BaseView {
        void showNews(String url);
    }
}
