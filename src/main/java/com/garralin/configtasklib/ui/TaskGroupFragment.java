/*
 * Shows a read-only list of the detail tabs of one task database, each row giving the tab name and
 * its groupInfos count. The bizId travels in the fragment arguments set by newInstance and is
 * turned into a TaskDataManager in onCreateView. When no manager is found or it has no tabs, an
 * empty-state message is shown, and the list is still bound to the tabs, which may be empty.
 */
package com.garralin.configtasklib.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleAdapter;
import com.garralin.configtasklib.config.adapter.base.GwHolder;
import com.garralin.configtasklib.config.bean.TabTaskInfo;
import com.garralin.configtasklib.config.manager.TaskDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图斑分组列表：一个已打开任务库的详情页签及各页签的字段数。
 */
public class TaskGroupFragment extends Fragment {
    private static final String ARG_BIZ_ID = "bizId";

    /**
     * Passing bizId through arguments rather than a field lets it survive when the framework
     * recreates the fragment.
     */
    public static TaskGroupFragment newInstance(String bizId) {
        TaskGroupFragment fragment = new TaskGroupFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BIZ_ID, bizId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ct_fragment_task_group, container, false);
        RecyclerView recycler = rootView.findViewById(R.id.ct_task_group_recycler);
        TextView tvEmpty = rootView.findViewById(R.id.ct_task_group_empty);

        String bizId = getArguments() == null ? null : getArguments().getString(ARG_BIZ_ID);
        // A missing argument skips the lookup and falls through to the "not opened" message.
        TaskDataManager manager = bizId == null ? null : TaskDataManagerFactory.getTaskDataManager(bizId);
        List<TabTaskInfo> tabs = manager == null ? new ArrayList<TabTaskInfo>() : manager.getTabs();
        if (manager == null || tabs.isEmpty()) {
            // The two messages tell a database that is not open apart from one with no configured
            // tabs.
            tvEmpty.setText(manager == null ? "任务库未打开" : "该任务没有配置分组");
            tvEmpty.setVisibility(View.VISIBLE);
        }

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseSimpleAdapter<TabTaskInfo> adapter = new BaseSimpleAdapter<TabTaskInfo>() {
            @Override
            protected int getLayout(int viewType) {
                return R.layout.ct_item_simple_text;
            }

            @Override
            protected void bindData(GwHolder holder, TabTaskInfo data, int position) {
                // A null groupInfos counts as 0; a tab with three groups reads "name（3个字段）".
                int count = data.groupInfos == null ? 0 : data.groupInfos.size();
                ((TextView) holder.getView(R.id.ct_tv_simple_text)).setText(data.tabName + "（" + count + "个字段）");
            }
        };
        adapter.setDatas(tabs);
        recycler.setAdapter(adapter);
        return rootView;
    }
}
