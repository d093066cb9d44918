package com.garralin.landprotect_cq.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;
import com.garralin.landprotect_cq.bean.NewsBean;

import java.util.List;

/**
 * MVP contract for the global search: results, the hot list and the search history.
 */
public interface SearchContract {
    interface SearchViewContract extends BaseView {
        /**
         * list may be null when nothing was found.
         */
        void showSearchResult(List<NewsBean> list);

        void showHotList(List<String> list);

        /**
         * list is null after the history was cleared.
         */
        void showHistory(List<String> list);
    }

    interface SearchPresenterContract extends BasePresenter<SearchViewContract> {
        void search(String key);

        void getHostList();

        void addSearchToHistory(String key);

        List<String> getSearchHistory();

        void clearHistory();
    }

    interface SearchModelContract extends IModel<SearchPresenterContract> {
    }
}
