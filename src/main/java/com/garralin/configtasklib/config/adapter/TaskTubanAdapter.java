/*
 * Binds each TaskTuban into a list row. A row shows a one-based sequence number, one or two
 * display values chosen by the group field names, the formatted creation time, and two status
 * labels whose text and colors come from the tuban's status code. Taps go out through
 * OnItemClickListener: a row tap, a tap on the share area, and selection toggles, which report the
 * running count of selected tubans. The selection flag lives on each TaskTuban, so it survives
 * view recycling, and getSelectedTbs reads it back. setSelectType switches the selection icon on
 * or off for rows bound after the call.
 */
package com.garralin.configtasklib.config.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleAdapter;
import com.garralin.configtasklib.config.adapter.base.GwHolder;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskTubanAdapter extends BaseSimpleAdapter<TaskTuban> {

    /**
     * Group definitions whose f_fieldname values pick what the title lines show; only lists of
     * size one or two change those texts.
     */
    private List<TbTaskGroup> groups;


    private OnItemClickListener onItemClickListener;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Whether rows show the selection icon. It is read on every bind, so a change shows only once
     * rows are rebound.
     */
    private boolean isSeletModule;


    public TaskTubanAdapter(List<TbTaskGroup> groups) {
        this.groups = groups;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_task_tb_recycler;
    }

    @Override
    protected void bindData(GwHolder holder, final TaskTuban data, final int postion) {

        TextView tvTaskNum = (TextView) holder.getView(R.id.item_task_num_tv);
        TextView tvTaskPrjName = (TextView) holder.getView(R.id.item_task_prj_name_tv);
        TextView tvTaskPrjSecondName = (TextView) holder.getView(R.id.item_task_prj_second_name_tv);
        TextView tvTaskPrjTime = (TextView) holder.getView(R.id.item_task_prj_time_tv);
        TextView tvTaskPrjDcstate = (TextView) holder.getView(R.id.item_task_prj_dcstate_tv);
        TextView tvTaskPrjState = (TextView) holder.getView(R.id.item_task_prj_state_tv);
        ImageView ivSel = (ImageView) holder.getView(R.id.iv_sel);

        //图斑序号
        String tubannum = (postion + 1) + "";
        if (tubannum.length() == 4) {
            tvTaskNum.setTextSize(16);
        } else if (tubannum.length() == 5) {
            tvTaskNum.setTextSize(13);
        } else {
            tvTaskNum.setTextSize(22);
        }
        tvTaskNum.setText(tubannum);
        // With one group the second line is hidden. With two, each line shows the value of its
        // group's field, in list order.
        if (CollectionUtil.isNotEmpty(groups)) {
            if (groups.size() == 1) {
                tvTaskPrjName.setText(String.valueOf(data.getShowValue(groups.get(0).f_fieldname)));
                tvTaskPrjSecondName.setVisibility(View.GONE);
            } else if (groups.size() == 2) {
                tvTaskPrjName.setText(String.valueOf(data.getShowValue(groups.get(0).f_fieldname)));
                tvTaskPrjSecondName.setVisibility(View.VISIBLE);
                tvTaskPrjSecondName.setText(String.valueOf(data.getShowValue(groups.get(1).f_fieldname)));
            }
        }
        //日期
        long date = StringUtil.getLong(data.getCreateTime(), 0L);
        if (date == 0) {
            tvTaskPrjTime.setText("");
        } else {
            tvTaskPrjTime.setText(sdf.format(new Date(date)));
        }

        // Listeners are set on every bind so each one captures the current row's data, not the
        // tuban from the view's previous use.
        holder.getView(R.id.ly_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShare(data);
                }
            }
        });

        // Each listed status code sets both labels and their colors; any other code, including 0,
        // falls to the last branch. Both labels are rewritten in every branch so recycled rows
        // keep no stale text or color.
        if (data.getStatus() == 3) {
            tvTaskPrjDcstate.setTextColor(0xff2aa300);
            tvTaskPrjDcstate.setText("已调查");
            tvTaskPrjState.setText("未提交");
            tvTaskPrjState.setTextColor(0xffff5858);
        } else if (data.getStatus() == 4) {
            tvTaskPrjDcstate.setTextColor(0xff2aa300);
            tvTaskPrjDcstate.setText("已调查");

            tvTaskPrjState.setText("已提交");
            tvTaskPrjState.setTextColor(0xff2aa300);
        } else if (data.getStatus() == 5) {
            tvTaskPrjDcstate.setText("补充调查");
            tvTaskPrjDcstate.setTextColor(0xff4287ff);
            tvTaskPrjState.setText("未提交");
            tvTaskPrjState.setTextColor(0xffff5858);
        } else if (data.getStatus() == 6) {
            tvTaskPrjDcstate.setText("未完成");
            tvTaskPrjDcstate.setTextColor(0xffff5858);
            tvTaskPrjState.setText("未提交");
            tvTaskPrjState.setTextColor(0xffff5858);
        } else if (data.getStatus() == 7) {
            tvTaskPrjDcstate.setText("证据不足");
            tvTaskPrjDcstate.setTextColor(0xffff5858);
            tvTaskPrjState.setText("驳回");
            tvTaskPrjState.setTextColor(0xffff5858);
        } else if (data.getStatus() == 8) {
            tvTaskPrjDcstate.setText("已调查");
            tvTaskPrjDcstate.setTextColor(0xff2aa300);

            tvTaskPrjState.setText("已提报");
            tvTaskPrjState.setTextColor(0xff990a5d);
        } else {
            tvTaskPrjDcstate.setText("未调查");
            tvTaskPrjDcstate.setTextColor(0xffff5858);
            tvTaskPrjState.setText("未提交");
            tvTaskPrjState.setTextColor(0xffff5858);
        }


        ////////////////// 选择模式/////////////////////////
        if (isSeletModule) {
            ivSel.setVisibility(View.VISIBLE);
        } else {
            ivSel.setVisibility(View.GONE);
        }
        // The icon's state is restored from the tuban on each bind, since a recycled view still
        // holds the state of the row it showed before.
        ivSel.setSelected(data.isSelected);
        ivSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view state is flipped first and then copied to the tuban. The whole list is
                // then counted, so the listener gets the total across all rows, not only the
                // visible ones.
                v.setSelected(!v.isSelected());
                data.isSelected = v.isSelected();
                int selectNum = 0;
                for (TaskTuban tuban : getData()) {
                    if (tuban.isSelected) {
                        selectNum = selectNum + 1;
                    }
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectedNum(selectNum);
                }
            }
        });
        //////////选择ModuleEnd///////////////////////
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data);
                }
            }
        });


    }


    /**
     * Only sets the flag; the caller has to refresh the list for existing rows to show or hide the
     * icon.
     */
    public void setSelectType(boolean isSelect) {
        this.isSeletModule = isSelect;
    }

    /**
     * Returns a new list of flagged tubans in list order; it is empty when none are selected.
     */
    public List<TaskTuban> getSelectedTbs() {
        List<TaskTuban> selTbs = new ArrayList<>();
        for (TaskTuban tb : this.getData()) {
            if (tb.isSelected)
                selTbs.add(tb);
        }
        return selTbs;
    }


    /**
     * Callbacks from row binding. Every call site checks for null, so setting a listener is
     * optional.
     */
    public interface OnItemClickListener {
        void onItemClick(TaskTuban tuban);

        void onShare(TaskTuban data);

        void onSelectedNum(int checkedNum);
    }

}
