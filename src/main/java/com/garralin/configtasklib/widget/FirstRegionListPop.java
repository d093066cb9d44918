/*
 * A full-screen, focusable popup that lists regions for picking one and offers a button to apply
 * for a work area. Choosing a region marks it chosen and clears all the others in the same list,
 * dismisses the popup, then notifies the listener. The apply button dismisses and notifies too. An
 * empty or null list shows the empty view.
 */
package com.garralin.configtasklib.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleAdapter;
import com.garralin.configtasklib.config.adapter.base.GwHolder;
import com.garralin.configtasklib.config.bean.RegionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen popup listing the first-level regions (work areas) to choose one from, with a button
 * to apply for a work area. Choosing marks the region and closes the popup.
 */
public class FirstRegionListPop extends PopupWindow {

    /**
     * Callbacks run after the popup is dismissed.
     */
    public interface OnClickListener {
        void onItemSelect(RegionEntity regionEntity);

        void onRegClick();
    }

    /**
     * It can be set at any time before a click, and with no listener set the clicks only close the
     * popup.
     */
    private OnClickListener onClickListener;

    public FirstRegionListPop(Activity activity, final List<RegionEntity> regionList) {
        super(LayoutInflater.from(activity).inflate(R.layout.popwindow_first_region_list_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = getContentView();
        // The caller's list is used as it is, so chosen flags set here change the caller's
        // entities. Null becomes an empty list.
        final List<RegionEntity> list = regionList == null ? new ArrayList<RegionEntity>() : regionList;

        view.findViewById(R.id.pop_region_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.pop_region_reg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onRegClick();
                }
            }
        });
        // The empty view is decided once, when the popup is built.
        view.findViewById(R.id.pop_region_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);

        RecyclerView recycler = view.findViewById(R.id.pop_region_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        BaseSimpleAdapter<RegionEntity> adapter = new BaseSimpleAdapter<RegionEntity>() {
            @Override
            protected int getLayout(int viewType) {
                return R.layout.item_region_area;
            }

            @Override
            protected void bindData(GwHolder holder, final RegionEntity data, int position) {
                ((TextView) holder.getView(R.id.item_region_name)).setText(data.getName());
                ((ImageView) holder.getView(R.id.item_region_mark)).setSelected(data.isChosen());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (RegionEntity entity : list) {
                            // The match is by identity. Only the clicked entity becomes chosen and
                            // every other entity in the list is cleared.
                            entity.setChosen(entity == data);
                        }
                        // The popup closes before the callback, so a listener that opens another
                        // window doesn't stack it on top of this one.
                        dismiss();
                        if (onClickListener != null) {
                            onClickListener.onItemSelect(data);
                        }
                    }
                });
            }
        };
        adapter.setDatas(list);
        recycler.setAdapter(adapter);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
