/*
 * Lists selectable dictionary values as filter chips, shows at most four of them, and toggles a
 * value's selection when it is tapped. The dictionary level given at construction picks the
 * toggle: level 1 flips the plain selection flag, and any other level uses the tree selection
 * setter. A value named "查看更多" calls the more-clicked listener instead, if one is set. Each toggle
 * redraws only the tapped row.
 */
package com.garralin.configtasklib.config.adapter;

import android.view.View;
import android.widget.TextView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleAdapter;
import com.garralin.configtasklib.config.adapter.base.GwHolder;
import com.garralin.configtasklib.config.bean.SelectEnumDomain;

public class ConfigFilterValueAdapter extends BaseSimpleAdapter<SelectEnumDomain> {
    public static final int CONFIG_FILTER_MAX_COUNT = 4;

    private OnItemClickListener onItemClickListener;

    private int fieldDicLevel;

    interface OnItemClickListener {
        void onMoreClicked();
    }

    public ConfigFilterValueAdapter(int fieldDicLevel) {
        super();
        this.fieldDicLevel = fieldDicLevel;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_config_filter_value_layout;
    }

    @Override
    public int getItemCount() {
        // Caps the rows at four: six values show four, three values show three, and null data
        // shows none.
        return datas == null ? 0 : datas.size() > CONFIG_FILTER_MAX_COUNT ? CONFIG_FILTER_MAX_COUNT : datas.size();
    }

    @Override
    protected void bindData(GwHolder holder, final SelectEnumDomain data, final int postion) {
        TextView tvConfigFilterValue = (TextView) holder.getView(R.id.tv_config_filter_value);
        tvConfigFilterValue.setText(data.getEnumDomain().f_name);
        tvConfigFilterValue.setSelected(data.isSel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more entry is matched by its display name, so it must be among the first
                // four values to be shown and tapped at all.
                if (data.getEnumDomain().f_name.equals("查看更多")) {
                    if (onItemClickListener != null)
                        onItemClickListener.onMoreClicked();
                } else if (fieldDicLevel == 0) {
                    data.setTreeSel(!data.isSel());
                    notifyItemChanged(postion);
                } else if (fieldDicLevel == 1) {
                    data.setSel(!data.isSel());
                    notifyItemChanged(postion);
                } else {
                    data.setTreeSel(!data.isSel());
                    notifyItemChanged(postion);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
