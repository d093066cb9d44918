package com.garralin.landprotect_cq.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;
import com.garralin.landprotect_cq.bean.JfTaskInfo;

import java.util.List;

/**
 * MVP contract for earning points: the balance, the tasks and finishing a task.
 */
public interface JfEarnContract {
    interface JfEarnViewContract extends BaseView {
        void showJf(int jf);

        void showJfTasks(List<JfTaskInfo> tasks);

        /**
         * A task was finished and the balance changed.
         */
        void afterJfChanged();
    }

    interface JfEarnPresenterContract extends BasePresenter<JfEarnViewContract> {
        void getJf();

        void getJfTasks();

        void addTaskFraction(String taskId);
    }

    interface JfEarnModelContract extends IModel<JfEarnPresenterContract> {
    }
}
