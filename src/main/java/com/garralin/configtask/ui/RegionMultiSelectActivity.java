/*
 * Lets the user drill down from their own region through child regions in the local region
 * database and tick regions at any level, then returns the ticks to the caller. path works as a
 * stack of opened parents: onViewCreated pushes the root, tapping a name pushes that region, and
 * back pops one level. loadChildren lists the children of the last entry in path and rebuilds the
 * breadcrumb. selected is keyed by code and kept across navigation, so ticks made at different
 * levels add up. refreshSelected rewrites the summary after each change, and confirm returns the
 * ticks in tick order.
 */
package com.garralin.configtask.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.configtask.R;
import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.configtasklib.config.dao.RegionDbManager;
import com.garralin.core.base.SimpleActivity;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;
import com.garralin.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请作业区：从本地 Region.db 逐级浏览用户所属政区的下级，可跨级勾选多个政区。
 * 入参 maxLevel（任务粒度，可选到的最低一级；未配置时不限）与 bizId；
 * 确定后以 RESULT_OK 返回 "regionList"（ArrayList&lt;RegionEntity&gt;）。
 */
public class RegionMultiSelectActivity extends SimpleActivity {
    /**
     * The fallback for maxLevel when the extra is absent or not positive.
     */
    private static final int LOWEST_LEVEL = 5;

    /**
     * Only regions whose level is below this can be opened; for maxLevel 4, a level-3 row shows
     * the arrow and a level-4 row does not, though both can be ticked.
     */
    private int maxLevel;
    private TextView tvPath;
    private TextView tvSelected;
    /**
     * The adapter is handed regionList once; loadChildren refills that same list in place and then
     * calls notifyDataSetChanged.
     */
    private BaseSimpleAdapter<RegionEntity> adapter;
    private final List<RegionEntity> regionList = new ArrayList<>();
    /** 已浏览的上级，最后一个是当前列表的上级 */
    private final List<RegionEntity> path = new ArrayList<>();
    /** 已勾选的政区，按代码去重，保持勾选顺序 */
    private final Map<String, RegionEntity> selected = new LinkedHashMap<>();

    @Override
    protected int getLayout() {
        return R.layout.ct_activity_region_multi_select;
    }

    @Override
    protected void onViewCreated() {
        maxLevel = getIntent().getIntExtra("maxLevel", 0);
        if (maxLevel <= 0) {
            maxLevel = LOWEST_LEVEL;
        }
        tvPath = (TextView) findViewById(R.id.ct_region_path);
        tvSelected = (TextView) findViewById(R.id.ct_region_selected);
        findViewById(R.id.ct_region_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ct_region_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        RecyclerView recycler = (RecyclerView) findViewById(R.id.ct_region_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new BaseSimpleAdapter<RegionEntity>() {
            @Override
            protected int getLayout(int viewType) {
                return R.layout.ct_item_region_multi;
            }

            @Override
            protected void bindData(GwHolder holder, final RegionEntity data, int position) {
                CheckBox check = (CheckBox) holder.getView(R.id.ct_region_check);
                TextView tvName = (TextView) holder.getView(R.id.ct_region_name);
                View next = holder.getView(R.id.ct_region_next);
                tvName.setText(data.getName());
                // The tick is re-derived from selected on every bind because recycled rows reuse
                // their checkboxes. A click listener is used, not a change listener, so this
                // setChecked does not fire it.
                check.setChecked(selected.containsKey(data.getCode()));
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((CheckBox) v).isChecked()) {
                            // Ticking a code that is already present replaces the entry, but a
                            // LinkedHashMap keeps its original position in the order.
                            selected.put(data.getCode(), data);
                        } else {
                            selected.remove(data.getCode());
                        }
                        refreshSelected();
                    }
                });
                // Decided at bind time, so the arrow and the name tap always agree for this row.
                final boolean canOpen = data.getLevel() < maxLevel;
                next.setVisibility(canOpen ? View.VISIBLE : View.INVISIBLE);
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (canOpen) {
                            // Push before loading, because loadChildren reads the last entry of
                            // path.
                            path.add(data);
                            loadChildren();
                        }
                    }
                });
            }
        };
        adapter.setDatas(regionList);
        recycler.setAdapter(adapter);

        // With no region code, path stays empty and the list stays blank; back then closes the
        // screen, since path.size() is not above 1.
        if (TextUtils.isEmpty(CommonArgs.REGION_CODE)) {
            ToastUtil.showMsgInCenterLong(this, "所属政区代码为空！");
            return;
        }
        StringBuffer err = new StringBuffer();
        RegionEntity root = RegionDbManager.getInstance(this).getRegionByCode(CommonArgs.REGION_CODE, err);
        if (root == null) {
            ToastUtil.showMsgInCenterLong(this, "未找到所属政区：" + err);
            return;
        }
        // The root is the bottom of the stack, and onBackPressed never pops it.
        path.add(root);
        loadChildren();
        // Shows the initial prompt, since nothing is ticked yet.
        refreshSelected();
    }

    /** 列出 path 最后一级的下级政区 */
    private void loadChildren() {
        // Requires a non-empty path; every caller pushes a region first.
        RegionEntity parent = path.get(path.size() - 1);
        StringBuffer err = new StringBuffer();
        List<RegionEntity> children = RegionDbManager.getInstance(this).getRegionListByPCode(parent.getCode(), err);
        regionList.clear();
        if (children != null) {
            regionList.addAll(children);
        }
        adapter.notifyDataSetChanged();
        // A database error message takes precedence over the "no children" message, which is shown
        // only when the query succeeded but returned nothing.
        if (err.length() > 0) {
            ToastUtil.showMsgInCenterLong(this, err.toString());
        } else if (regionList.isEmpty()) {
            ToastUtil.showMsgInCenterLong(this, parent.getName() + "没有下级政区");
        }
        // The breadcrumb joins every opened level from the root, for example "A > B > C".
        StringBuilder sb = new StringBuilder();
        for (RegionEntity region : path) {
            if (sb.length() > 0) {
                sb.append(" > ");
            }
            sb.append(region.getName());
        }
        tvPath.setText(sb);
    }

    private void refreshSelected() {
        if (selected.isEmpty()) {
            tvSelected.setText("请勾选要申请的作业区");
            return;
        }
        // Each name is followed by 、 and the trailing one is deleted, so two ticks read
        // "已选2个：甲、乙".
        StringBuilder sb = new StringBuilder("已选" + selected.size() + "个：");
        for (RegionEntity region : selected.values()) {
            sb.append(region.getName()).append("、");
        }
        sb.deleteCharAt(sb.length() - 1);
        tvSelected.setText(sb);
    }

    private void confirm() {
        if (selected.isEmpty()) {
            ToastUtil.showMsgInCenterLong(this, "请勾选要申请的作业区");
            return;
        }
        Bundle bundle = new Bundle();
        // Copies the values into a new ArrayList in tick order, under the "regionList" key the
        // caller reads.
        bundle.putSerializable("regionList", new ArrayList<>(selected.values()));
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // RESULT_OK is set only here, so closing by the back button or the back view leaves the
        // activity's default cancelled result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // 返回先回到上一级，到顶后关闭
        if (path.size() > 1) {
            // Pops one level and relists its parent's children; ticks are kept, because selected
            // is not touched.
            path.remove(path.size() - 1);
            loadChildren();
        } else {
            super.onBackPressed();
        }
    }
}
