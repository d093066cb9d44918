/*
 * Shows a full-screen, focusable region picker and lets the user edit a private deep copy of the
 * given two-level region list. The constructor copies the list with copyList, hands the copy to
 * the adapter, and wires each button and click handler to change that same copy and then refresh
 * the adapter. Group ticks go through the adapter's GroupClickLisListener, while child ticks go
 * through the ExpandableListView's own child-click listener. Nothing leaves the popup until
 * confirm passes the edited copy to the listener set by setOnClickListener, and the caller's list
 * is never touched.
 */
package com.garralin.configtasklib.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.bean.RegionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen popup to tick regions of two levels (AreaFilterExpandAdapter). It works on a copy,
 * so closing without "确定" changes nothing; "确定" hands the ticked copy to onConfirmClick.
 * Ticking a parent ticks all its children; a parent counts as ticked when all its children are.
 */
public class SecondRegionListPop extends PopupWindow {

    /**
     * Both callbacks run after the popup has already been dismissed, and onConfirmClick receives
     * the popup's own working list, not the list given to the constructor.
     */
    public interface OnClickListener {
        void onRegClick();

        void onConfirmClick(List<RegionEntity> selectedRegionList);
    }

    private OnClickListener onClickListener;
    /**
     * The deep copy that every handler edits, and the same instance the adapter renders and
     * confirm hands out.
     */
    private final List<RegionEntity> regions;
    private final AreaFilterExpandAdapter adapter;

    public SecondRegionListPop(Activity activity, List<RegionEntity> regionList) {
        // Inflated with no parent, since the PopupWindow owns the view; the last argument makes
        // the popup focusable, so it takes key events and the back key dismisses it.
        super(LayoutInflater.from(activity).inflate(R.layout.config_task_filter_area_sys_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The copy must exist before the adapter is built, because the adapter is handed this
        // list.
        regions = copyList(regionList);
        View view = getContentView();
        final ExpandableListView listView = view.findViewById(R.id.area_sys_list);
        adapter = new AreaFilterExpandAdapter(regions);
        adapter.setGroupClickLisListener(new AreaFilterExpandAdapter.GroupClickLisListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Expansion is toggled here by hand, because group clicks arrive through the
                // adapter's callback rather than the list's default group handling.
                if (listView.isGroupExpanded(groupPosition)) {
                    listView.collapseGroup(groupPosition);
                } else {
                    listView.expandGroup(groupPosition);
                }
            }

            @Override
            public void onGroupChosen(int groupPosition) {
                RegionEntity group = regions.get(groupPosition);
                // Flips the parent and forces every child to the same value. For example, a parent
                // with 3 children, 2 of them ticked, is unticked, so one tap ticks all 3. A parent
                // with a null child list just flips itself.
                boolean chosen = !group.isChosen();
                group.setChosen(chosen);
                if (group.getRegionEntityList() != null) {
                    for (RegionEntity child : group.getRegionEntityList()) {
                        child.setChosen(chosen);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                RegionEntity group = regions.get(groupPosition);
                RegionEntity child = group.getRegionEntityList().get(childPosition);
                child.setChosen(!child.isChosen());
                // Recomputes the parent from its children after the flip: ticking the last
                // unticked child of 3 ticks the parent, and unticking any one unticks it.
                boolean all = true;
                for (RegionEntity entity : group.getRegionEntityList()) {
                    all &= entity.isChosen();
                }
                group.setChosen(all);
                adapter.notifyDataSetChanged();
                // Returning true marks the click as handled, so the list does no default
                // child-click handling.
                return true;
            }
        });
        // Evaluated once only; the copied list never changes size afterwards, so the empty view
        // stays correct.
        view.findViewById(R.id.area_sys_empty).setVisibility(regions.isEmpty() ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.area_sys_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.area_sys_reg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onRegClick();
                }
            }
        });
        view.findViewById(R.id.area_sys_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重置为全部选中（不筛选）
                for (RegionEntity group : regions) {
                    // Parents and children are both set so that the parent-all-children rule still
                    // holds after a reset.
                    group.setChosen(true);
                    if (group.getRegionEntityList() != null) {
                        for (RegionEntity child : group.getRegionEntityList()) {
                            child.setChosen(true);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.area_sys_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands out the edited copy. Closing through the back button or the back key skips
                // this, so edits are dropped.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onConfirmClick(regions);
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Recursive deep copy of the listed fields, so toggling a copy never changes the source
     * entities. A null source gives an empty list, but a null child list stays null because the
     * caller checks before recursing.
     */
    private static List<RegionEntity> copyList(List<RegionEntity> src) {
        List<RegionEntity> list = new ArrayList<>();
        if (src == null) {
            return list;
        }
        for (RegionEntity entity : src) {
            RegionEntity copy = new RegionEntity();
            copy.setId(entity.getId());
            copy.setCode(entity.getCode());
            copy.setName(entity.getName());
            copy.setPcode(entity.getPcode());
            copy.setLevel(entity.getLevel());
            copy.setChosen(entity.isChosen());
            copy.setOpen(entity.isOpen());
            copy.setXmin(entity.getXmin());
            copy.setXmax(entity.getXmax());
            copy.setYmin(entity.getYmin());
            copy.setYmax(entity.getYmax());
            copy.setLon(entity.getLon());
            copy.setLat(entity.getLat());
            copy.setRegionEntityList(entity.getRegionEntityList() == null ? null : copyList(entity.getRegionEntityList()));
            list.add(copy);
        }
        return list;
    }
}
