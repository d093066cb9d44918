/*
 * Binds one external-system processing record per list row, using fallbacks for missing text and
 * hiding the result line when there is none.
 */
package com.garralin.configtask.patrol.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.bean.ApproveResultBean;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;

/**
 * 外部系统处理记录：系统名、状态、推送时间与处理结果。
 */
public class ApproveResultAdapter extends BaseSimpleAdapter<ApproveResultBean> {

    @Override
    protected int getLayout(int viewType) {
        return R.layout.ct_item_approve_result;
    }

    @Override
    protected void bindData(GwHolder holder, ApproveResultBean data, int position) {
        TextView tvSystem = (TextView) holder.getView(R.id.ct_tv_result_system);
        TextView tvStatus = (TextView) holder.getView(R.id.ct_tv_result_status);
        TextView tvTime = (TextView) holder.getView(R.id.ct_tv_result_time);
        TextView tvContent = (TextView) holder.getView(R.id.ct_tv_result_content);

        // An empty or null system name shows the generic label "外部系统" rather than a blank title.
        tvSystem.setText(TextUtils.isEmpty(data.getSystemName()) ? "外部系统" : data.getSystemName());
        tvStatus.setText(emptyIfNull(data.getStatus()));
        // A null push time still shows the "推送时间：" prefix, followed by nothing.
        tvTime.setText("推送时间：" + emptyIfNull(data.getPushTime()));
        // 行会复用，两种情况都要设置可见性
        if (TextUtils.isEmpty(data.getResult())) {
            // Recycled rows keep their previous visibility, so the empty case must hide the view
            // explicitly.
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText("处理结果：" + data.getResult());
            tvContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps TextView from receiving null for the status and time fields.
     */
    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }
}
