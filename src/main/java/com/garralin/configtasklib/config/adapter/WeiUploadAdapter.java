/*
 * Shows tubans in an expandable list: each UploadBean is a group with a business-name header, and
 * its tubans are the child rows. Selection lives in each tuban's isSelected flag. A group's check
 * icon is derived from its children at bind time, and tapping it selects or clears all of them.
 * Every change calls notifyDataSetChanged so group and child icons are rebound together, then
 * reports the affected group's selected tubans to onSelectListener. Child names are looked up
 * through the TbTaskGroup field names given to the constructor, falling back to the fid when no
 * groups were given.
 */
package com.garralin.configtasklib.config.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.bean.UploadBean;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;
import com.garralin.configtasklib.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class WeiUploadAdapter extends BaseExpandableListAdapter {

    /**
     * Ordered field-name definitions; earlier entries win when naming a child row.
     */
    private List<TbTaskGroup> groups;

    public WeiUploadAdapter(List<TbTaskGroup> groups) {
        this.groups = groups;
    }


    List<UploadBean> beans;

    /**
     * Replaces the list reference and redraws; a null or empty list gives zero groups.
     */
    public void setData(List<UploadBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    private onSelectListener onSelectListener;

    public void setOnSelectListener(onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface onSelectListener {
        /**
         * Receives the selected tubans of the one group just changed, and their count, never a
         * total across groups.
         */
        void onSelected(List<TaskTuban> tbs, int selectedCount);
    }

    @Override
    public int getGroupCount() {
        return CollectionUtil.isEmpty(beans) ? 0 : beans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return CollectionUtil.isEmpty(beans.get(groupPosition).getTbs()) ? 0 : beans.get(groupPosition).getTbs().size();

    }

    @Override
    public UploadBean getGroup(int groupPosition) {
        return beans.get(groupPosition);
    }

    @Override
    public TaskTuban getChild(int groupPosition, int childPosition) {
        return beans.get(groupPosition).getTbs().get(childPosition);
    }


    /**
     * Ids are plain positions and hasStableIds is false, so ids are not expected to follow an item
     * after the data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Views are reused through the holder kept in the tag, so every field below is reset on
        // each bind.
        GroupViewHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_wei_group_layout, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.groupIv.setImageResource(R.drawable.daily_task_icon_s);
        if (isExpanded) {
            holder.openCloseTv.setText("收起");
            holder.arrorIv.setImageResource(R.drawable.arror_up);
        } else {
            holder.openCloseTv.setText("展开");
            holder.arrorIv.setImageResource(R.drawable.arror_down);
        }
        // The group counts as selected only if no child is unselected, so an empty child list also
        // counts as selected.
        boolean isSelect = true;
        //判断该组图斑是否全部选中
        for (TaskTuban tb : beans.get(groupPosition).getTbs()) {
            if (!tb.isSelected) {
                isSelect = false;
                break;
            }
        }
        holder.selectGroupIv.setSelected(isSelect);
        holder.itemGroupName.setText(beans.get(groupPosition).getBizName());
        // Captured at bind time. Because each click calls notifyDataSetChanged, the group is
        // rebound and this value is recomputed before the next click.
        final boolean finalIsSelect = isSelect;
        holder.selectGroupIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CollectionUtil.isEmpty(beans.get(groupPosition).getTbs())) return;
                // A tap inverts the captured group state. With 2 of 3 children selected the group
                // was unselected, so all 3 become selected; with all 3 selected, all 3 are
                // cleared.
                for (TaskTuban tb : beans.get(groupPosition).getTbs()) {
                    tb.isSelected = !finalIsSelect;
                }
                notifyDataSetChanged();
                if (onSelectListener != null) {
                    // Passes the group's selected children, as a child click does: all of them
                    // after selecting, none after clearing.
                    List<TaskTuban> selected = finalIsSelect ? new ArrayList<TaskTuban>() : beans.get(groupPosition).getTbs();
                    onSelectListener.onSelected(selected, selected.size());
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_config_task_auto_upload, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The tuban is fetched from the data here, not from the holder, since a recycled view may
        // have shown a different child.
        final TaskTuban tb = beans.get(groupPosition).getTbs().get(childPosition);
        holder.itemUploadTaskSelIv.setSelected(tb.isSelected);

        //设置显示的名称
        String taskName = "";
        // With groups set, the name comes from the first group field found on the tuban. If no
        // field matches, the name is left empty. Without groups, the fid is shown.
        if (groups != null && groups.size() > 0) {
            // Clears text left over from the view's previous use before the search, so a failed
            // match shows nothing.
            holder.itemUploadTaskName.setText(taskName);
            boolean isFind = false;
            for (int i = 0; i < groups.size(); i++) {
                TbTaskGroup group = groups.get(i);
                // The inner break only leaves this loop; isFind is what stops the outer loop over
                // groups.
                for (TaskFields field : tb.tbFields) {
                    if (group.f_fieldname.equals(field.f_fieldname)) {
                        taskName = field.getShowValueWithUnit();
                        isFind = true;
                        break;
                    }
                }
                if (isFind) {
                    holder.itemUploadTaskName.setText(taskName);
                    break;
                }
            }

        } else {
            taskName = tb.getFid();
            holder.itemUploadTaskName.setText(taskName);
        }


        holder.itemUploadTaskSelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only this child, then rescans this group alone to build the list passed
                // to the listener; selections in other groups are not included.
                tb.isSelected = !tb.isSelected;
                notifyDataSetChanged();

                if (onSelectListener != null) {
                    List<TaskTuban> temp = new ArrayList<>();
                    for (int i = 0; i < beans.get(groupPosition).getTbs().size(); i++) {
                        TaskTuban tuban = beans.get(groupPosition).getTbs().get(i);
                        if (tuban.isSelected) {
                            temp.add(tuban);
                        }
                    }

                    onSelectListener.onSelected(temp, temp.size());
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's views on the convertView tag. The arrow is hidden once here, so the
     * arrow images set in getGroupView stay out of sight.
     */
    private class GroupViewHolder {
        View itemView;
        private ImageView groupIv, arrorIv, selectGroupIv;
        private TextView itemGroupName, openCloseTv;

        public GroupViewHolder(View itemView) {
            this.itemView = itemView;
            groupIv = itemView.findViewById(R.id.group_iv);
            itemGroupName = itemView.findViewById(R.id.item_group_name);
            arrorIv = itemView.findViewById(R.id.arror_iv);
            openCloseTv = itemView.findViewById(R.id.open_close_tv);
            selectGroupIv = itemView.findViewById(R.id.select_group_iv);
            arrorIv.setVisibility(View.GONE);
        }
    }

    private class ChildViewHolder {
        View itemView;
        private ImageView itemUploadTaskSelIv, cloudMyIv, cloudOrganIv;
        private TextView itemUploadTaskName, itemUploadTaskMj, itemUploadTaskTime;

        public ChildViewHolder(View itemView) {
            this.itemView = itemView;
            itemUploadTaskSelIv = itemView.findViewById(R.id.item_upload_task_sel_iv);
            itemUploadTaskName = itemView.findViewById(R.id.item_upload_task_name);
            itemUploadTaskMj = itemView.findViewById(R.id.item_upload_task_mj);
            itemUploadTaskTime = itemView.findViewById(R.id.item_upload_task_time);
            cloudMyIv = itemView.findViewById(R.id.cloud_my_iv);
            cloudOrganIv = itemView.findViewById(R.id.cloud_organ_iv);
        }
    }
}
