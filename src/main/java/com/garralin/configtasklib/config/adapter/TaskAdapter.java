/*
 * Binds each LowerTaskNote to one row of item_task_biz_layout through the BaseSimpleAdapter
 * template. The base class inflates the row and attaches clicks, and bindData fills the views. The
 * title falls back to bizId when taskName is empty. Each count passes through count, so an unset
 * value reads as 0. The remark view is shown only when there is text.
 */
package com.garralin.configtasklib.config.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleAdapter;
import com.garralin.configtasklib.config.adapter.base.GwHolder;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;

/**
 * Task list row: name, tuban counts (all / mine / submitted) and the remark tag.
 */
public class TaskAdapter extends BaseSimpleAdapter<LowerTaskNote> {

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_task_biz_layout;
    }

    @Override
    protected void bindData(GwHolder holder, LowerTaskNote data, int position) {
        ((TextView) holder.getView(R.id.item_task_biz_name)).setText(TextUtils.isEmpty(data.taskName) ? data.bizId : data.taskName);
        ((TextView) holder.getView(R.id.item_task_biz_total)).setText("图斑总数：" + count(data.totalTuban));
        ((TextView) holder.getView(R.id.item_task_biz_mine)).setText("我的：" + count(data.myTuban));
        ((TextView) holder.getView(R.id.item_task_biz_uploaded)).setText("已提交：" + count(data.uploadedTbs));
        TextView remark = (TextView) holder.getView(R.id.item_task_biz_remark);
        // Both branches set visibility because holders are recycled. Without that, a row without a
        // remark would keep the view state of whichever row used the holder before.
        if (TextUtils.isEmpty(data.remark)) {
            remark.setVisibility(View.GONE);
        } else {
            remark.setVisibility(View.VISIBLE);
            remark.setText(data.remark);
        }
    }

    /** Unset counts (negative sentinels) show as 0. */
    private static int count(int value) {
        // For example, count(-3) gives 0 and count(7) gives 7.
        return Math.max(value, 0);
    }
}
