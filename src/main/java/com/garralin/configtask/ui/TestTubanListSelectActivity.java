/*
 * Lets the user pick a task, filter its tubans between the all and my tabs, tick some, and share
 * them with the contacts in the "targetUserIds" extra. initView fills the task list from the
 * presenter and opens the first task. chooseTask builds a fresh adapter and loads page 0, and
 * scrolling to the bottom asks for the next page at the current item count. Pages come back
 * through showTbs, which replaces the list, and loadMoreTbs, which appends. Each share clears the
 * two result lists, sendShareTuban appends one id/json pair per message, and onSendFinish returns
 * both with RESULT_OK and closes.
 */
package com.garralin.configtask.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtask.R;
import com.garralin.configtasklib.config.adapter.TaskTubanAdapter;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;
import com.garralin.configtasklib.contract.TaskTubanListSelectContract;
import com.garralin.configtasklib.presenter.TaskTubanListSelectPresenter;
import com.garralin.core.base.BaseActivity;
import com.garralin.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录发起的“分享图斑”：选任务、勾选图斑，分享给 extra "targetUserIds" 中的联系人。
 * 每个图斑的分享消息（shareId + shareJson）全部发出后以 RESULT_OK 返回：
 * extra "shareIds" / "shareJsons"（两个等长的 ArrayList&lt;String&gt;）。
 */
