/*
 * Shows a task's plots on two tabs: an expandable, selectable list of unsubmitted plots and a
 * plain list of submitted ones. bindClick reads the task's groups and name from the presenter,
 * builds both adapters, wires the clicks, asks the presenter for storage credentials, opens the
 * unsubmitted tab and calls refreshData. The presenter then calls back showUnUploadTubans and
 * showUploadedTubans to fill the tabs. Submitting sends the checked plots to uploadDatas, and the
 * presenter drives the progress dialog through setUploadDialogTotalSize,
 * updateUploadDialogProgress and closeUploadDialog. bindClick uses the views found in initView, so
 * it must run after initView.
 */
package com.garralin.configtasklib.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.adapter.WeiUploadAdapter;
import com.garralin.configtasklib.config.adapter.YiUploadAdapter;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.bean.UploadBean;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;
import com.garralin.configtasklib.contract.TaskUploadFragContract;
import com.garralin.configtasklib.presenter.TaskUploadFragPresenter;
import com.garralin.configtasklib.ui.base.BaseFragment;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.widget.UploadDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个任务的图斑上传：“未提交”（状态 3/5，可勾选后提交）和“已提交”（状态 4）两页。
 */
public class TaskUploadFragment extends BaseFragment<TaskUploadFragContract.TaskUploadFragPresenterContract, TaskUploadFragContract.TaskUploadFragViewContract>
        implements TaskUploadFragContract.TaskUploadFragViewContract {
    /**
     * Task id passed to every presenter call made by this fragment.
     */
    protected String bizId;

    private TextView tabWei, tabYi, selNumTv, emptyTv;
    private View bottomView;
    private ExpandableListView weiList;
    private RecyclerView yiRecycler;
    private WeiUploadAdapter weiAdapter;
    private YiUploadAdapter yiAdapter;
    /**
     * A single reused list that is cleared and refilled on each unsubmitted refresh, so the
     * adapter always gets the same instance.
     */
    private final List<UploadBean> weiBeans = new ArrayList<>();
    private List<TaskTuban> weiTubans = new ArrayList<>();
    private List<TaskTuban> yiTubans = new ArrayList<>();
    /**
     * Tells which tab is showing; showEmpty reads it to pick the list to test.
     */
    private boolean showUploaded;

    private UploadDialog uploadDialog;
    /**
     * Total reported by the presenter and the running sum of progress deltas; both feed the
     * dialog's progress bar.
     */
    private long totalSize;
    private long uploadSize;

    public TaskUploadFragment(String bizId) {
        this.bizId = bizId;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_task_upload_layout;
    }

    @Override
    protected void initView() {
        tabWei = rootView.findViewById(R.id.upload_tab_wei);
        tabYi = rootView.findViewById(R.id.upload_tab_yi);
        selNumTv = rootView.findViewById(R.id.upload_sel_num_tv);
        emptyTv = rootView.findViewById(R.id.upload_empty_tv);
        bottomView = rootView.findViewById(R.id.upload_bottom);
        weiList = rootView.findViewById(R.id.upload_wei_list);
        yiRecycler = rootView.findViewById(R.id.upload_yi_recycler);
        yiRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    protected void bindClick() {
        // If the presenter throws, both values can stay null, and the adapters below are still
        // built from them.
        List<TbTaskGroup> listGroups = null;
        String bizName = null;
        try {
            listGroups = mPresenter.getListTbGroups(bizId);
            bizName = mPresenter.getBizName(bizId);
        } catch (Exception e) {
            showErrorMsg("获取任务配置失败：" + e.getLocalizedMessage());
        }
        if (bizName != null) {
            ((TextView) rootView.findViewById(R.id.upload_title_tv)).setText(bizName);
        }
        weiAdapter = new WeiUploadAdapter(listGroups);
        weiList.setAdapter(weiAdapter);
        weiAdapter.setOnSelectListener(new WeiUploadAdapter.onSelectListener() {
            @Override
            public void onSelected(List<TaskTuban> tbs, int selectedCount) {
                showSelectedNum();
            }
        });
        // The submitted list is labelled by the first group's field name, or null when there are
        // no groups.
        String nameField = CollectionUtil.isNotEmpty(listGroups) ? listGroups.get(0).f_fieldname : null;
        yiAdapter = new YiUploadAdapter(bizName, nameField);
        yiRecycler.setAdapter(yiAdapter);

        rootView.findViewById(R.id.upload_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        tabWei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(false);
            }
        });
        tabYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(true);
            }
        });
        rootView.findViewById(R.id.upload_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TaskTuban> selected = getSelectedTubans();
                // With nothing checked, a message is shown and no upload starts.
                if (selected.isEmpty()) {
                    showErrorMsg("请选择需要提交的图斑!");
                    return;
                }
                mPresenter.uploadDatas(bizId, selected);
            }
        });
        // 上传前先取对象存储凭证
        mPresenter.getOOSinfo();
        // Opening the unsubmitted tab first sets showUploaded to false before any data arrives.
        switchTab(false);
        refreshData();
    }

    private void switchTab(boolean uploaded) {
        showUploaded = uploaded;
        tabWei.setSelected(!uploaded);
        tabYi.setSelected(uploaded);
        weiList.setVisibility(uploaded ? View.GONE : View.VISIBLE);
        yiRecycler.setVisibility(uploaded ? View.VISIBLE : View.GONE);
        bottomView.setVisibility(uploaded ? View.GONE : View.VISIBLE);
        // Tab visibility and empty text must be recomputed together, because the empty text
        // depends on the active tab.
        showEmpty();
    }

    private void showEmpty() {
        boolean empty = showUploaded ? yiTubans.isEmpty() : weiTubans.isEmpty();
        emptyTv.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Selection is read from each unsubmitted plot's isSelected flag, not from the list the
     * adapter passes to its callback.
     */
    private List<TaskTuban> getSelectedTubans() {
        List<TaskTuban> selected = new ArrayList<>();
        for (TaskTuban tb : weiTubans) {
            if (tb.isSelected) {
                selected.add(tb);
            }
        }
        return selected;
    }

    private void showSelectedNum() {
        selNumTv.setText("已选择" + getSelectedTubans().size() + "项");
    }

    @Override
    public void showUnUploadTubans(String bizName, List<TaskTuban> tubans) {
        // A null list becomes an empty one, so the size and isEmpty calls below can't fail.
        weiTubans = tubans != null ? tubans : new ArrayList<TaskTuban>();
        weiBeans.clear();
        // All plots go into one group titled with the task name. The group is left out when there
        // are no plots, so the list is empty and the empty text shows.
        if (!weiTubans.isEmpty()) {
            weiBeans.add(new UploadBean(bizName, weiTubans));
        }
        weiAdapter.setData(weiBeans);
        if (!weiBeans.isEmpty()) {
            weiList.expandGroup(0);
        }
        tabWei.setText("未提交(" + weiTubans.size() + ")");
        // The count is recomputed from the new list, so selections on replaced plots no longer
        // count.
        showSelectedNum();
        showEmpty();
    }

    @Override
    public void showUploadedTubans(String bizName, List<TaskTuban> tubans) {
        yiTubans = tubans != null ? tubans : new ArrayList<TaskTuban>();
        yiAdapter.setDatas(yiTubans);
        tabYi.setText("已提交(" + yiTubans.size() + ")");
        showEmpty();
    }

    @Override
    public void setUploadDialogTotalSize(long total) {
        totalSize = total;
        // Each upload restarts the running sum at 0. The dialog is built once, without cancel by
        // touch or back, and reused afterwards.
        uploadSize = 0;
        if (uploadDialog == null) {
            uploadDialog = new UploadDialog(getActivity());
            uploadDialog.setCancelable(false);
            uploadDialog.setCanceledOnTouchOutside(false);
            uploadDialog.isShowSize(true);
        }
        uploadDialog.show();
        // Both sizes are cast to int for the dialog.
        uploadDialog.updateProgress((int) uploadSize, (int) totalSize);
    }

    @Override
    public void updateUploadDialogProgress(long delta) {
        // Progress arrives as deltas. For example, with total 1000, deltas of 300 and 300 show 600
        // of 1000.
        uploadSize += delta;
        if (uploadDialog != null) {
            uploadDialog.updateProgress((int) uploadSize, (int) totalSize);
        }
    }

    @Override
    public void closeUploadDialog() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    /**
     * 重新读取两页数据（返回时图斑列表会重建并重新读取）。
     */
    @Override
    public void refreshData() {
        // The lists are requested in order. If the first request throws, the second is skipped and
        // only the message is shown.
        try {
            mPresenter.getUnUploadTaskTubans(bizId);
            mPresenter.getUploadedTaskTubans(bizId);
        } catch (Exception e) {
            showErrorMsg("获取数据失败：" + e.getLocalizedMessage());
        }
    }

    @Override
    protected TaskUploadFragContract.TaskUploadFragPresenterContract getPresenter() {
        return new TaskUploadFragPresenter();
    }

    @Override
    public TaskUploadFragContract.TaskUploadFragViewContract getAction() {
        return this;
    }
}
