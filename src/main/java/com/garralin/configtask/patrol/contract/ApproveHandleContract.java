/*
 * Defines the view, presenter and model roles of the approval-handling screen. The presenter is
 * typed by its view, and the model is typed by its presenter.
 */
package com.garralin.configtask.patrol.contract;

import com.garralin.configtasklib.patrol.bean.ApproveRecordBean;
import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

public interface ApproveHandleContract {
    interface ApproveHandleViewContract extends BaseView {
        void submitSuccess(ApproveRecordBean itemBean,int status);

        void submitApprove(int type, String value);
    }

    interface ApproveHandlePresenterContract extends BasePresenter<ApproveHandleViewContract> {
        /**
         * Along with the reject request values, this takes itemBean and status; the view's
         * submitSuccess receives the same two types.
         */
        void rejectTask(String taskId, String tbId, String remark, String currentTime, String stepName,ApproveRecordBean itemBean, int status);

        /**
         * The long positional list mixes ints and Strings of similar meaning, so callers must keep
         * the argument order exactly.
         */
        void submitApproveRecord(String taskId, String tbId, String id, String remark, int result, int month, String time, int sync, int version, String fxsj, int state, ApproveRecordBean itemBean, int status);

        void checkAuditUser(String tbId, int state);

        void pushApprove(String taskId, String tbId);
    }

    interface ApproveHandleModelContract extends IModel<ApproveHandlePresenterContract> {

    }
}