public class TestTubanListSelectActivity extends BaseActivity<TaskTubanListSelectContract.TaskTubanListSelectPresenterContract,
        TaskTubanListSelectContract.TaskTubanListSelectViewContract> implements TaskTubanListSelectContract.TaskTubanListSelectViewContract {

    /**
     * Raw value of the "targetUserIds" extra. share stops with a message when it is null or empty,
     * and onSendFinish echoes it back unchanged.
     */
    private String targetUserIds;
    /**
     * Tasks offered by the picker dialog, in presenter order. A dialog row index maps straight
     * into this list.
     */
    private List<LowerTaskNote> tasks = new ArrayList<>();
    /**
     * Task whose tubans are listed. It stays null only while no task exists, and in that case
     * loadTubans does nothing.
     */
    private LowerTaskNote currentTask;
    /**
     * false means the all tab and true means the my tab. It is passed to the presenter filter on
     * every load.
     */
    private boolean isMy;
    /**
     * Set by each page callback. The scroll listener asks for another page only while it is true.
     */
    private boolean canLoadMore;
    /**
     * Checked by the scroll listener. loadTubans sets it only around the presenter call.
     */
    private boolean loading;

    private TextView tvTaskName, tvShare, tvEmpty, tabAll, tabMy;
    private RecyclerView recyclerView;
    private TaskTubanAdapter adapter;

    /**
     * Filled pairwise by sendShareTuban, so index i in shareIds and shareJsons belongs to the same
     * message. Both lists are cleared at the start of every share.
     */
    private final ArrayList<String> shareIds = new ArrayList<>();
    private final ArrayList<String> shareJsons = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.task_tuban_list_select_layout;
    }

    @Override
    protected TaskTubanListSelectContract.TaskTubanListSelectPresenterContract getPresenter() {
        return new TaskTubanListSelectPresenter();
    }

    @Override
    public TaskTubanListSelectContract.TaskTubanListSelectViewContract getAction() {
        return this;
    }

    @Override
    protected void initView() {
        targetUserIds = getIntent().getStringExtra("targetUserIds");
        tvTaskName = findViewById(R.id.sel_task_name);
        tvShare = findViewById(R.id.sel_share);
        tvEmpty = findViewById(R.id.sel_empty);
        tabAll = findViewById(R.id.sel_tab_all);
        tabMy = findViewById(R.id.sel_tab_my);
        recyclerView = findViewById(R.id.sel_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tabAll.setSelected(true);

        // The presenter may return null. The result is copied, so the dialog indexes this local
        // list.
        List<LowerTaskNote> list = mPresenter.getLowerTaskNodeList();
        if (list != null) {
            tasks.addAll(list);
        }
        // With no task an empty adapter is still installed, so the share button and the scroll
        // listener always have an adapter to read.
        if (tasks.isEmpty()) {
            tvTaskName.setText("暂无任务");
            setAdapter(null);
            showEmpty(true);
        } else {
            chooseTask(tasks.get(0));
        }
        // 分享前先取对象存储凭证（上传照片用）
        mPresenter.getOOSinfo();
    }

    @Override
    protected void bindClick() {
        findViewById(R.id.sel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.sel_task_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTaskDialog();
            }
        });
        tabAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMy(false);
            }
        });
        tabMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMy(true);
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null adapter gives an empty list, which share rejects with a message.
                share(adapter == null ? new ArrayList<TaskTuban>() : adapter.getSelectedTbs());
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // 滑到底部时加载下一页
                if (dy > 0 && canLoadMore && !loading && !rv.canScrollVertically(1)) {
                    // Only downward scrolls count, and canScrollVertically(1) being false means
                    // the list is at its end. The offset is the loaded count, so with 20 rows
                    // shown the next page starts at 20.
                    loadTubans(adapter.getItemCount());
                }
            }
        });
    }

    private void showTaskDialog() {
        if (tasks.isEmpty()) {
            showErrorMsg("暂无任务");
            return;
        }
        String[] names = new String[tasks.size()];
        for (int i = 0; i < tasks.size(); i++) {
            LowerTaskNote note = tasks.get(i);
            // A task without a name is shown by its bizId.
            names[i] = TextUtils.isEmpty(note.taskName) ? note.bizId : note.taskName;
        }
        new AlertDialog.Builder(this)
                .setTitle("选择任务")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, and it matches the tasks index because names
                        // was built in the same order.
                        chooseTask(tasks.get(which));
                    }
                })
                .show();
    }

    private void chooseTask(LowerTaskNote task) {
        currentTask = task;
        tvTaskName.setText(TextUtils.isEmpty(task.taskName) ? task.bizId : task.taskName);
        List<TbTaskGroup> groups = null;
        // A failed config read leaves groups null. The adapter is still built and tubans still
        // load.
        try {
            groups = mPresenter.getListTbGroups(task.bizId);
        } catch (Exception e) {
            showErrorMsg("获取任务配置失败：" + e.getLocalizedMessage());
        }
        setAdapter(groups);
        loadTubans(0);
    }

    private void setAdapter(List<TbTaskGroup> groups) {
        // A new adapter per task drops any selection from the previous task, and the share count
        // is reset at the end of this method.
        adapter = new TaskTubanAdapter(groups);
        adapter.setSelectType(true);
        adapter.setDatas(new ArrayList<TaskTuban>());
        adapter.setOnItemClickListener(new TaskTubanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TaskTuban tuban) {
                // Selection is stored on the TaskTuban object itself, so the count read by
                // refreshShareNum follows it.
                tuban.isSelected = !tuban.isSelected;
                adapter.notifyDataSetChanged();
                refreshShareNum();
            }

            @Override
            public void onShare(TaskTuban data) {
                // The per-row share sends just that tuban, whatever else is ticked.
                List<TaskTuban> one = new ArrayList<>();
                one.add(data);
                share(one);
            }

            @Override
            public void onSelectedNum(int checkedNum) {
                refreshShareNum();
            }
        });
        recyclerView.setAdapter(adapter);
        refreshShareNum();
    }

    private void switchMy(boolean my) {
        // Tapping the tab that is already active does nothing, so no reload happens.
        if (isMy == my) {
            return;
        }
        isMy = my;
        tabAll.setSelected(!my);
        tabMy.setSelected(my);
        if (currentTask != null) {
            // Switching tabs restarts from offset 0, so showTbs replaces the list.
            loadTubans(0);
        }
    }

    private void loadTubans(int offset) {
        if (currentTask == null) {
            return;
        }
        // An exception is shown as a message, and loading is still cleared afterwards.
        loading = true;
        try {
            mPresenter.getTubansByFilter(currentTask.bizId, null, null, null, isMy, true, offset);
        } catch (Exception e) {
            showErrorMsg("获取图斑失败：" + e.getLocalizedMessage());
        }
        loading = false;
        // Only a first page decides the empty view; appended pages never change it.
        if (offset == 0) {
            showEmpty(adapter.getItemCount() == 0);
        }
    }

    private void showEmpty(boolean empty) {
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void refreshShareNum() {
        // The label shows the ticked count, e.g. three ticked gives "分享(3)". It shows 0 when no
        // adapter exists.
        tvShare.setText("分享(" + (adapter == null ? 0 : adapter.getSelectedTbs().size()) + ")");
    }

    private void share(List<TaskTuban> tubans) {
        if (tubans.isEmpty()) {
            showErrorMsg("请选择需要分享的图斑");
            return;
        }
        if (TextUtils.isEmpty(targetUserIds)) {
            showErrorMsg("未指定分享对象");
            return;
        }
        // Clearing before the presenter call keeps ids from an earlier share out of this result.
        shareIds.clear();
        shareJsons.clear();
        mPresenter.shareTaskTbs(tubans, currentTask.bizId, targetUserIds);
    }

    @Override
    public void showTbs(List<TaskTuban> tubans, boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        // A null page is replaced by an empty list, so the adapter never holds null.
        adapter.setDatas(tubans == null ? new ArrayList<TaskTuban>() : tubans);
        showEmpty(adapter.getItemCount() == 0);
        refreshShareNum();
    }

    @Override
    public void loadMoreTbs(List<TaskTuban> tubans, boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        if (tubans != null && !tubans.isEmpty()) {
            // Appends into the adapter's own list, so the next scroll offset grows by this page's
            // size.
            adapter.getData().addAll(tubans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void sendShareTuban(String shareId, String shareJson) {
        // Called once per sent message, and pairs are stored in send order.
        shareIds.add(shareId);
        shareJsons.add(shareJson);
    }

    @Override
    public void onSendFinish() {
        ToastUtil.showMsgInCenterShort(this, "分享成功");
        Intent data = new Intent();
        data.putStringArrayListExtra("shareIds", shareIds);
        data.putStringArrayListExtra("shareJsons", shareJsons);
        // The result carries the two equal-length lists plus the original target ids.
        data.putExtra("targetUserIds", targetUserIds);
        setResult(RESULT_OK, data);
        finish();
    }
}
