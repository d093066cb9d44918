/*
 * Binds each ConfigFilterGroup into a row that holds a nested 4-column grid. Enumerated groups get
 * a new ConfigFilterValueAdapter over the group's domains, built with the field's dictionary
 * level. Other groups get a BeanAdapter over their fixed options. Both "more" paths, the header
 * link and the value adapter's own callback, report the group's position to the single
 * OnItemClickListener. Selection state lives in the group objects, so a rebound row shows whatever
 * was last toggled.
 */
package com.garralin.configtasklib.config.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleAdapter;
import com.garralin.configtasklib.config.adapter.base.GwHolder;
import com.garralin.configtasklib.config.bean.ConfigFilterGroup;

/**
 * Filter panel: one row per filter group with its values in a 4-column grid. Enumerated groups
 * show their domains (ConfigFilterValueAdapter, at most 4, "更多" opens all of them); fixed groups
 * (调查状态, 提交状态, 是否打回) show their options, each toggled on tap. Selections are written into
 * the groups.
 */
public class ConfigFilterAdapter extends BaseSimpleAdapter<ConfigFilterGroup> {
    private static final int COLUMNS = 4;

    public interface OnItemClickListener {
        void onMoreClicked(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_config_filter_layout;
    }

    @Override
    protected void bindData(GwHolder holder, ConfigFilterGroup data, final int position) {
        ((TextView) holder.getView(R.id.config_filter_group_name)).setText(data.groupName);
        TextView more = (TextView) holder.getView(R.id.config_filter_more);
        RecyclerView values = (RecyclerView) holder.getView(R.id.config_filter_values);
        // Rows are recycled, so the grid layout manager is created once per view and kept when the
        // view is rebound.
        if (values.getLayoutManager() == null) {
            values.setLayoutManager(new GridLayoutManager(values.getContext(), COLUMNS));
        }
        // The inner grid does not scroll by itself; scrolling is left to the outer list.
        values.setNestedScrollingEnabled(false);

        if (data.type == ConfigFilterGroup.FilterType.ENUM) {
            // Without a taskField the dictionary level defaults to 1.
            ConfigFilterValueAdapter valueAdapter = new ConfigFilterValueAdapter(data.taskField == null ? 1 : data.taskField.f_diclevel);
            valueAdapter.setOnItemClickListener(new ConfigFilterValueAdapter.OnItemClickListener() {
                @Override
                public void onMoreClicked() {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMoreClicked(position);
                    }
                }
            });
            // A new value adapter is made on every bind, so value state must live in data.domains
            // rather than in the adapter.
            valueAdapter.setDatas(data.domains);
            values.setAdapter(valueAdapter);
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMoreClicked(position);
                    }
                }
            });
        } else {
            BeanAdapter beanAdapter = new BeanAdapter();
            beanAdapter.setDatas(data.beans);
            values.setAdapter(beanAdapter);
            more.setVisibility(View.GONE);
            // Fixed groups hide the link and clear its listener, so a recycled row from an
            // enumerated group cannot still fire onMoreClicked.
            more.setOnClickListener(null);
        }
    }

    /** Fixed options of a group; each tap toggles one. */
    private static class BeanAdapter extends BaseSimpleAdapter<ConfigFilterGroup.Bean> {

        @Override
        protected int getLayout(int viewType) {
            return R.layout.item_config_filter_value_layout;
        }

        @Override
        protected void bindData(GwHolder holder, final ConfigFilterGroup.Bean data, final int position) {
            TextView tv = (TextView) holder.getView(R.id.tv_config_filter_value);
            tv.setText(data.name);
            tv.setSelected(data.select);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap writes straight into the group's Bean, which is where the selection
                    // is read back; several options of one group can be on at once.
                    data.select = !data.select;
                    notifyItemChanged(position);
                }
            });
        }
    }
}
