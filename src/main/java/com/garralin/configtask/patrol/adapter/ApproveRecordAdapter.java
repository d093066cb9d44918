/*
 * Binds one approval-history record per row, drawing the timeline dot, a result label and an
 * optional flow-type label. The result label comes from the record's type, sjlx and option fields.
 * The type label is shown only when option is 1. Person and remark are copied straight from the
 * bean.
 */
package com.garralin.configtask.patrol.adapter;

import android.view.View;
import android.widget.TextView;

import com.garralin.configtask.R;
import com.garralin.configtasklib.patrol.bean.ApproveRecordBean;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;

public class ApproveRecordAdapter extends BaseSimpleAdapter<ApproveRecordBean> {

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_approve_record;
    }

    @Override
    protected void bindData(GwHolder viewHolder, ApproveRecordBean approveRecordBean, int postion) {
        View view = viewHolder.getView(R.id.circle);

        TextView tvResult = (TextView) viewHolder.getView(R.id.tv_result);

        View viewtype = viewHolder.getView(R.id.view_type);
        TextView tvType = (TextView) viewHolder.getView(R.id.tv_type);

        TextView tvPerson = (TextView) viewHolder.getView(R.id.tv_person);

        TextView tvDesc = (TextView) viewHolder.getView(R.id.tv_desc);

        // The first row gets the blue dot and every later row gets the gray one, so the list order
        // decides which record is highlighted.
        if (postion == 0) {
            view.setBackgroundResource(R.drawable.circle_blue);
        } else {
            view.setBackgroundResource(R.drawable.circle_gray);
        }

        // Reset to GONE on every bind because holders are reused; without this, a recycled row
        // could keep a VISIBLE label from an earlier record.
        viewtype.setVisibility(View.GONE);

        if (approveRecordBean.getOption() == 1) {
            viewtype.setVisibility(View.VISIBLE);
        }

        // Checks run in priority order: type 2 always wins, then sjlx 2, then option 2, else the
        // default. For example, type 1, sjlx 3 and option 1 give "有效线索-流转上级审核".
        String result = "有效线索-已制止";
        if (approveRecordBean.getType() == 2) {
            result = "证据不足-驳回";
        } else {

            if (approveRecordBean.getSjlx() == 2) {
                result = "有效线索-已制止";
            } else {
                if (approveRecordBean.getOption() == 2) {
                    result = "无效线索-销号";
                }else{
                    result = "有效线索-流转上级审核";
                }
            }

        }
        tvResult.setText(result);

        // sjlx values with no branch, such as 1, leave the type text empty.
        String type = "";
        if (approveRecordBean.getSjlx() == 0) {
            type = "推送执法系统";
        } else if (approveRecordBean.getSjlx() == 3) {
            type = "流转乡级审核";
        } else if (approveRecordBean.getSjlx() == 4) {
            type = "流转县级审核";
        } else if (approveRecordBean.getSjlx() == 5) {
            type = "流转市级审核";
        } else if (approveRecordBean.getSjlx() == 6) {
            type = "流转省级审核";
        } else if (approveRecordBean.getSjlx() == 2) {
            type = "已制止";
        }


        tvType.setText(type);
        tvPerson.setText(approveRecordBean.getApproveUser());
        tvDesc.setText(approveRecordBean.getRemark());

    }



}
