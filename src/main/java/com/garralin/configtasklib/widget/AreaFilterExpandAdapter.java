/*
 * Feeds an expandable list with a two-level region tree. Each RegionEntity in the list is a group,
 * and the entries of its getRegionEntityList are that group's children. Group and child rows show
 * the chosen flag through an icon's selected state and the name through String.valueOf. Taps on a
 * group row are only forwarded to the GroupClickLisListener: the choose area reports
 * onGroupChosen, and the name and arrow report onGroupExpand. The adapter itself never changes
 * chosen state or expands a group. Row views are reused through holders stored in each view's tag.
 */
package com.garralin.configtasklib.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.bean.RegionEntity;

import java.util.List;

public class AreaFilterExpandAdapter extends BaseExpandableListAdapter {
    /**
     * The list is kept by reference. A null list yields zero groups, whereas the child methods
     * read each group's list directly.
     */
    private List<RegionEntity> regionFilterList;
    private GroupClickLisListener groupClickLisListener;

    public AreaFilterExpandAdapter(List<RegionEntity> regionFilterList) {
        this.regionFilterList = regionFilterList;
    }

    public void setGroupClickLisListener(GroupClickLisListener groupClickLisListener) {
        this.groupClickLisListener = groupClickLisListener;
    }


    @Override
    public int getGroupCount() {
        return regionFilterList != null ? regionFilterList.size() : 0;
    }

    @Override
    public int getChildrenCount(int i) {
        // A null child list counts as zero children, so the widget requests no children for that
        // group.
        return regionFilterList.get(i).getRegionEntityList() != null ? regionFilterList.get(i).getRegionEntityList().size():0;
    }

    @Override
    public Object getGroup(int i) {
        return regionFilterList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return regionFilterList.get(i).getRegionEntityList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids come from hashCode. Because hasStableIds returns false, the widget does not rely on
        // them staying the same across data changes.
        return regionFilterList.get(i).hashCode();
    }

    @Override
    public long getChildId(int i, int i1) {
        return regionFilterList.get(i).getRegionEntityList().get(i1).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int i, boolean isExpaned, View view, ViewGroup group) {
        GroupHolder groupHolder;
        // A reused view carries the GroupHolder that the else branch stored in its tag, so its
        // lookups are skipped.
        if (view != null) {
            groupHolder = (GroupHolder) view.getTag();
        } else {
            view = View.inflate(group.getContext(), R.layout.item_multi_area_sys, null);
            groupHolder = new GroupHolder();
            groupHolder.viewChose =  view.findViewById(R.id.view_chose);
            groupHolder.ivParentChosen = (ImageView) view.findViewById(R.id.iv_parent_chosen);
            groupHolder.tvParentName = (TextView) view.findViewById(R.id.tv_parent_name);
            groupHolder.ivParentLevel = (ImageView) view.findViewById(R.id.iv_parent_level);
            view.setTag(groupHolder);
        }
        // The chosen flag drives the icon's drawable state through setSelected.
        groupHolder.ivParentChosen.setSelected(regionFilterList.get(i).isChosen());
        groupHolder.tvParentName.setText(String.valueOf(regionFilterList.get(i).getName()));
        // The arrow points down while the group is expanded and up while it is collapsed.
        if(isExpaned) {
            groupHolder.ivParentLevel.setImageResource(R.drawable.arror_down);
        } else {
            groupHolder.ivParentLevel.setImageResource(R.drawable.arror_up);
        }


        // Listeners are set again on every bind so that the captured position i matches the group
        // this reused view now shows.
        groupHolder.viewChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupClickLisListener != null) {
                    groupClickLisListener.onGroupChosen(i);
                }
            }
        });


        // Both the name and the arrow report an expand request. Only viewChose reports a choice.
        groupHolder.tvParentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupClickLisListener != null) {
                    groupClickLisListener.onGroupExpand(i);
                }
            }
        });

        groupHolder.ivParentLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupClickLisListener != null) {
                    groupClickLisListener.onGroupExpand(i);
                }
            }
        });
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup group) {
        // Uses the same reuse scheme as groups, with a ChildHolder in the tag.
        ChildHolder viewHolder;
        if (view != null ) {
            viewHolder = (ChildHolder) view.getTag();
        } else {
            view = View.inflate(group.getContext(), R.layout.item_area_sys, null);
            viewHolder = new ChildHolder();
            viewHolder.ivChosenMark = (ImageView) view.findViewById(R.id.iv_chosen_mark);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_region_name);
            view.setTag(viewHolder);
        }
        viewHolder.ivChosenMark.setSelected(regionFilterList.get(i).getRegionEntityList().get(i1).isChosen());
        viewHolder.tvName.setText(String.valueOf(regionFilterList.get(i).getRegionEntityList().get(i1).getName()));
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets the widget deliver child click events.
        return true;
    }


     /**
      * Both callbacks receive the group's index in regionFilterList.
      */
     public interface GroupClickLisListener {
        void onGroupExpand(int groupPosition);
        void onGroupChosen(int groupPosition);
    }


    static class GroupHolder {
        ImageView ivParentChosen;
        TextView tvParentName;
        ImageView ivParentLevel;
        View viewChose;
    }

    static class ChildHolder {
        ImageView ivChosenMark;
        TextView tvName;
    }
}
