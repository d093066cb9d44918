/*
 * Shows the current user's task list in a pull-to-refresh RecyclerView and routes user actions to
 * TaskListPresenter. Every sync goes through the presenter with the selected task group's id (or
 * null) and, when present, the trimmed search text. The presenter answers through showTaskList,
 * which filters, clamps and sorts the rows before handing them to TaskAdapter. Progress for
 * message processing and the initial download arrives as RxBus events on the annotated private
 * methods, which drive two dialogs owned by this fragment. initView must run before bindClick,
 * because bindClick uses the views it finds, and the bus registration made there is undone in
 * onDestroy.
 */
package com.garralin.configtasklib.ui;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.R;
import com.garralin.configtasklib.UINavManager;
import com.garralin.configtasklib.config.adapter.TaskAdapter;
import com.garralin.configtasklib.config.adapter.base.BaseSimpleItemClickListener;
import com.garralin.configtasklib.config.bean.ProgressBean;
import com.garralin.configtasklib.config.bean.TaskGroup;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.config.message.Message;
import com.garralin.configtasklib.contract.TaskListContract;
import com.garralin.configtasklib.databus.RegisterRxBus;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.presenter.TaskListPresenter;
import com.garralin.configtasklib.ui.base.BaseFragment;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.SharedPrefrencesUtil;
import com.garralin.configtasklib.widget.GwEditText;
import com.garralin.configtasklib.widget.LineProgressDialog;
import com.garralin.core.util.LogUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class TaskListFragment extends BaseFragment<TaskListContract.TaskListPresenterContract, TaskListContract.TaskListViewContract> implements TaskListContract.TaskListViewContract {

    private LinearLayout back;
    private TextView titleTv;
    /**
     * Read only by bindClick to pick the title text, so setTaskListFlag has to be called before
     * the view is built to have any effect.
     */
    private boolean taskListFlag = true;

    private GwEditText searchkey;
    private ImageView setting;
    private ImageView configMineUserIv;

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recycler;
    private TaskAdapter taskAdapter;
    private ProgressDialog progress;
    /**
     * Set from outside through setTaskGroup; while it is null, every sync asks the presenter for
     * tasks with a null group id.
     */
    private TaskGroup currentTaskGroup;
    /**
     * Position counter for the message-processing dialog: dealTaskMsgs resets it to 1, and each
     * uploadProgress call adds one before showing it.
     */
    private int index = 1;
    private LineProgressDialog initDialog;

    public void setTaskListFlag(boolean taskListFlag) {
        this.taskListFlag = taskListFlag;
    }

    @Override
    protected void initView() {
        // Registering here lets the RegisterRxBus-tagged methods below receive bus events until
        // onDestroy unregisters this fragment.
        RxBus.getInstance().register(this);
        back = rootView.findViewById(R.id.back);
        titleTv = rootView.findViewById(R.id.title_tv);
        searchkey = rootView.findViewById(R.id.searchkey);
        setting = rootView.findViewById(R.id.setting);
        configMineUserIv = rootView.findViewById(R.id.config_mine_user_iv);
        refreshLayout = rootView.findViewById(R.id.refresh);
        recycler = rootView.findViewById(R.id.recycler);
    }

    @Override
    protected void bindClick() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        taskAdapter = new TaskAdapter();
        recycler.setAdapter(taskAdapter);
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        //搜索
        searchkey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, so each keystroke starts a new sync; an emptied box passes
                // an empty string to the two-argument presenter call rather than to the
                // one-argument call that synTaskList uses.
                String s = editable.toString().trim();
                if (mPresenter != null) {
                    mPresenter.synTaskList(currentTaskGroup != null ? currentTaskGroup.id : null, s);
                }
            }
        });
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.GRAY, Color.YELLOW);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The tag argument is not used; the sync keeps the current search text.
                synTaskList("");
            }
        });
        taskAdapter.setItemClickListener(new BaseSimpleItemClickListener<LowerTaskNote>() {
            @Override
            public void onClick(View view, LowerTaskNote data, int position) {
                // A tapped row hands its business id, local path and table version to the
                // presenter, which loads and syncs that task.
                mPresenter.loadTaskAndSyn(data.bizId, data.locapath, data.tableVersion);
            }
        });

        //设置
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTaskSetting();
            }
        });


        configMineUserIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the hosting activity and then posts action code 3 on the core module's
                // RxBus, a different bus from the configtasklib one this fragment registers with.
                Objects.requireNonNull(getActivity()).finish();
                com.garralin.core.databus.RxBus.getInstance().sendDataActoin(3, "startPersonInfoActivity");
            }
        });
        // The title is chosen by taskListFlag, and then one sync, the config-enum load and the
        // region database download are each started once per view creation.
        titleTv.setText(taskListFlag ? "专项任务" : "巡田统计");
        //同步一次
        synTaskList("");
        //获取枚举，字段配置
        mPresenter.getConfigEnumDb();
        //下载区划数据库
        mPresenter.downRegionDB();
    }

    /**
     * Only stores the group; the new id takes effect on the next sync, not immediately.
     */
    public void setTaskGroup(TaskGroup data) {
        currentTaskGroup = data;
    }

    /**
     * Tagged for the bus under the name synTaskList and also called directly on refresh, show and
     * resume; the tag argument is ignored. The search box picks the presenter overload: empty or
     * whitespace-only text gives the group-only call, and anything else also passes the trimmed
     * key. Nothing happens before the presenter exists.
     */
    @RegisterRxBus(method = "synTaskList")
    public void synTaskList(String tag) {
        if (mPresenter != null) {
            String key = searchkey != null ? searchkey.getText().toString().trim() : "";
            if (TextUtils.isEmpty(key)) {
                mPresenter.synTaskList(currentTaskGroup != null ? currentTaskGroup.id : null);
            } else {
                mPresenter.synTaskList(currentTaskGroup != null ? currentTaskGroup.id : null, key);
            }
        }
    }

    @Override
    public void showTaskList(List<LowerTaskNote> tasklist) {
        // Returns early once the fragment is detached, because the order lookup needs a Context;
        // in that case the refresh spinner is left as it is.
        if (getContext() == null) return;
        List<LowerTaskNote> lowerTaskNotes=new ArrayList<>();
        if (CollectionUtil.isNotEmpty(tasklist)) {
            for (LowerTaskNote lowerTaskNote : tasklist) {
                // Each task's display order is read from per-user preferences keyed by its bizId,
                // and defaults to 999 when none was stored; a negative order hides the task. For
                // example, stored orders A=2 and B=-1 with C unset give the list A (2), C (999),
                // and B is dropped.
                int order = (Integer) SharedPrefrencesUtil.getData(getContext(), "sp_lower_task_setting" + CommonArgs.USERID, lowerTaskNote.bizId, 999);
                lowerTaskNote.setOrder(order);
                if (lowerTaskNote.getOrder()>=0){
                    lowerTaskNotes.add(lowerTaskNote);
                }

                // Negative plot counts are set to zero in place on the incoming objects, including
                // tasks already filtered out above.
                if (lowerTaskNote.totalTuban<0){
                    lowerTaskNote.totalTuban=0;
                }

                if (lowerTaskNote.myTuban<0){
                    lowerTaskNote.myTuban=0;
                }

                if (lowerTaskNote.uploadedTbs<0){
                    lowerTaskNote.uploadedTbs=0;
                }

            }
            // Sorts ascending by order; tasks with equal order keep their incoming relative order
            // because Collections.sort is stable.
            Collections.sort(lowerTaskNotes, new Comparator<LowerTaskNote>() {
                @Override
                public int compare(LowerTaskNote lowerTaskNote, LowerTaskNote t1) {
                    return lowerTaskNote.getOrder() - t1.getOrder();
                }
            });
        }

        // A null or empty input still reaches the adapter as an empty list, which clears the rows,
        // and the refresh spinner is stopped.
        if (taskAdapter != null)
            taskAdapter.setDatas(lowerTaskNotes);
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }

    /**
     * Opens the plot list for a task. If the manifest meta-data names a class under
     * CONFIG_TUBAN_LIST, that class is built by reflection through its public String constructor
     * with bizId and cast to TaskTubanListFragment. Any failure, including missing meta-data, an
     * absent class or a failed cast, is caught, and the default TaskTubanListFragment is used
     * instead. Either way the new fragment replaces the frame container and goes on the back
     * stack, so back returns here.
     */
    @RegisterRxBus(method = "showTaskTubanList")
    private void showTaskTubanList(String bizId) {
        try {

            String tuban_list_clazz_path = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CONFIG_TUBAN_LIST");
            if (!TextUtils.isEmpty(tuban_list_clazz_path)) {
                Class<?> aClass = Class.forName(tuban_list_clazz_path);
                Constructor<?> constructor = aClass.getConstructor(String.class);
                TaskTubanListFragment taskTubanListFragment = (TaskTubanListFragment) constructor.newInstance(bizId);
                if (taskTubanListFragment instanceof TaskTubanListFragment) {
                    UINavManager.getInstance().setCurrentFrag(taskTubanListFragment);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, taskTubanListFragment).addToBackStack(null).commit();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TaskTubanListFragment taskTubanListFragment = new TaskTubanListFragment(bizId);
        UINavManager.getInstance().setCurrentFrag(taskTubanListFragment);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, taskTubanListFragment).addToBackStack(null).commit();
    }

    /**
     * The dialog is created once and reused, and it ignores touches outside it; a null or empty
     * list only resets the counter and shows nothing.
     */
    @RegisterRxBus(method = "dealTaskMsgs")
    private void dealTaskMsgs(ArrayList<Message> msgs) {
        index = 1;
        if (CollectionUtil.isNotEmpty(msgs)) {
            if (progress == null) {
                progress = new ProgressDialog(getActivity());
            }
            progress.setTitle("正在处理");
            progress.setMessage("当前任务有" + msgs.size() + "条记录需要处理");
            progress.setCanceledOnTouchOutside(false);
            progress.show();


        }
    }

    /**
     * The total is shown as passed in, not taken from the earlier list; updates are dropped while
     * the dialog is not showing.
     */
    @RegisterRxBus(method = "uploadProgress")
    private void uploadProgress(Integer total) {
        index += 1;
        if (progress != null && progress.isShowing()) {
            progress.setMessage("当前任务有" + total + "条记录需要处理\n 正在处理第" + index + "条");
        }

    }

    @RegisterRxBus(method = "endDealTaskMsg")
    private void endDealTaskMsg(String s) {
        if (progress != null && progress.isShowing())
            progress.dismiss();
    }

    /**
     * Created lazily once and not cancellable by back or an outside touch, so only
     * dismissInitDialog or onDestroy closes it.
     */
    @RegisterRxBus(method = "showInitDialog")
    private void showInitDialog(String s) {
        if (initDialog == null) {
            initDialog = new LineProgressDialog(getActivity());
            initDialog.setCancelable(false);
            initDialog.setCanceledOnTouchOutside(false);
        }
        initDialog.show();
    }

    @RegisterRxBus(method = "dismissInitDialog")
    private void dismissInitDialog(String s) {
        // A non-empty argument is shown as an error text before the dialog closes; an empty one
        // means plain completion.
        if (!TextUtils.isEmpty(s)) {
            showErrorMsg(s);
        }
        if (initDialog != null && initDialog.isShowing()) {
            initDialog.dismiss();
        }
    }

    @RegisterRxBus(method = "uploadInitDialog")
    private void uploadInitDialog(ProgressBean pBean) {

        // Progress events that arrive before showInitDialog or after dismissal are ignored.
        if (initDialog != null && initDialog.isShowing()) {
            initDialog.uploadProgress(pBean.downSize, pBean.progress);
        }
    }

    private void showTaskSetting() {
        TaskSettingFragment settingFragment = new TaskSettingFragment();
        UINavManager.getInstance().setCurrentFrag(settingFragment);
        // Uses add rather than replace, so this list stays in the container beneath the settings
        // fragment, and popping the back stack returns to it.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame, settingFragment).show(settingFragment).addToBackStack(null).commit();
    }

    @Override
    protected TaskListContract.TaskListPresenterContract getPresenter() {
        return new TaskListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_tasklist_layout;
    }

    /**
     * Going from hidden back to shown triggers a fresh sync, so the list picks up changes made
     * while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.i("haha", "onHiddenChanged: " + hidden);
        if (!hidden) {
            synTaskList("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("haha", "onResume: ");
        // isVisible is false while the fragment is hidden, so a resumed but hidden fragment does
        // not sync here; onHiddenChanged covers that case.
        if (isVisible())
            synTaskList("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the navigation manager's current fragment, stops bus delivery and dismisses any
        // open dialog so none stays up after the fragment is gone.
        UINavManager.getInstance().setCurrentFrag(null);
        RxBus.getInstance().unRegister(this);
        if (progress != null && progress.isShowing())
            progress.dismiss();
        if (initDialog != null && initDialog.isShowing())
            initDialog.dismiss();

    }

    @Override
    public TaskListContract.TaskListViewContract getAction() {
        return this;
    }
}
