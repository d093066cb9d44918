/*
 * The news tab asks its presenter for the page address with getNewsUrl and receives it back as a
 * string through showNews.
 */
package com.garralin.landprotect_cq.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

/**
 * MVP contract for the news (home) web page.
 */
public interface NewsFragContract {
    interface NewsViewContract extends BaseView {
        void showNews(String url);
    }

    interface NewsPresenterContract extends BasePresenter<NewsViewContract> {
        void getNewsUrl();
    }

    interface NewsModelContract extends IModel<NewsPresenterContract> {
    }
}
