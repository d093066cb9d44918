package com.garralin.landprotect_cq.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;
import com.garralin.landprotect_cq.bean.JfInfo;

import java.util.List;

/**
 * MVP contract for the points detail list, earned (in) or spent (out), page by page.
 */
public interface JfDetailContract {
    interface JfDetailViewContract extends BaseView {
        /**
         * isAppend adds the page to the list shown; otherwise it replaces it.
         */
        void showJfList(List<JfInfo> list, boolean isAppend);
    }

    interface JfDetailPresenterContract extends BasePresenter<JfDetailViewContract> {
        void getJfList(boolean isIn, int pageIndex, int pageSize, boolean isAppend);
    }

    interface JfDetailModelContract extends IModel<JfDetailPresenterContract> {
    }
}
