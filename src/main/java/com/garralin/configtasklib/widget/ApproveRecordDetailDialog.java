/*
 * Shows approval records in a dialog list, ordered by step index, using one of two row layouts
 * chosen by whether the records belong to a patrol task. The constructor only stores the context,
 * list and flag. onCreate inflates the layout and finds the RecyclerView, and initDatas then
 * attaches a vertical LinearLayoutManager and the inner adapter, sorts the caller's list in place
 * and hands it to the adapter. setWidth sizes the window as a fraction of the screen width.
 * dismiss closes the dialog only when the context is an Activity that isUseable accepts.
 */
package com.garralin.configtasklib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleAdapter;
import com.garralin.configtasklib.config.adapter.base.GwHolder;
import com.garralin.configtasklib.patrol.bean.ApproveRecordBean;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.DensityUtil;
import com.garralin.configtasklib.util.TimeUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 审批记录
 */

public class ApproveRecordDetailDialog extends Dialog {
    private Context mContext;
    private List<ApproveRecordBean> recordBeans;
    /**
     * A null flag is handled like false, because bindData tests for null before unboxing. The flag
     * is set only in the constructor, so every row of one dialog takes the same branch.
     */
    private Boolean isPatrolTask;
    private RecyclerView recordRecyclerView;
    private ApproveAdapter approveAdapter;

    public ApproveRecordDetailDialog(Context context, List<ApproveRecordBean> datas, Boolean isPatrolTask) {
        super(context);
        mContext = context;
        recordBeans = datas;
        this.isPatrolTask = isPatrolTask;
    }

    /**
     * per is a fraction of the screen width, and the cast truncates the result. For example, 0.8
     * on a 1080 px wide screen gives 864.
     */
    public void setWidth(Double per) {
        Window dialogWindow = getWindow();
        int width = DensityUtil.getScreenWidth(mContext);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (width * per);
        dialogWindow.setAttributes(lp);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approve_record_dialog_layout);
        recordRecyclerView = findViewById(R.id.record_recycler);
        // Must follow findViewById, because initDatas uses recordRecyclerView immediately.
        initDatas();
    }

    private void initDatas() {
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        approveAdapter = new ApproveAdapter();
        recordRecyclerView.setAdapter(approveAdapter);
        // Sorting happens before setDatas so that the adapter receives the rows already in order.
        sortRecordBeans();
        approveAdapter.setDatas(recordBeans);
    }

    private void sortRecordBeans() {
        // Sorting runs only when CollectionUtil.isNotEmpty accepts the list. Otherwise the list
        // goes to the adapter unchanged.
        if (CollectionUtil.isNotEmpty(recordBeans)) {
            Collections.sort(recordBeans, new Comparator<ApproveRecordBean>() {
                @Override
                public int compare(ApproveRecordBean o1, ApproveRecordBean o2) {
                    // Sorts in ascending step order. For example, steps 3 and 1 compare as 2, so
                    // step 1 comes first.
                    return o1.getStepindex() - o2.getStepindex();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss runs only for a non-null Activity context that isUseable accepts. In every
        // other case this call leaves the dialog showing.
        if (mContext == null) {
            return;
        }
        if (mContext instanceof Activity){
            if (isUseable(((Activity)mContext))) {
                super.dismiss();
            }
        }
    }
    /**
     * Returns false for a null, finishing, restricted or destroyed activity, and true otherwise.
     */
    public static boolean isUseable(Activity mActivity){
        if (mActivity == null) {
            return false;
        }
        if (mActivity.isFinishing() || mActivity.isRestricted()) {
            return false;
        }
        // If isDestroyed throws an Exception or an Error, the activity is still reported as
        // usable.
        try {
            if (mActivity.isDestroyed()) {
                return false;
            }
        } catch (Exception e) {
            return true;
        } catch (Error error) {
            return true;
        }
        return true;
    }
    /**
     * Every row uses the same layout whatever the viewType, and bindData alone decides which parts
     * of it show.
     */
    private class ApproveAdapter extends BaseSimpleAdapter<ApproveRecordBean> {
        @Override
        protected int getLayout(int viewType) {
            return R.layout.dialog_approve_detail;
        }

        @Override
        protected void bindData(GwHolder holder, ApproveRecordBean data, int postion) {
            View llResult = holder.getView(R.id.ll_result);
            View llRemark = holder.getView(R.id.ll_remark);
            View llRejectTime = holder.getView(R.id.ll_rejectTime);
            View llStepName = holder.getView(R.id.ll_step_name);
            TextView timeTV = (TextView) holder.getView(R.id.tv_time);
            View llConfirmResult = holder.getView(R.id.ll_confirm_result);
            View llConfirmOpinion = holder.getView(R.id.ll_confirm_opinion);
            TextView tvConfirmResult = (TextView) holder.getView(R.id.tv_confirm_result);
            TextView tvConfirmOpinion = (TextView) holder.getView(R.id.tv_confirm_opinion);
            TextView tvRejectTime =  (TextView) holder.getView(R.id.tv_rejectTime);
            TextView tvTitle =  (TextView) holder.getView(R.id.title);
            TextView tvStepName =  (TextView) holder.getView(R.id.tv_step_name);
            TextView tvRemark =  (TextView) holder.getView(R.id.tv_remark);
            View okView = holder.getView(R.id.view_ok);

            // The title and the ok view are hidden on every row in both modes.
            tvTitle.setVisibility(View.GONE);
            okView.setVisibility(View.GONE);
            //巡查任务 驳回
            if (isPatrolTask != null && isPatrolTask) {
                timeTV.setVisibility(View.VISIBLE);
                llConfirmResult.setVisibility(View.VISIBLE);
                llConfirmOpinion.setVisibility(View.VISIBLE);
                llResult.setVisibility(View.GONE);
                llRemark.setVisibility(View.GONE);
                llRejectTime.setVisibility(View.GONE);
                llStepName.setVisibility(View.GONE);

                timeTV.setText(data.getRole() + "-" + data.getRname() + "于" + TimeUtil.stampToDate(data.getApproveTime()) + "驳回");
                // The confirm result is fixed text and does not come from the record.
                tvConfirmResult.setText("证据不足-驳回");
                tvConfirmOpinion.setText(data.getRemark());
            } else {
                // Non-patrol mode only fills in the text. Row visibility stays as the layout
                // defines it, which is consistent because the mode never changes within one
                // dialog.
                tvRejectTime.setText(TimeUtil.stampToDate(data.getApproveTime()));
                tvStepName.setText(data.getStepname());
                tvRemark.setText(data.getRemark());
            }
        }
    }
}
