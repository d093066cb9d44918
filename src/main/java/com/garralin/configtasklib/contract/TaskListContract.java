/*
 * Groups the presenter, model and view interfaces of a task list screen, where the view's one
 * declared callback receives a list of LowerTaskNote records.
 */
package com.garralin.configtasklib.contract;

import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.ui.base.BasePresenter;
import com.garralin.configtasklib.ui.base.BaseView;
import com.garralin.configtasklib.ui.base.IModel;

import java.util.List;

public interface TaskListContract {
    interface TaskListPresenterContract extends BasePresenter<TaskListViewContract> {
        void loadTaskAndSyn(String userId, String regionCode, int taskType);

        /**
         * Overloaded with a form that also takes a user id; the overload is chosen by the number
         * of string arguments.
         */
        void synTaskList(String regionCode);

        void synTaskList(String userId, String regionCode);

        void downRegionDB();

        void getConfigEnumDb();
    }

    interface TaskListModelContract extends IModel<TaskListPresenterContract> {

    }

    interface TaskListViewContract extends BaseView {
        void showTaskList(List<LowerTaskNote> taskList);
    }
}
