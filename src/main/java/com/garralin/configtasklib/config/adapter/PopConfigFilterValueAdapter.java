/*
 * Flattens a tree of SelectEnumDomain nodes into three parallel lists (node, depth, parent) that
 * drive the RecyclerView, so adapter positions index these lists rather than datas. rebuild walks
 * the roots depth-first and descends only into expanded nodes, and only when the level is not 1.
 * Expanding, collapsing or calling setDatas rebuilds the lists and redraws every row. In tree mode
 * a tap sets the node's state, then walks up through the recorded parents so that each one is
 * updated from its children.
 */
package com.garralin.configtasklib.config.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleAdapter;
import com.garralin.configtasklib.config.adapter.base.GwHolder;
import com.garralin.configtasklib.config.bean.SelectEnumDomain;
import com.garralin.configtasklib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All values of one enumerated filter group, in a list. Level-1 dictionaries are flat (a tap
 * toggles one value); other levels are trees: expanded nodes show their children indented, a tap
 * selects or clears the node with its whole subtree, and parents follow their children.
 */
public class PopConfigFilterValueAdapter extends BaseSimpleAdapter<SelectEnumDomain> {
    private final int fieldDicLevel;
    /** visible rows: node and its depth */
    private final List<SelectEnumDomain> rows = new ArrayList<>();
    private final List<Integer> depths = new ArrayList<>();
    /**
     * Entry i is the parent of rows[i], or null for a root; the upward walk after a tap follows
     * these links.
     */
    private final List<SelectEnumDomain> parents = new ArrayList<>();

    public PopConfigFilterValueAdapter(int fieldDicLevel) {
        this.fieldDicLevel = fieldDicLevel;
    }

    @Override
    public void setDatas(List<SelectEnumDomain> datas) {
        // A null list becomes empty, so rebuild and getItemCount need no null checks.
        this.datas = datas == null ? new ArrayList<SelectEnumDomain>() : datas;
        rebuild();
        notifyDataSetChanged();
    }

    private void rebuild() {
        rows.clear();
        depths.clear();
        parents.clear();
        addRows(datas, 0, null);
    }

    private void addRows(List<SelectEnumDomain> nodes, int depth, SelectEnumDomain parent) {
        if (nodes == null) {
            return;
        }
        for (SelectEnumDomain node : nodes) {
            // Depth-first preorder: a node comes before its visible children, e.g. expanded A with
            // children B and C gives rows A, B, C at depths 0, 1, 1.
            rows.add(node);
            depths.add(depth);
            parents.add(parent);
            if (isTree() && node.isExpand()) {
                addRows(node.getChildEnumDomains(), depth + 1, node);
            }
        }
    }

    private boolean isTree() {
        return fieldDicLevel != 1;
    }

    @Override
    public int getItemCount() {
        // Counts visible rows, so children of collapsed nodes are left out.
        return rows.size();
    }

    @Override
    public void onBindViewHolder(GwHolder holder, int position) {
        bindData(holder, rows.get(position), position);
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_pop_config_filter_layout;
    }

    @Override
    protected void bindData(GwHolder holder, final SelectEnumDomain data, final int position) {
        TextView name = (TextView) holder.getView(R.id.pop_filter_value_name);
        name.setText(data.getEnumDomain() == null ? "" : data.getEnumDomain().f_name);
        // The indent grows by 20dp per level from 16dp, e.g. depth 2 gives 56dp of left padding.
        name.setPadding(DensityUtil.dip2px(name.getContext(), 16 + 20 * depths.get(position)), 0, 0, 0);
        ((ImageView) holder.getView(R.id.pop_filter_value_mark)).setSelected(data.isSel());

        ImageView arrow = (ImageView) holder.getView(R.id.pop_filter_value_arrow);
        boolean hasChildren = isTree() && data.getChildEnumDomains() != null && !data.getChildEnumDomains().isEmpty();
        // INVISIBLE rather than GONE keeps names aligned whether or not a row has children.
        arrow.setVisibility(hasChildren ? View.VISIBLE : View.INVISIBLE);
        arrow.setImageResource(data.isExpand() ? R.drawable.arror_up : R.drawable.arror_down);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setExpand(!data.isExpand());
                rebuild();
                notifyDataSetChanged();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTree()) {
                    data.setTreeSel(!data.isSel());
                    // parents follow their children, bottom-up
                    SelectEnumDomain parent = parents.get(position);
                    int index = position;
                    // Each ancestor, from the direct parent up to the root, is updated through
                    // setTreeSelByChild; ancestors are found in rows, which holds them because a
                    // child is visible only when its ancestors are expanded.
                    while (parent != null) {
                        parent.setTreeSelByChild();
                        index = rows.indexOf(parent);
                        parent = index >= 0 ? parents.get(index) : null;
                    }
                } else {
                    // At level 1 only the tapped node is toggled.
                    data.setSel(!data.isSel());
                }
                // Every row is redrawn because a tap can change the marks of any descendant or
                // ancestor row.
                notifyDataSetChanged();
            }
        });
    }
}
