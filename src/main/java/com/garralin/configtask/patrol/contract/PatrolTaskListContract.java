/*
 * Defines the view, presenter and model roles of the patrol task list. The presenter loads tasks
 * per cycle, handles sign-in and zero reports, and loads task configuration and tubans. It drives
 * the view through calls such as showPatrolTaskList, startPatrol and notifyZeroReport.
 */
package com.garralin.configtask.patrol.contract;

import com.garralin.configtask.patrol.bean.PatrolTaskNetBean;
import com.garralin.configtask.patrol.bean.PatrolTotalTaskNetBean;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

import java.util.List;

public interface PatrolTaskListContract {
    interface PatrolTaskListViewContract extends BaseView {
        void setTitleRightTv();

        void showPatrolTaskList(PatrolTotalTaskNetBean totalTask);

        void showApproveList(String currentTaskCycle);

        void showPatrolTubanList(LowerTaskNote lowerTaskNote, PatrolTaskNetBean patrolTaskNetBean, boolean localTuban);

        /**
         * taskId is an int here, while PatrolApi passes task ids as Strings, so callers convert
         * between the two.
         */
        void startPatrol(int taskId, int sign);

        void stopPatrol(int taskId);

        void notifyZeroReport(int taskId);

    }

    interface PatrolTaskListPresenterContract extends BasePresenter<PatrolTaskListViewContract> {
        void getPatrolTaskList(int state, int index, String currentTaskCycle);

        /**
         * Builds the year choices synchronously from the current cycle string instead of fetching
         * them.
         */
        List<String> getYearArray(String currentTaskCycle);

        /**
         * Unlike PatrolApi.patrolSignIn, this also takes taskId, so the view can be told which
         * task started or stopped.
         */
        void signIn(int taskId, double lon, double lat);

        /**
         * downLoadDb chooses whether the configuration database is downloaded along with the task.
         */
        void getPatrolConfigTask(PatrolTaskNetBean taskNetBean, boolean downLoadDb);

        void initPatrolPermission();

        void getConfigEnumDb();

        /**
         * localTuban is handed through to showPatrolTubanList, which takes the same three values.
         */
        void loadTaskAndSyn(LowerTaskNote lowerTaskNote, PatrolTaskNetBean patrolTaskNetBean, boolean localTuban);

        void getPatrolBizIdFromServer();

        void sendZeroReport(PatrolTaskNetBean patrolTaskNetBean, int taskId);

        void uploadTack(int taskId);

        //下载区划表
        void downRegionDB();
        //获取巡查业务ID
        String getPatrolBizId();
    }

    interface PatrolTaskListModelContract extends IModel<PatrolTaskListPresenterContract> {

    }
}
