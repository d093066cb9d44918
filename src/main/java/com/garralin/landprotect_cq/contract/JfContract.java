/*
 * The points home page asks its presenter for the balance with getJf, and the presenter answers
 * through showJf with an integer count.
 */
package com.garralin.landprotect_cq.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

/**
 * MVP contract for the points home page.
 */
public interface JfContract {
    interface JfViewContract extends BaseView {
        void showJf(int jf);
    }

    interface JfPresenterContract extends BasePresenter<JfViewContract> {
        void getJf();
    }

    interface JfModelContract extends IModel<JfPresenterContract> {
    }
}
