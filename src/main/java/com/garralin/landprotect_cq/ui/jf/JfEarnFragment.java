/*
 * Shows the points balance and the day's points tasks, and starts a task when its button is
 * tapped. bindClick requests both, the presenter answers through showJf and showJfTasks, and when
 * it calls afterJfChanged both are fetched again. What a task opens depends on its type and on the
 * host, MainActivity or PersonInfoActivity, each of which offers exitToReport and exitToNews.
 * Under any other host, report and news tasks do nothing. Each balance shown is also broadcast so
 * the points home page follows it.
 */
package com.garralin.landprotect_cq.ui.jf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.core.base.BaseFragment;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;
import com.garralin.core.navigation.ARouterManager;
import com.garralin.core.util.CollectionUtil;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.bean.JfTaskInfo;
import com.garralin.landprotect_cq.contract.JfEarnContract;
import com.garralin.landprotect_cq.presenter.JfEarnPresenter;
import com.garralin.landprotect_cq.ui.MainActivity;
import com.garralin.landprotect_cq.ui.PersonInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Earning points: the balance and the tasks of the day. A task is done where it belongs: a
 * reading task opens its news page and counts, a report task goes to the report module, a patrol
 * task opens the patrol map, a sharing task opens the news page to share from.
 */
public class JfEarnFragment extends BaseFragment<JfEarnContract.JfEarnPresenterContract, JfEarnContract.JfEarnViewContract>
        implements JfEarnContract.JfEarnViewContract {

    /** Task types of JfTaskInfo.type. */
    static final String TYPE_READ = "1";
    static final String TYPE_REPORT = "2";
    static final String TYPE_PATROL = "3";
    static final String TYPE_SHARE = "4";

    private TextView tvJf;
    private TextView tvEmpty;
    private final List<JfTaskInfo> tasks = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.lp_fragment_jf_earn;
    }

    @Override
    protected JfEarnContract.JfEarnPresenterContract getPresenter() {
        return mPresenter == null ? new JfEarnPresenter() : mPresenter;
    }

    @Override
    public JfEarnContract.JfEarnViewContract getAction() {
        return this;
    }

    @Override
    protected void initView() {
        JfFragment.initTitle(this, "赚积分");
        tvJf = rootView.findViewById(R.id.lp_jf_earn_num_tv);
        tvEmpty = rootView.findViewById(R.id.lp_jf_earn_empty_tv);
        RecyclerView list = rootView.findViewById(R.id.lp_jf_earn_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        TaskAdapter adapter = new TaskAdapter();
        adapter.setDatas(tasks);
        list.setAdapter(adapter);
    }

    @Override
    protected void bindClick() {
        mPresenter.getJf();
        mPresenter.getJfTasks();
    }

    private void doTask(JfTaskInfo task) {
        String type = task.getType();
        if (TYPE_READ.equals(type)) {
            // The reading is credited to the task by its id, and the news page opens on the same
            // tap.
            mPresenter.addTaskFraction(task.getId());
            exitToNews(task);
        } else if (TYPE_REPORT.equals(type)) {
            Activity host = getActivity();
            if (host instanceof MainActivity) {
                ((MainActivity) host).exitToReport();
            } else if (host instanceof PersonInfoActivity) {
                ((PersonInfoActivity) host).exitToReport();
            }
        } else if (TYPE_PATROL.equals(type)) {
            // The patrol map of the configtask module, as the main screen's patrol button opens it.
            Intent intent = ARouterManager.getInstance().startConfigTaskMain();
            // The extra show_view chooses the view the configtask main screen opens with.
            intent.putExtra("show_view", 4);
            startActivity(intent);
        } else if (TYPE_SHARE.equals(type) || !TextUtils.isEmpty(task.getUrl())) {
            exitToNews(task);
        } else {
            showErrorMsg("暂不支持该任务");
        }
    }

    private void exitToNews(JfTaskInfo task) {
        Activity host = getActivity();
        if (host instanceof MainActivity) {
            ((MainActivity) host).exitToNews(task.getId(), task.getUrl());
        } else if (host instanceof PersonInfoActivity) {
            ((PersonInfoActivity) host).exitToNews(task.getId(), task.getUrl());
        }
    }

    @Override
    public void showJf(int jf) {
        if (tvJf != null) {
            tvJf.setText("当前积分：" + jf);
        }
        // Broadcast so the receiver on the points home page shows the same balance.
        JfFragment.notifyJfChanged(getActivity(), jf);
    }

    @Override
    public void showJfTasks(List<JfTaskInfo> list) {
        tasks.clear();
        // A null or empty answer leaves the list empty and shows the empty text.
        if (CollectionUtil.isNotEmpty(list)) {
            tasks.addAll(list);
        }
        // tvEmpty being set means initView has run and the adapter exists. The list is looked up
        // again because no field holds it.
        if (tvEmpty != null) {
            tvEmpty.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
            RecyclerView listView = rootView.findViewById(R.id.lp_jf_earn_list);
            listView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void afterJfChanged() {
        // Both are fetched again, since the balance and each task's finished count may have
        // changed.
        mPresenter.getJf();
        mPresenter.getJfTasks();
    }

    private class TaskAdapter extends BaseSimpleAdapter<JfTaskInfo> {
        @Override
        protected int getLayout(int viewType) {
            return R.layout.lp_item_jf_task;
        }

        @Override
        protected void bindData(GwHolder holder, final JfTaskInfo data, int position) {
            ((TextView) holder.getView(R.id.lp_jf_task_title)).setText(data.getName());
            ((TextView) holder.getView(R.id.lp_jf_task_score)).setText("+" + data.getFraction() + " 积分/次  今日 "
                    + data.getFinishedCount() + "/" + data.getMaxCount());
            TextView btn = (TextView) holder.getView(R.id.lp_jf_task_btn);
            // A finished task's button is disabled and reads 已完成; an unfinished one runs doTask on
            // tap.
            btn.setEnabled(!data.isFinished());
            btn.setText(data.isFinished() ? "已完成" : "去完成");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doTask(data);
                }
            });
        }
    }
}
