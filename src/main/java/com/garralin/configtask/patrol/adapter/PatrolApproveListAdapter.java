/*
 * Renders approval list rows: push status, clue name, location, creation time, and a step label
 * and icon. The step is derived from f_status, f_review_stage, f_sjlx and the shared
 * PatrolArgs.userRole. Each branch also assigns a numeric state that the row click passes,
 * together with f_id, to the listener.
 */
package com.garralin.configtask.patrol.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.PatrolArgs;
import com.garralin.configtask.patrol.bean.ApproveItemBean;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;
import com.garralin.core.util.StringUtil;
import com.garralin.core.util.TimeUtil;

public class PatrolApproveListAdapter extends BaseSimpleAdapter<ApproveItemBean> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_patrol_approve_list_layout;
    }

    @Override
    protected void bindData(GwHolder viewHolder, ApproveItemBean approveItemBean, int postion) {
        TextView tvPushStatus = (TextView) viewHolder.getView(R.id.tv_push_status);
        TextView tvName = (TextView) viewHolder.getView(R.id.tv_name);
        TextView tvLoc = (TextView) viewHolder.getView(R.id.tv_loc);
        TextView tvTime = (TextView) viewHolder.getView(R.id.tv_time);
        ImageView ivStep = (ImageView) viewHolder.getView(R.id.iv_step);
        TextView tvStep = (TextView) viewHolder.getView(R.id.tv_step);

        // Hides the push status when it is empty or the literal text "null" in any case.
        // Visibility is set in both branches so that recycled rows stay correct.
        if (TextUtils.isEmpty(approveItemBean.getPushStatus()) || "null".equalsIgnoreCase(approveItemBean.getPushStatus())) {
            tvPushStatus.setVisibility(View.GONE);
        } else {
            tvPushStatus.setText(approveItemBean.getPushStatus());
            tvPushStatus.setVisibility(View.VISIBLE);
        }

        // Prefers f_xsbh and falls back to f_xsmc only when f_xsbh is empty.
        tvName.setText(!TextUtils.isEmpty(approveItemBean.getF_xsbh()) ?
                approveItemBean.getF_xsbh() : approveItemBean.getF_xsmc());

        tvLoc.setText(approveItemBean.getF_wfdd());

        // State codes passed to viewDetail: 0 rejected, 1 finished, 2 awaiting this user's review,
        // 3 in progress, -1 anything else.
        int approveState = 0;
        // The creation time is a numeric timestamp string converted to a long before formatting.
        // An empty value clears the text so that a reused row does not show a stale time.
        if (!TextUtils.isEmpty(approveItemBean.getF_createtime())) {
            tvTime.setText(TimeUtil.stampToDate(StringUtil.getLong(approveItemBean.getF_createtime())));
        } else {
            tvTime.setText("");
        }

        // Branches are tested in order. Status 2 with stage 90 is rejected, while status 10 with
        // stage 90 falls through to the role check further down.
        if (approveItemBean.getF_status() == 2 && approveItemBean.getF_review_stage() == 90) {
            tvStep.setText("已驳回");
            ivStep.setImageResource(R.mipmap.red_warning);
            approveState = 0;
        } else if ((approveItemBean.getF_status() == 10 || approveItemBean.getF_status() == 11)
                && approveItemBean.getF_review_stage() == 101) {
            tvStep.setText("已办结");
            ivStep.setImageResource(R.mipmap.green_finish);
            approveState = 1;
        } else if (approveItemBean.getF_status() == 10 && approveItemBean.getF_review_stage() == 90) {
            // A userRole of 0 or less, the static default, always shows in progress.
            if (PatrolArgs.userRole > 0) {

                // Role 2 pairs with sjlx 0, and roles 3 to 6 each pair with the equal sjlx. For
                // example, role 4 with sjlx 4 gives 待审核 and state 2, while role 4 with sjlx 5
                // gives 办理中 and state 3.
                if ((PatrolArgs.userRole == 2 && approveItemBean.getF_sjlx() == 0) ||
                        (PatrolArgs.userRole == 3 && approveItemBean.getF_sjlx() == 3) ||
                        (PatrolArgs.userRole == 4 && approveItemBean.getF_sjlx() == 4) ||
                        (PatrolArgs.userRole == 5 && approveItemBean.getF_sjlx() == 5) ||
                        (PatrolArgs.userRole == 6 && approveItemBean.getF_sjlx() == 6)) {
                    tvStep.setText("待审核");
                    ivStep.setImageResource(R.mipmap.blue_waitting);

                    approveState = 2;
                } else {
                    tvStep.setText("办理中");
                    ivStep.setImageResource(R.mipmap.blue_loadinbg);

                    approveState = 3;
                }

            } else {
                tvStep.setText("办理中");
                ivStep.setImageResource(R.mipmap.blue_loadinbg);
                approveState = 3;

            }
        } else {
            tvStep.setText("已结束");
            ivStep.setImageResource(R.mipmap.green_finish);
            approveState = -1;
        }

        // Copied into an effectively final local so the anonymous listener can capture the value
        // computed for this row.
        int finalApproveState = approveState;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.viewDetail(approveItemBean.getF_id(), finalApproveState);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void viewDetail(String fid, int state);
    }

}
