/*
 * Binds patrol task cards. Each card shows the name, date range, completion progress, clue count,
 * reject count and zero-report marker. It also switches between an in-patrol state and a totals
 * state based on isSignIn. Four click targets forward the row's bean and position to the listener:
 * track, zero report, sign-in button and the whole row.
 */
package com.garralin.configtask.patrol.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.bean.PatrolTaskNetBean;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;

public class PatrolTaskListAdapter extends BaseSimpleAdapter<PatrolTaskNetBean> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_patrol_task_list_layout;
    }

    @Override
    protected void bindData(GwHolder viewHolder, PatrolTaskNetBean patrolTaskNetBean, int postion) {
        TextView taskName = (TextView) viewHolder.getView(R.id.tv_task_name);
        TextView tvTrack = (TextView) viewHolder.getView(R.id.tv_view_track);
        TextView tvDate = (TextView) viewHolder.getView(R.id.tv_data);
        TextView sendZeroReport = (TextView) viewHolder.getView(R.id.tv_send_zero_report);
        TextView isSendZeroReport = (TextView) viewHolder.getView(R.id.tv_is_zero_report);
        TextView tvSignNum = (TextView) viewHolder.getView(R.id.tv_signNum);
        TextView tvSignUnit = (TextView) viewHolder.getView(R.id.tv_sign_unit);
        LinearLayout llTotalSignContent = (LinearLayout) viewHolder.getView(R.id.ll_total_sign_content);
        TextView tvTotalSignNum = (TextView) viewHolder.getView(R.id.tv_total_sign_num);
        View viewSign = viewHolder.getView(R.id.view_sign);
        View viewSignIn = viewHolder.getView(R.id.view_sign_in);
        TextView signIn = (TextView) viewHolder.getView(R.id.tv_sign);
        TextView picNum = (TextView) viewHolder.getView(R.id.tv_picNum);
        View viewPic = viewHolder.getView(R.id.view_pic);
        View viewBtn = viewHolder.getView(R.id.view_pic_add);
        TextView tvRejectNum = (TextView) viewHolder.getView(R.id.tv_reject_num);

        TextView progressNum = (TextView) viewHolder.getView(R.id.tv_progress);
        ProgressBar progressBar = (ProgressBar) viewHolder.getView(R.id.progress_bar);

        taskName.setText(patrolTaskNetBean.getTaskname());
        // Formats the dates as "(start至end)", using the start and end values exactly as the bean
        // returns them.
        tvDate.setText("(" + patrolTaskNetBean.getStarttime() + "至" + patrolTaskNetBean.getEndtime() + ")");

        // The cast truncates rather than rounds: 66.9 becomes 66. The same integer feeds both the
        // label and the ProgressBar, whose default maximum is 100.
        int progress = (int) patrolTaskNetBean.getProgress();
        progressNum.setText("巡查完成度 " + progress + "%");
        progressBar.setProgress(progress);
        picNum.setText("线索个数：" + patrolTaskNetBean.getTaskNum());

        tvRejectNum.setText("已驳回" + patrolTaskNetBean.getReject() + "个");
        // The zero-report marker appears only when the count is positive.
        isSendZeroReport.setVisibility(patrolTaskNetBean.getZeroReport() > 0 ? View.VISIBLE : View.GONE);

        // The reject line is hidden when the count is 0 or below; its text is set beforehand
        // either way.
        if (patrolTaskNetBean.getReject() > 0) {
            tvRejectNum.setVisibility(View.VISIBLE);
        } else {
            tvRejectNum.setVisibility(View.GONE);
        }

        // While signed in, the card hides the totals block and the unit, relabels the button to
        // end the patrol and gives it a red background. Otherwise it shows the sign-in days and
        // total times and hides the button entirely.
        if (patrolTaskNetBean.isSignIn()) {
            signIn.setText("结束巡田");
            tvSignNum.setText("您正在巡查中");
            llTotalSignContent.setVisibility(View.GONE);
            tvSignUnit.setVisibility(View.GONE);
            viewSignIn.setVisibility(View.VISIBLE);
            viewSignIn.setBackgroundResource(R.drawable.bg_red_r5);
        } else {
            llTotalSignContent.setVisibility(View.VISIBLE);
            tvTotalSignNum.setText("巡田次数：" + patrolTaskNetBean.getSignTimes());
            tvSignNum.setText("巡田天数：" + patrolTaskNetBean.getSignNum());
            tvSignUnit.setVisibility(View.VISIBLE);
            viewSignIn.setVisibility(View.GONE);

        }

        // Listeners are recreated on every bind so that each one captures this row's bean and
        // position instead of those of a previously bound item.
        tvTrack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.viewTrack(patrolTaskNetBean, postion);
                }
            }
        });
        sendZeroReport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.sendZeroReport(patrolTaskNetBean, postion);
                }
            }
        });

        viewSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.clickSignIn(patrolTaskNetBean, postion);
                }

            }
        });

        // A tap on the card outside the inner click targets opens the clue list for this task.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.viewTubanList(patrolTaskNetBean, postion);
                }
            }
        });

    }

    public interface OnItemClickListener {
        void viewTrack(PatrolTaskNetBean patrolTaskNetBean, int postion);

        void viewTubanList(PatrolTaskNetBean patrolTaskNetBean, int postion);

        void sendZeroReport(PatrolTaskNetBean patrolTaskNetBean, int postion);

        void viewSignList(PatrolTaskNetBean patrolTaskNetBean, int postion);

        void clickSignIn(PatrolTaskNetBean patrolTaskNetBean, int postion);
    }
}
