/*
 * Lists uploaded tubans in a flat list under one header row that shows the business name. The
 * header takes position 0, with view type 0 and the group layout, and each tuban sits one position
 * later. As a result, adapter positions and indexes in the base class's datas list differ by one.
 * Item names come from the configured field when it has a value, else the fid, and the selection
 * icon is hidden.
 */
package com.garralin.configtasklib.config.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleAdapter;
import com.garralin.configtasklib.config.adapter.base.GwHolder;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.configtasklib.util.CollectionUtil;

public class YiUploadAdapter extends BaseSimpleAdapter<TaskTuban> {
    private String bizName;
    private String configFieldName;

    public YiUploadAdapter(String bizName, String configFieldName) {
        this.bizName = bizName;
        this.configFieldName = configFieldName;
    }

    /**
     * View type 0 is the header; any other type gets the tuban row layout.
     */
    @Override
    protected int getLayout(int viewType) {
        return viewType == 0 ? R.layout.upload_wei_group_layout : R.layout.item_config_task_auto_upload;
    }

    @Override
    protected void bindData(GwHolder holder, final TaskTuban data, final int postion) {
        // The header hides its expand text and select icon, so it acts only as a title.
        if (postion == 0) {
            ImageView imageView = (ImageView) holder.getView(R.id.group_iv);
            TextView itemGroupNameTv = (TextView) holder.getView(R.id.item_group_name);
            imageView.setImageResource(R.drawable.daily_task_icon_s);
            itemGroupNameTv.setText(bizName);
            holder.getView(R.id.open_close_tv).setVisibility(View.GONE);
            holder.getView(R.id.select_group_iv).setVisibility(View.GONE);
        } else {

            ImageView selImageView = (ImageView) holder.getView(R.id.item_upload_task_sel_iv);
            TextView nameTextView = (TextView) holder.getView(R.id.item_upload_task_name);
            TextView mjTv = (TextView) holder.getView(R.id.item_upload_task_mj);
            TextView indifyTimeTv = (TextView) holder.getView(R.id.item_upload_task_time);

            String taskName = "";
            // Takes the first field whose name equals configFieldName. A null or empty name, or an
            // empty field list, skips the search.
            if (CollectionUtil.isNotEmpty(data.tbFields) && !TextUtils.isEmpty(configFieldName)) {
                for (TaskFields field : data.tbFields) {
                    if (configFieldName.equals(field.f_fieldname)) {
                        taskName = field.getShowValueWithUnit();
                        break;
                    }
                }
            }

            // A blank display value, or no match, falls back to the fid.
            if (TextUtils.isEmpty(taskName)) {
                nameTextView.setText(data.getFid());
            } else {
                nameTextView.setText(taskName);
            }
            selImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(GwHolder aguetViewHolder, int position) {
        // Position 0 binds a fresh placeholder tuban that the header branch does not read;
        // position 3 binds datas.get(2).
        if (position == 0) {
            bindData(aguetViewHolder, new TaskTuban(), position);
        } else {
            bindData(aguetViewHolder, datas.get(position - 1), position);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows at all, not even the header; three tubans give four
        // rows.
        return CollectionUtil.isEmpty(datas) ? 0 : datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else return 1;
    }
}
