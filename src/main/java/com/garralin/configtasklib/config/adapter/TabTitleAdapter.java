/*
 * Keeps the selection in each TabTaskInfo's isSelect flag. setDatas marks the first tab when none
 * is marked. A tap sets the flag on the tapped tab only, redraws every row, then notifies the
 * listener.
 */
package com.garralin.configtasklib.config.adapter;

import android.view.View;
import android.widget.TextView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleAdapter;
import com.garralin.configtasklib.config.adapter.base.GwHolder;
import com.garralin.configtasklib.config.bean.TabTaskInfo;

import java.util.List;

/**
 * Horizontal tab titles of the detail screen. One tab is selected (the first when new data has
 * none); tapping another selects it and reports it.
 */
public class TabTitleAdapter extends BaseSimpleAdapter<TabTaskInfo> {

    public interface OnTabClickListener {
        void onTabClick(TabTaskInfo info);
    }

    private OnTabClickListener onTabClickListener;

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    @Override
    public void setDatas(List<TabTaskInfo> datas) {
        // A null or empty list is passed through untouched; the caller's tab objects are changed
        // in place.
        if (datas != null && !datas.isEmpty()) {
            boolean anySelected = false;
            for (TabTaskInfo info : datas) {
                // E.g. three tabs, all false, leave anySelected false, so tab 0 becomes selected.
                anySelected |= info.isSelect;
            }
            if (!anySelected) {
                datas.get(0).isSelect = true;
            }
        }
        super.setDatas(datas);
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_tab_title_recycler_layout;
    }

    @Override
    protected void bindData(GwHolder holder, final TabTaskInfo data, int position) {
        TextView title = (TextView) holder.getView(R.id.tab_title_tv);
        title.setText(data.tabName);
        title.setSelected(data.isSelect);
        holder.getView(R.id.tab_title_line).setVisibility(data.isSelect ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TabTaskInfo info : datas) {
                    // Compared by identity, so tabs that look equal stay distinct; every other tab
                    // is cleared.
                    info.isSelect = info == data;
                }
                notifyDataSetChanged();
                // The listener runs after the redraw, with the tab already marked selected.
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(data);
                }
            }
        });
    }
}
