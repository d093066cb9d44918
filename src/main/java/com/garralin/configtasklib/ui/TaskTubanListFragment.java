/*
 * Shows the parcel list of one task, keyed by bizId, and lets the user filter, search, sort, page,
 * open, add, upload, delete and claim parcels. Every reload goes through
 * mPresenter.getTubansByFilter with the same state: regionFilterStr, filterStr, searchFilterStr,
 * isMy, timeDesc and a row offset. The presenter answers through showTbs for a first page or
 * loadMoreTbs for a later one. The two tab labels are filled by refreshNum, which counts with the
 * region condition only. Tapping the title's right button or the manage icon enters a selection
 * mode, and onBackPressed leaves it. Detail and upload screens may be swapped for classes named in
 * the app's manifest meta-data.
 */
package com.garralin.configtasklib.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtasklib.R;
import com.garralin.configtasklib.UINavManager;
import com.garralin.configtasklib.config.adapter.ConfigFilterAdapter;
import com.garralin.configtasklib.config.adapter.ItemDecorationPowerful;
import com.garralin.configtasklib.config.adapter.PopConfigFilterValueAdapter;
import com.garralin.configtasklib.config.adapter.TaskTubanAdapter;
import com.garralin.configtasklib.config.adapter.base.LoadMoreWrapper2;
import com.garralin.configtasklib.config.bean.ConfigFilterGroup;
import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.configtasklib.config.bean.SelectEnumDomain;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.field.BaseField;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.configtasklib.contract.TaskTubanListContract;
import com.garralin.configtasklib.databus.RegisterRxBus;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.networkobsever.NetType;
import com.garralin.configtasklib.networkobsever.Network;
import com.garralin.configtasklib.networkobsever.NetworkManager;
import com.garralin.configtasklib.presenter.TaskTubanListPresenter;
import com.garralin.configtasklib.ui.base.BaseFragment;
import com.garralin.configtasklib.ui.base.IOnBackPressd;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.DensityUtil;
import com.garralin.configtasklib.util.StringUtil;
import com.garralin.configtasklib.widget.FirstRegionListPop;
import com.garralin.configtasklib.widget.GwEditText;
import com.garralin.configtasklib.widget.SecondRegionListPop;
import com.garralin.core.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * 图斑
 */
public class TaskTubanListFragment extends BaseFragment<TaskTubanListContract.TaskTubanListPresenterContract,
        TaskTubanListContract.TaskTubanListViewContract> implements TaskTubanListContract.TaskTubanListViewContract , IOnBackPressd {
    /**
     * Key for bizId in the saved state. The patrol flag is saved under its own literal key, and
     * onCreate must read both keys exactly as onSaveInstanceState writes them.
     */
    private static final String ARG_PARAM = "data";

    /**
     * First-level regions shown by FirstRegionListPop. The presenter replaces this list through
     * refreshFirstRegionList.
     */
    private List<RegionEntity> firstRegionList = new ArrayList<>();
    /**
     * Regions under the chosen first-level region, with chosen flags. Both the presenter
     * (refreshSecondRegionList) and the second-level popup's confirm replace it, and the confirm
     * reads its flags to build the region condition.
     */
    private List<RegionEntity> secondRegionList = new ArrayList<>();
    /**
     * Set by refreshWorkAreaList, passed to initSecondRegionList and handed back through
     * getWorkAreaList.
     */
    private List<RegionEntity> workAreaList = new ArrayList<>();

    /**
     * Key of the task whose parcels are listed. It is passed to the presenter calls and to the
     * detail and upload screens.
     */
    protected String bizId;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView tbRecycler;
    protected View addView, uploadView, rightView, backView;
    protected ImageView rightIv;
    protected TextView title, rightTv, tvSelNum;
    protected TextView tvChosenArea,tvFilterArea;
    protected ImageView ivChosenArea,ivFilterArea;
    protected LinearLayout viewWorkArea,viewChosenArea,viewFilterAreaSys,tvStartSearch,viewSearch, ivManage, viewMangageTips, bottomLayout;
    private LinearLayout configManageLayout;
    protected LinearLayout manageDel, manageUav, manageReceive;
    private ProgressDialog mProgressDialog;
    private TaskTubanAdapter tbListAdapter;
    protected GwEditText configTaskListEtKey;
    protected TextView configTaskListTvSearch,tvCancelSearch;
    private RelativeLayout tbAll, tbMy;
    private TextView tvTbAll,tvTbMy,reset,ok;
    private TaskUploadFragment uploadFragment;
    private TaskTubanMapFragment mapFragment;
    protected TaskDetailFragment detailFragment;
    /**
     * May be null when the fragment was built with the one-argument or no-argument constructor. It
     * is only passed on to the three-argument detail constructor.
     */
    protected Boolean isPatrolTask;
    //排序按钮
    private ImageView sortTimeIv,taskFilterIv;
    private TextView sortTimeTv;
    //筛选按钮
    private LinearLayout taskFilter;
    private TextView tvFilter,tvFilterNum;
    private FrameLayout filterFrame;
    private LinearLayout sortTime;
    private RecyclerView filterRecycler,filterRv;
    /**
     * Rebuilt each time a filter group's value popup opens.
     */
    private PopupWindow filterPopupWindow;
    private PopConfigFilterValueAdapter filterValueAdapter;
    private ConfigFilterAdapter filterAdapter;
    private LoadMoreWrapper2 loadMoreWrapper2;


    private String strSearchHint;//搜索框提示语
    /**
     * Condition built from the filter groups by getFilterSql, optionally with a time range
     * appended by getTubanByTime.
     */
    private String filterStr;
    /**
     * Region condition from getRegionFilterSQL. Unlike the other conditions it also narrows the
     * counts in refreshNum.
     */
    private String regionFilterStr;
    /**
     * Condition from the search keyword. It is null when no search is active.
     */
    private String searchFilterStr;
    /**
     * Current first-level region. When it is non-null, refreshNum also writes the fresh counts
     * into it through updateRegion.
     */
    private RegionEntity chosenRegion;
    /**
     * Passed as the mine-only switch to getTubansByFilter. Only the tab handlers change it.
     */
    private boolean isMy = false;//是否为我的图斑
    //时间排序
    private boolean timeDesc = true;//左上角时间排序



    /**
     * The system recreates a fragment through this constructor. bizId and the patrol flag are then
     * restored from the saved state in onCreate.
     */
    public TaskTubanListFragment() {
    }

    public TaskTubanListFragment(String bizId) {
        this.bizId = bizId;
    }

    public TaskTubanListFragment(String bizId, Boolean isPatrolTask) {
        this.bizId = bizId;
        this.isPatrolTask = isPatrolTask;
    }

    public String getBizId() {
        return bizId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A list the system recreates gets back the task it showed.
        if (savedInstanceState != null) {
            bizId = savedInstanceState.getString(ARG_PARAM);
            // The flag was stored as a Serializable, so it is read back the same way and cast to
            // Boolean.
            isPatrolTask = (Boolean) savedInstanceState.getSerializable("isPatrolTask");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same two keys are read back in onCreate.
        outState.putString(ARG_PARAM, bizId);
        outState.putSerializable("isPatrolTask", isPatrolTask);
    }

    @Override
    protected void initView() {
        // Registering with RxBus lets the @RegisterRxBus methods below receive events. Registering
        // with NetworkManager routes changes to onNetChange. onDestroy undoes both registrations.
        RxBus.getInstance().register(this);
        NetworkManager.getDefalut().register(this);

        //查看
        refreshLayout = rootView.findViewById(R.id.refresh);
        tbRecycler = rootView.findViewById(R.id.tb_recycler);
        addView = rootView.findViewById(R.id.task_map_add);
        uploadView = rootView.findViewById(R.id.task_map_upload);
        rightView = rootView.findViewById(R.id.title_right);
        title = rootView.findViewById(R.id.title_tv);
        backView = rootView.findViewById(R.id.title_back);
        rightTv = rootView.findViewById(R.id.title_right_tv);
        rightIv = rootView.findViewById(R.id.title_right_iv);
        // The right title button shows only the map icon. Its text is hidden.
        rightTv.setVisibility(View.GONE);
        rightTv.setText("编辑");
        rightTv.setTextColor(this.getResources().getColor(R.color.black));
        rightIv.setImageResource(R.drawable.icon_task_map);
        // mPresenter must already exist here, because the title comes from the task's name.
        title.setText(mPresenter.getTaskName(bizId));

        viewWorkArea = rootView.findViewById(R.id.view_work_area);
        viewChosenArea = rootView.findViewById(R.id.view_chosen_area);
        tvChosenArea = rootView.findViewById(R.id.tv_chosen_area);
        ivChosenArea = rootView.findViewById(R.id.iv_chosen_area);
        viewFilterAreaSys = rootView.findViewById(R.id.view_filter_area_sys);
        tvFilterArea = rootView.findViewById(R.id.tv_filter_area);
        ivFilterArea = rootView.findViewById(R.id.iv_filter_area);
        tvStartSearch = rootView.findViewById(R.id.tv_start_search);
        ivManage = rootView.findViewById(R.id.iv_manage);

        viewSearch = rootView.findViewById(R.id.view_search);
        configTaskListEtKey = rootView.findViewById(R.id.config_task_list_et_key);
        configTaskListTvSearch = rootView.findViewById(R.id.config_task_list_tv_search);
        tvCancelSearch = rootView.findViewById(R.id.tv_cancel_search);

        viewMangageTips = rootView.findViewById(R.id.view_mangage_tips);
        tvSelNum = rootView.findViewById(R.id.tv_sel_num);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        configManageLayout = rootView.findViewById(R.id.config_manage_layout);
        manageDel = rootView.findViewById(R.id.manage_del);
        manageReceive = rootView.findViewById(R.id.manage_receive);
        manageUav = rootView.findViewById(R.id.manage_uav);

        //时间排序按钮
        sortTime = rootView.findViewById(R.id.sort_time);
        sortTimeTv = rootView.findViewById(R.id.sort_time_tv);
        sortTimeIv = rootView.findViewById(R.id.sort_time_iv);
        //全部和我
        tbAll = rootView.findViewById(R.id.tb_all);
        tvTbAll = rootView.findViewById(R.id.tv_tb_all);
        tbMy = rootView.findViewById(R.id.tb_my);
        tvTbMy = rootView.findViewById(R.id.tv_tb_my);
        //筛选按钮
        taskFilter = rootView.findViewById(R.id.task_filter);
        tvFilter = rootView.findViewById(R.id.tv_filter);
        taskFilterIv = rootView.findViewById(R.id.task_filter_iv);
        tvFilterNum = rootView.findViewById(R.id.tv_filter_num);
        //筛选区域
        filterFrame = rootView.findViewById(R.id.filter_frame);
        filterRecycler = rootView.findViewById(R.id.filter_config_recyclerview);
        reset = rootView.findViewById(R.id.reset);
        ok = rootView.findViewById(R.id.ok);
    }

    @Override
    protected void bindClick() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already shown. For example, with 20 rows
                // loaded, the query is repeated with the same conditions from offset 20, and the
                // result arrives in loadMoreTbs to be appended.
                int offset = tbListAdapter.getData().size();
                try {
                    mPresenter.getTubansByFilter(bizId,regionFilterStr,filterStr,searchFilterStr,isMy,timeDesc,offset);
                } catch (Exception e) {
                    // A failure here ends the load-more gesture and is shown as a message.
                    refreshLayout.finishLoadMore();
                    showErrorMsg("加载更多失败：" + e.getLocalizedMessage());
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh recounts the tabs and reloads from offset 0.
                refreshList("refresh");
            }
        });


        tbRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        try {
            // The group layout and the search hint are loaded only once, when the fragment is
            // bound. On failure a message is shown, and without the groups the list gets an
            // adapter with none.
            tbListAdapter = new TaskTubanAdapter(mPresenter.getListTbGroups(bizId));
            loadMoreWrapper2 = new LoadMoreWrapper2(tbListAdapter);
            strSearchHint = mPresenter.getSearchHind(bizId);
        } catch (Exception e) {
            showErrorMsg("获取数据失败：" + e.getLocalizedMessage());
            if (tbListAdapter == null) {
                tbListAdapter = new TaskTubanAdapter(null);
            }
        }
        // tbListAdapter is non-null at this point even if the presenter calls above failed.
        tbRecycler.setAdapter(tbListAdapter);

        tbListAdapter.setOnItemClickListener(new TaskTubanAdapter.OnItemClickListener() {
            @Override
            public void onShare(TaskTuban tuban) {
                shareTb(tuban);
            }

            @Override
            public void onSelectedNum(int num) {
                // The adapter reports the selection size. For example, 3 ticked rows show as
                // "已选择3项".
                tvSelNum.setText("已选择" + num + "项");
            }

            @Override
            public void onItemClick(TaskTuban tb) {
                try {
                    // The app may name its own detail screen in the manifest meta-data
                    // "CONFIG_DETAIL". That class must extend TaskDetailFragment and have a public
                    // (TaskTuban, String, Boolean) constructor. Any exception, including a missing
                    // meta-data bundle, a missing class or a missing constructor, is printed, and
                    // the default detail screen is used instead.
                    String detailFrag = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CONFIG_DETAIL");
                    if(!TextUtils.isEmpty(detailFrag)) {
                        Class<?> clazz = Class.forName(detailFrag);
                        Constructor<?> con =clazz.getConstructor(TaskTuban.class, String.class, Boolean.class);
                        TaskDetailFragment frag = (TaskDetailFragment) con.newInstance(tb, bizId, isPatrolTask);
                        if(frag instanceof TaskDetailFragment) {
                            detailFragment = frag;
                            // The reflected screen is recorded as the current fragment in
                            // UINavManager before it is shown.
                            UINavManager.getInstance().setCurrentFrag(detailFragment);
                            // add keeps this list alive under the detail screen. addToBackStack
                            // lets back remove the detail screen and reveal the list unchanged.
                            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame, detailFragment).addToBackStack(null).commit();
                            return;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                //默认的list
                detailFragment = new TaskDetailFragment(tb, bizId, isPatrolTask);
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame, detailFragment).addToBackStack(null).commit();
            }

        });

        addView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // The presenter creates the new parcel. A null result opens nothing and shows
                    // no message.
                    TaskTuban tuban = mPresenter.createNewTuban(bizId);
                    if (tuban != null) {
                        try {
                            String detailFrag = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CONFIG_DETAIL");
                            if(!TextUtils.isEmpty(detailFrag)) {
                                Class<?> clazz = Class.forName(detailFrag);
                                // For a new parcel the custom detail class needs a (TaskTuban,
                                // String) constructor. The patrol flag is not passed.
                                Constructor<?> con =clazz.getConstructor(TaskTuban.class, String.class);
                                TaskDetailFragment frag = (TaskDetailFragment) con.newInstance(tuban, bizId);
                                if(frag instanceof TaskDetailFragment) {
                                    detailFragment = frag;
                                    UINavManager.getInstance().setCurrentFrag(detailFragment);
                                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame, detailFragment).addToBackStack(null).commit();
                                    return;
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        //默认的list
                        detailFragment = new TaskDetailFragment(tuban, bizId);
                        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame, detailFragment).addToBackStack(null).commit();
                    }
                } catch (Exception e) {
                    // Failure to create the parcel shows an error message. A failure to build the
                    // custom detail screen is only printed and falls back to the default screen.
                    showErrorMsg("新增图斑失败：" +e.getMessage());
                }
            }
        });

        uploadView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Works the same way as the detail lookup, but uses the "CONFIG_UPLOAD"
                    // meta-data and a (String) constructor. A failure here shows a message and
                    // then still opens the default upload screen.
                    String frag = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CONFIG_UPLOAD");
                    if(!TextUtils.isEmpty(frag)) {
                        Class<?> clazz = Class.forName(frag);
                        Constructor<?> con = clazz.getConstructor(String.class);
                        TaskUploadFragment obj = (TaskUploadFragment) con.newInstance(bizId);
                        if(obj instanceof TaskUploadFragment) {
                            uploadFragment = obj;
                            UINavManager.getInstance().setCurrentFrag(uploadFragment);
                            // replace, unlike the detail path, removes this list from the
                            // container until the back stack is popped.
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame,
                                    uploadFragment).addToBackStack(null).commit();
                            return;
                        }
                    }
                }catch (Exception e){
                    showErrorMsg("去上传失败：" + e.getLocalizedMessage());
                }
                //默认去上传的方式
                uploadFragment = new TaskUploadFragment(bizId);
                UINavManager.getInstance().setCurrentFrag(uploadFragment);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, uploadFragment).addToBackStack(null).commit();
            }
        });

        rightView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Enters manage mode: the tips bar and the manage buttons replace the area bar and
                // the bottom bar.
                viewMangageTips.setVisibility(View.VISIBLE);
                configManageLayout.setVisibility(View.VISIBLE);
                viewWorkArea.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);

                // The claim button is shown only when the task note has mode 2 and the "all" tab
                // is selected. For example, mode 2 on the "mine" tab hides it, and a missing note
                // hides it too.
                LowerTaskNote taskNoteByBizId = mPresenter.getTaskNoteByBizId(bizId);
                if (taskNoteByBizId != null && taskNoteByBizId.mode == 2) {
                    if (tbAll.isSelected()) {
                        manageReceive.setVisibility(View.VISIBLE);//显示认领
                    } else {
                        manageReceive.setVisibility(View.GONE);//隐藏认领
                    }
                } else {
                    manageReceive.setVisibility(View.GONE);//隐藏认领
                }

                //清除选中状态
                if (tbListAdapter != null) {
                    if (CollectionUtil.isNotEmpty(tbListAdapter.getData())) {
                        for (TaskTuban task : tbListAdapter.getData()) {
                            task.isSelected = false;
                        }
                    }
                    tbListAdapter.setSelectType(true);
                    tbListAdapter.notifyDataSetChanged();
                }
                tvSelNum.setText("已选择0项");
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Goes through the activity's own back handling.
                getActivity().onBackPressed();
            }
        });

        tvStartSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The search bar replaces the area bar. The hint comes from the presenter and
                // falls back to "请输入" when empty.
                viewSearch.setVisibility(View.VISIBLE);
                viewWorkArea.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(strSearchHint)) {
                    configTaskListEtKey.setHint(strSearchHint);
                } else {
                    configTaskListEtKey.setHint("请输入");
                }
            }
        });

        tvCancelSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Cancelling only swaps the bars back. searchFilterStr and the shown rows stay as
                // they were; only the edit box's clear action drops the search condition.
                viewSearch.setVisibility(View.GONE);
                viewWorkArea.setVisibility(View.VISIBLE);
            }
        });

        ivManage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Does the same as the title's right button: enters manage mode with the claim
                // button rule and a cleared selection.
                viewMangageTips.setVisibility(View.VISIBLE);
                configManageLayout.setVisibility(View.VISIBLE);
                viewWorkArea.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);

                LowerTaskNote taskNoteByBizId = mPresenter.getTaskNoteByBizId(bizId);
                if (taskNoteByBizId != null && taskNoteByBizId.mode == 2) {
                    if (tbAll.isSelected()) {
                        manageReceive.setVisibility(View.VISIBLE);//显示认领
                    } else {
                        manageReceive.setVisibility(View.GONE);//隐藏认领
                    }
                } else {
                    manageReceive.setVisibility(View.GONE);//隐藏认领
                }

                //清除选中状态
                if (tbListAdapter != null) {
                    if (CollectionUtil.isNotEmpty(tbListAdapter.getData())) {
                        for (TaskTuban task : tbListAdapter.getData()) {
                            task.isSelected = false;
                        }
                    }
                    tbListAdapter.setSelectType(true);
                    tbListAdapter.notifyDataSetChanged();
                }
                tvSelNum.setText("已选择0项");
            }
        });

        sortTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 按创建时间倒序/正序切换，从第一页重新加载
                timeDesc = !timeDesc;
                // The down arrow means descending.
                sortTimeIv.setImageResource(timeDesc ? R.drawable.arror_down : R.drawable.arror_up);
                refreshList("sort");
            }
        });

        tvSelNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (tbListAdapter != null) {
                    tbListAdapter.getSelectedTbs();
                }
            }
        });

        configTaskListTvSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // An empty keyword shows a message and drops the search condition, but the list is
                // not reloaded here.
                if (TextUtils.isEmpty(configTaskListEtKey.getText())) {
                    showErrorMsg("请输入要搜索的内容!");
                    searchFilterStr = null;
                } else {
                    String key = configTaskListEtKey.getText()!=null? configTaskListEtKey.getText().toString():"";
                    try {
                        // The presenter turns the keyword into a condition, and the first page is
                        // reloaded with it combined with the other conditions.
                        searchFilterStr = mPresenter.getSearchFilterSQL(bizId, key);
                        mPresenter.getTubansByFilter(bizId,regionFilterStr,filterStr,searchFilterStr,isMy,timeDesc,0);
                    } catch (Exception e) {
                        showErrorMsg("搜索失败：" + e.getLocalizedMessage());
                    }
                }
            }
        });

        configTaskListEtKey.setOnClearListener(new GwEditText.OnClearListener() {
            @Override
            public void OnClear() {
                // Clearing the edit box drops the keyword condition and reloads from offset 0 with
                // the remaining conditions.
                try {
                    searchFilterStr = null;
                    mPresenter.getTubansByFilter(bizId,regionFilterStr,filterStr,searchFilterStr,isMy,timeDesc,0);
                } catch (Exception e) {
                    showErrorMsg("清除搜索失败：" + e.getLocalizedMessage());
                }
            }
        });

        manageDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(tbListAdapter != null) {
                    // The selection is captured before the dialog opens. The confirm button
                    // deletes exactly these rows.
                    List<TaskTuban> selectedTbs = tbListAdapter.getSelectedTbs();

                    if(CollectionUtil.isEmpty(selectedTbs)) {
                        showErrorMsg("请选择需要删除的选项!");
                        return;
                    }

                    new AlertDialog.Builder(getActivity()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                mPresenter.deleteTbs(bizId, selectedTbs);
                                //删除成功，移除adapter数据
                                if (tbListAdapter != null) {
                                    // Rows are removed locally only after deleteTbs returns. If it
                                    // throws, an error message is shown and the list, counts
                                    // and manage mode are left as they were.
                                    tbListAdapter.getData().removeAll(selectedTbs);
                                    tbListAdapter.notifyDataSetChanged();
                                }
                                // After a successful delete, the tab counts are recomputed, the
                                // "synTaskList" action is posted on RxBus, and a simulated title
                                // back click follows.
                                refreshNum("");
                                RxBus.getInstance().sendDataActoin("synTaskList", "del tb");
                                backView.callOnClick();
                            } catch (Exception e) {
                                e.printStackTrace();
                                showErrorMsg("删除失败：" + e.getLocalizedMessage());
                            }
                        }
                    }).setTitle("提示").setMessage("确定删除?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            }
        });

        manageReceive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(tbListAdapter != null) {
                    List<TaskTuban> selectedTbs = tbListAdapter.getSelectedTbs();
                    if(CollectionUtil.isEmpty(selectedTbs)) {
                        showErrorMsg("请先选择图斑!");
                        return;
                    }
                    //过滤出不是自己的图斑
                    List<TaskTuban> receiveTubans = new ArrayList<>();
                    for(TaskTuban tb: selectedTbs) {
                        int fismy = 0;
                        int fismycreate = 0;
                        if(CollectionUtil.isNotEmpty(tb.tbFields)) {
                            int count = 0;
                            for(TaskFields field: tb.tbFields) {
                                if(BaseField.fismy.equals(field.f_fieldname)) {
                                    fismy = (int) field.value;
                                    count++;
                                    if(fismy == 1 || count >= 2) {
                                        break;
                                    }
                                }
                                if(BaseField.fismycreate.equals(field.f_fieldname)) {
                                    fismycreate = (int) field.value;
                                    count++;
                                    if(fismycreate == 1 || count >= 2) {
                                        break;
                                    }
                                }
                            }
                        }
                        if(fismy == 0 && fismycreate == 0) {
                            receiveTubans.add(tb);
                        }
                    }
                    // If every selected parcel is already the user's own, a message is shown and
                    // nothing is sent to the presenter.
                    if (CollectionUtil.isEmpty(receiveTubans)) {
                        showErrorMsg("勾选的图斑已经是您的图斑");
                        return;
                    }

                    checkReceive(selectedTbs);
                }
            }
        });

        manageUav.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // At least one row must be selected. What happens next is up to callUav, which
                // does nothing in this class.
                if(tbListAdapter != null) {
                    List<TaskTuban> selectedTbs = tbListAdapter.getSelectedTbs();
                    if (CollectionUtil.isEmpty(selectedTbs)) {
                        showErrorMsg("请先选择图斑!");
                        return;
                    }
                    callUav(selectedTbs);
                }
            }
        });

        viewChosenArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A new popup is built on each tap from the current firstRegionList. Picking an
                // item goes through refreshChosenRegion, which reloads the list. The register
                // action calls requestArea. Closing the popup asks the presenter for the online
                // work areas.
                FirstRegionListPop popWindow = new FirstRegionListPop(getActivity(), firstRegionList);
                popWindow.setOnClickListener(new FirstRegionListPop.OnClickListener() {
                    @Override
                    public void onItemSelect(RegionEntity regionEntity) {
                        chosenRegion = regionEntity;
                        refreshChosenRegion(chosenRegion);
                    }

                    @Override
                    public void onRegClick() {
                        requestArea();
                    }
                });
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mPresenter.getOnlineWorkArea(bizId);
                    }
                });
                popWindow.showAtLocation(view,Gravity.TOP | Gravity.START, 0, 0);
            }
        });

        viewFilterAreaSys.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Built from the current secondRegionList, whose chosen flags pre-set the popup.
                SecondRegionListPop popWindow = new SecondRegionListPop(getActivity(), secondRegionList);
                popWindow.setOnClickListener(new SecondRegionListPop.OnClickListener() {

                    @Override
                    public void onRegClick() {
                        requestArea();
                    }

                    @Override
                    public void onConfirmClick(List<RegionEntity> selectedRegionList) {
                        // The popup's list replaces secondRegionList. A null or empty result
                        // changes neither the label nor the filter.
                        secondRegionList = selectedRegionList;
                        if(CollectionUtil.isNotEmpty(secondRegionList)) {
                            //如果已经全部选中，不需要添加区域筛选条件
                            List<RegionEntity> selectEntityList = null;
                            String chosenStr = "全部";
                            // When every second-level entry is chosen, selectEntityList stays null
                            // and the label stays "全部". The condition then equals the one
                            // refreshChosenRegion builds for the region alone.
                            boolean isSelAll = true;
                            for(RegionEntity region: secondRegionList) {
                                if(!region.isChosen()) {
                                    isSelAll = false;
                                    break;
                                }
                            }

                            // Otherwise the chosen leaves are collected. A chosen entry adds all
                            // of its children. An unchosen entry adds only its chosen children,
                            // and adds one to topChosenNum if it has any.
                            if (!isSelAll) {
                                selectEntityList = new ArrayList<>();
                                boolean hasChosen = false;
                                int topChosenNum = 0;//上一级选中的个数
                                int botChosenNum = 0;//最后一级选中的个数
                                String firstChosenTop = "";
                                String firstChosenBot = "";
                                for(RegionEntity entity: secondRegionList) {
                                    if(entity.isChosen()) {
                                        hasChosen = true;
                                        if(TextUtils.isEmpty(firstChosenTop)) {
                                            firstChosenTop = entity.getName();
                                        }
                                        topChosenNum++;
                                        if(CollectionUtil.isNotEmpty(entity.getRegionEntityList())) {
                                            selectEntityList.addAll(entity.getRegionEntityList());
                                        }
                                    } else {
                                        //找到不是全选的第一个
                                        if(CollectionUtil.isNotEmpty(entity.getRegionEntityList())) {
                                            boolean isBot = false;
                                            for (RegionEntity botEntity: entity.getRegionEntityList()) {
                                                if(botEntity.isChosen()) {
                                                    isBot = true;
                                                    if (TextUtils.isEmpty(firstChosenBot)) {
                                                        firstChosenBot = botEntity.getName();
                                                    }
                                                    botChosenNum++;
                                                    selectEntityList.add(botEntity);
                                                }
                                            }
                                            if(isBot) {
                                                topChosenNum++;
                                            }
                                        }
                                    }
                                }

                                //有上级，不包含下级
                                if(hasChosen) {
                                    // The label names the first fully chosen entry. When more than
                                    // one entry is involved it is cut to three characters plus
                                    // "..." and then "等" is added. For example, "Northside" with a
                                    // second, partly chosen entry gives "Nor...等". A single entry
                                    // keeps its full name.
                                    if (topChosenNum > 1) {
                                        if (firstChosenTop.length() > 3) {
                                            firstChosenTop = firstChosenTop.substring(0,3) + "...";
                                        }
                                        firstChosenTop = firstChosenTop + "等";
                                    }
                                    chosenStr = firstChosenTop;
                                }else if(botChosenNum !=0 ){
                                    //不包含上级
                                    if (botChosenNum > 1) {
                                        if (firstChosenBot.length() > 3) {
                                            firstChosenBot = firstChosenBot.substring(0,3) + "...";
                                        }
                                        firstChosenBot = firstChosenBot + "等";
                                    }
                                    chosenStr =  firstChosenBot;
                                } else {
                                    // Nothing chosen at all is treated like everything chosen: no
                                    // leaf list, and the label stays "全部".
                                    selectEntityList = null;
                                }
                            }

                            tvFilterArea.setText(chosenStr);

                            try {
                                // The region condition is rebuilt from the first-level region plus
                                // the collected leaves. The list then reloads from offset 0 and
                                // the counts are refreshed with the new condition.
                                regionFilterStr = mPresenter.getRegionFilterSQL(chosenRegion,selectEntityList);
                                mPresenter.getTubansByFilter(bizId,regionFilterStr,filterStr,searchFilterStr,isMy,timeDesc,0);
                                refreshNum("");
                            } catch (Exception e) {
                                showErrorMsg("筛选区域失败：" + e.getLocalizedMessage());
                            }
                        }
                    }
                });
                popWindow.showAtLocation(view, Gravity.TOP | Gravity.START, 0, 0);
            }
        });

        tbAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Switching tabs rebuilds filterStr from the filter groups, so any time range
                // appended by getTubanByTime is dropped. The list then reloads from offset 0.
                tbAll.setSelected(true);
                tbMy.setSelected(false);
                isMy = false;
                filterStr = mPresenter.getFilterSql(filterAdapter.getData());
                try {
                    mPresenter.getTubansByFilter(bizId,regionFilterStr,filterStr,searchFilterStr,isMy,timeDesc,0);
                } catch (Exception e) {
                    showErrorMsg("获取全部数据失败：" +e.getLocalizedMessage());
                }
                // In manage mode the claim button is re-evaluated, because its visibility depends
                // on which tab is selected.
                if (configManageLayout.getVisibility() == View.VISIBLE) {
                    LowerTaskNote taskNoteByBizId = mPresenter.getTaskNoteByBizId(bizId);
                    if (taskNoteByBizId != null && taskNoteByBizId.mode == 2) {
                        if (tbAll.isSelected()) {
                            manageReceive.setVisibility(View.VISIBLE);//显示认领
                        } else {
                            manageReceive.setVisibility(View.GONE);//隐藏认领
                        }
                    } else {
                        manageReceive.setVisibility(View.GONE);//隐藏认领
                    }
                }
            }
        });

        tbMy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                tbAll.setSelected(false);
                tbMy.setSelected(true);
                isMy = true;
                filterStr = mPresenter.getFilterSql(filterAdapter.getData());
                try {
                    mPresenter.getTubansByFilter(bizId,regionFilterStr,filterStr,searchFilterStr,isMy,timeDesc,0);
                } catch (Exception e) {
                    showErrorMsg("获取我的数据失败：" +e.getLocalizedMessage());
                }
                if (configManageLayout.getVisibility() == View.VISIBLE) {
                    LowerTaskNote taskNoteByBizId = mPresenter.getTaskNoteByBizId(bizId);
                    if (taskNoteByBizId != null && taskNoteByBizId.mode == 2) {
                        if (tbAll.isSelected()) {
                            manageReceive.setVisibility(View.VISIBLE);//显示认领
                        } else {
                            manageReceive.setVisibility(View.GONE);//隐藏认领
                        }
                    } else {
                        manageReceive.setVisibility(View.GONE);//隐藏认领
                    }
                }
            }
        });

        taskFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the filter panel. A tap on the surrounding frame closes it without
                // applying anything.
                filterFrame.setVisibility(View.VISIBLE);
            }
        });

        filterFrame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                filterFrame.setVisibility(View.GONE);
            }
        });

        //筛选列表
        filterRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Each filter group row can open a popup listing that group's values, via
        // showConfigFilterPopuoWindow.
        filterAdapter = new ConfigFilterAdapter();
        filterAdapter.setOnItemClickListener(new ConfigFilterAdapter.OnItemClickListener() {

            @Override
            public void onMoreClicked(int position) {
                showConfigFilterPopuoWindow(position, filterAdapter.getData().get(position));
            }
        });
        filterRecycler.setAdapter(filterAdapter);

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Applies the groups' current selections. The button label turns red and reads
                // "有筛选" whenever the built condition is non-empty.
                filterStr = mPresenter.getFilterSql(filterAdapter.getData());
                try {
                    mPresenter.getTubansByFilter(bizId,regionFilterStr,filterStr,searchFilterStr,isMy,timeDesc,0);
                } catch (Exception e) {
                    showErrorMsg("筛选数据失败：" + e.getLocalizedMessage());
                }
                filterFrame.setVisibility(View.GONE);

                if(!TextUtils.isEmpty(filterStr)) {
                    tvFilter.setTextColor(getResources().getColor(R.color.red));
                    tvFilter.setText("有筛选");
                } else {
                    tvFilter.setTextColor(getResources().getColor(R.color.color_black_333333));
                    tvFilter.setText("筛选");
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Reset asks the presenter for the filter groups again. filterStr and the
                    // shown list are not changed until ok is pressed.
                    mPresenter.getFilters(bizId);
                } catch (Exception e) {
                    showErrorMsg("重置筛选失败：" +e.getLocalizedMessage());
                }
            }
        });

        //设置数据
        initData();

        // Called once, after all the wiring and initData.
        mPresenter.getOOSinfo();
    }

    /**
     * 初始化数据
     */
    protected void initData() {

        tbAll.setSelected(true);
        tbMy.setSelected(false);

        //刷新数量
        try {
            refreshNum("");

            //离线获取工作区域
            mPresenter.getOfflineWorkArea(bizId);
        } catch (Exception e) {
            showErrorMsg("获取图斑数据或区域数据失败：" + e.getLocalizedMessage());
        }

        //筛选按钮
        try {
            mPresenter.getFilters(bizId);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("haha", "获取筛选中的数据失败：" +e.getLocalizedMessage());
            showErrorMsg("获取筛选中的数据失败：" +e.getLocalizedMessage());
        }
    }

    protected void getTubanByTime(long beginTime, long endTime) {
        // Matches only rows whose f_createtime lies strictly between the two bounds. For example,
        // group condition "X" with bounds 1000 and 2000 gives "X and (f_createtime > 1000 and
        // f_createtime < 2000)". Without a group condition, the range alone is used.
        String timeWhere = "(f_createtime > " + beginTime + " and f_createtime < " + endTime +")";
        // Rebuilding from the groups on each call keeps repeated time filters from piling up.
        filterStr = mPresenter.getFilterSql(filterAdapter.getData());

        if(!TextUtils.isEmpty(filterStr)) {
            filterStr +=  (" and " +timeWhere);
        } else {
            filterStr = timeWhere;
        }
        try {
            mPresenter.getTubansByFilter(bizId,regionFilterStr,filterStr,searchFilterStr,isMy,timeDesc,0);
        } catch (Exception e) {
            showErrorMsg("筛选数据失败：" + e.getLocalizedMessage());
        }
    }

    private void checkReceive(List<TaskTuban> selectedTbs) {
        // Hands the parcels and task to the presenter for the claim check.
        mPresenter.checkRecordByTbIds(bizId,selectedTbs);
    }

    //调用无人机
    protected void callUav(List<TaskTuban> selectedTbs) {
    }

    /**
     * 调用无人机之后回退处理
     */
    protected void afterCallUav() {
        if(tbListAdapter != null && CollectionUtil.isNotEmpty(tbListAdapter.getData())) {
            for (TaskTuban task : tbListAdapter.getData()) {
                task.isSelected = false;
            }
        }
        getActivity().onBackPressed();
    }

    //分享
    protected void shareTb(TaskTuban tuban) {

    }

    @Override
    public void sendShareTuban(String shareId, String shareJson, String type, String accId, String userId, String userName, String iconUrl) {

    }

    //筛选条件汇总
    @RegisterRxBus(method = "showFilterAdapterDatas")
    public void showFilterAdapterDatas(ArrayList<ConfigFilterGroup> fGroups) {
        if(filterAdapter != null) {
            filterAdapter.setDatas(fGroups);
        }
    }

    @Network(NetType.AUTO)
    public void onNetChange(NetType netType){

        switch (netType) {
            case WIFI:

                break;
            case GPRS:
                break;
            case NONE:
                showErrorMsg("没有网络了!");
                break;
        }
    }

    //刷新数量
    @RegisterRxBus(method =  "refreshNum")
    public void refreshNum(String source) {
        LogUtils.i("haha","task refreshNum: " +source);
        // It is also reachable through RxBus, so the presenter may not be ready yet.
        if(mPresenter != null) {
            try {
                int all = mPresenter.getAllTaskTubanNum(bizId,regionFilterStr);
                int mine = mPresenter.getMyTaskTubanNum(bizId,regionFilterStr);
                tvTbAll.setText("全部(" + all +")");
                tvTbMy.setText("我的(" + mine + ")");
                //更新区域图斑数目
                if(chosenRegion != null) {
                    try {
                        mPresenter.updateRegion(bizId,chosenRegion,all,mine);
                    } catch (Exception e) {
                        showErrorMsg("更新区域失败：" + e.getLocalizedMessage());
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
                LogUtils.e("haha", "刷新列表数量失败：" +e.getLocalizedMessage());
                showErrorMsg("刷新列表数量失败：" +e.getLocalizedMessage());
            }
        }
    }

    //刷新图斑列表
    @RegisterRxBus(method = "refreshList")
    public void refreshList(String source) {
        LogUtils.i("haha","task refreshList: " +source);
        if(mPresenter != null) {
            try {
                refreshNum(source);
                mPresenter.getTubansByFilter(bizId,regionFilterStr,filterStr,searchFilterStr,isMy,timeDesc,0);
            }catch (Exception e){
                e.printStackTrace();
                LogUtils.e("haha", "刷新列表失败：" +e.getLocalizedMessage());
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                showErrorMsg("刷新列表失败：" +e.getLocalizedMessage());
            }

        }
    }

    /**
     * 显示图斑，供功能列表刷新用
     *
     * @param list
     */
    @Override
    public void showTbs(List<TaskTuban> list,boolean hasMoreAble) {
        // list must be non-null: its size is logged before anything else.
        LogUtils.i("haha","showTbs: " +list.size());
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (hasMoreAble) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // A first page replaces the adapter's rows. hasMoreAble alone decides whether pull-up
        // loading stays enabled.
        tbListAdapter.setDatas(list);
        tbListAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreTbs(List<TaskTuban> tbs, boolean hasMoreAble) {
        LogUtils.i("haha","showTbs: " +tbs.size());
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            // Both spinners are stopped, because a page may come back while either gesture is
            // running.
            refreshLayout.finishLoadMore();
            if (hasMoreAble) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // Later pages are appended to the rows already shown, matching the offset that onLoadMore
        // computed from their count.
        tbListAdapter.getData().addAll(tbs);
        tbListAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshFirstRegionList(List<RegionEntity> regionEntityList) {
        // After storing the list, the presenter picks the region to show, given the current choice
        // and the new list.
        firstRegionList = regionEntityList;
        mPresenter.initChosenRegion(bizId,chosenRegion,regionEntityList);
    }

    @Override
    public void refreshChosenRegion(RegionEntity regionEntity) {
        chosenRegion = regionEntity;
        // A null region only sets the label to "无" and leaves the region condition unchanged.
        // Otherwise the region condition is rebuilt with no leaves, the list reloads from offset
        // 0, the second-level list is rebuilt with the work areas, and the counts are refreshed.
        if(chosenRegion != null ) {
            tvChosenArea.setText(chosenRegion.getName());
            try {
                //更新当前筛选区域的内容
                regionFilterStr = mPresenter.getRegionFilterSQL(regionEntity,null);
                mPresenter.getTubansByFilter(bizId,regionFilterStr,filterStr,searchFilterStr,isMy,timeDesc,0);
                mPresenter.initSecondRegionList(bizId,regionEntity,workAreaList);
                refreshNum("");
            } catch (Exception e) {
                showErrorMsg("刷新区域数据失败：" + e.getLocalizedMessage());
            }
        } else {
            tvChosenArea.setText("无");
        }
    }

    /**
     * Does nothing in this class. Both region popups call it from their register action.
     */
    protected void requestArea() {

    }

    @Override
    public void checkWorkAreaByLocation(RegionEntity regionEntity) {

    }

    @Override
    public void refreshWorkAreaList(List<RegionEntity> regionEntityList) {
        workAreaList = regionEntityList;
    }

    @Override
    public List<RegionEntity> getWorkAreaList() {
        return workAreaList;
    }

    @Override
    public void refreshData() {
        // After a claim, the counts and the list are reloaded.
        refreshList("after receive");//认领成功后刷新列表
    }

    @Override
    public void leaveSelMode() {
        // Calls this fragment's own back handling, which leaves manage mode if it is active.
        onBackPressed();
    }


    @Override
    public void showLoading(String msg) {
        // The dialog is created once and reused. It cannot be dismissed by the user, and each call
        // only changes its title and shows it if hidden.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//設置ProgressDialog的風格
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);        //拒絕點外即退出
        }
        mProgressDialog.setTitle(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void refreshSecondRegionList(List<RegionEntity> regionEntityList) {
        secondRegionList = regionEntityList;
        // A new second-level list starts unfiltered, so the label is reset to "全部".
        // regionFilterStr is not changed here.
        tvFilterArea.setText("全部");
    }


    @Override
    public void receiveTaskState(List<TaskTuban> tubans) {
        // Passes the parcels and task to the presenter's receiveTbsInDb.
        mPresenter.receiveTbsInDb(bizId,tubans);
    }

    @Override
    public void hasReceivedTask(List<TaskTuban> tbs) {
        // The prompt is worded for one parcel or for several. Answering "是" passes the same
        // parcels to addRecords, and "否" only closes the dialog.
        String title = tbs.size() == 1? "该图斑已被其他人认领，是否继续认领？" : "已有图斑被其他人认领过，是否继续认领？";
        new AlertDialog.Builder(getActivity()).setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.addRecords(bizId,tbs);
            }
        }).setTitle("提示").setMessage(title).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 显示某一筛选组的取值弹窗
     * @param position
     * @param filterFieldEntity
     */
    private void showConfigFilterPopuoWindow(int position, ConfigFilterGroup filterFieldEntity) {
        // Opens a full-screen popup for one filter group's values. Picking values changes the
        // group's domain objects directly, so filterStr picks them up only when the panel's ok
        // builds it again. Before the domains are shown, removeMoreFromFilter edits them. On every
        // dismiss, addMoreToFilter runs and that group's row is redrawn, so the two presenter
        // calls always come in pairs.
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.config_task_filter_layout, null);
        TextView title,reset,ok;
        View viewBack;

        filterRv = popView.findViewById(R.id.filter_recyclerview);
        viewBack = popView.findViewById(R.id.view_back);
        title = popView.findViewById(R.id.filter_title_tv);
        title.setText(StringUtil.getString(filterFieldEntity.groupName,"") + "筛选");
        reset = popView.findViewById(R.id.filter_reset);
        ok = popView.findViewById(R.id.filter_ok);

        //获取下拉框组
        filterRv.setLayoutManager(new LinearLayoutManager((getContext()), LinearLayoutManager.VERTICAL, false));
        // The popup's RecyclerView is inflated anew each time, so the divider decoration is added
        // only once per list.
        filterRv.addItemDecoration(new ItemDecorationPowerful(LinearLayoutManager.VERTICAL,
                getContext().getResources().getColor(R.color.divider_color), DensityUtil.dip2px(getContext(), 0.5f)));
        filterPopupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,true);
        // The group field's f_diclevel is passed to the value adapter's constructor.
        filterValueAdapter = new PopConfigFilterValueAdapter(filterFieldEntity.taskField.f_diclevel );
        mPresenter.removeMoreFromFilter(filterFieldEntity.domains);

        filterValueAdapter.setDatas(filterFieldEntity.domains);
        filterRv.setAdapter(filterValueAdapter);



        //PopWindow的点击事件
        viewBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                filterPopupWindow.dismiss();
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //还原筛选按钮
                if(filterFieldEntity.domains != null) {
                    // Reset clears the tree selection on every value and redraws them, but keeps
                    // the popup open.
                    for(SelectEnumDomain domain: filterFieldEntity.domains ){
                        domain.setTreeSel(false);
                    }
                }
                //重置
                filterValueAdapter.setDatas(filterFieldEntity.domains);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup's ok only closes it. The dismiss listener does the follow-up work.
                filterPopupWindow.dismiss();
            }
        });

        filterPopupWindow.setFocusable(true);
        filterPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Full-screen and anchored at the top-start corner of the fragment's root view.
        filterPopupWindow.showAtLocation(rootView, Gravity.START | Gravity.TOP,0,0);

        // Set after show, which still covers every later dismiss, whether from the back area or
        // from ok.
        filterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPresenter.addMoreToFilter(filterFieldEntity);
                if(filterAdapter != null) {
                    filterAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    protected TaskTubanListContract.TaskTubanListPresenterContract getPresenter() {
        // The base class calls this to obtain a new TaskTubanListPresenter.
        return new TaskTubanListPresenter();
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_task_tuban_list;
    }

    @Override
    public TaskTubanListContract.TaskTubanListViewContract getAction() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑
        NetworkManager.getDefalut().unRegister(this);
        // Both registrations made in initView are removed, so no bus or network event reaches the
        // fragment after destroy.
        RxBus.getInstance().unRegister(this);
    }


    @Override
    public boolean onBackPressed() {
        // In manage mode, back restores the normal bars, turns off row selection and returns
        // false. Outside manage mode nothing changes and the method returns true.
        if(this.viewMangageTips.getVisibility() == View.VISIBLE) {
            this.viewMangageTips.setVisibility(View.GONE);
            this.viewWorkArea.setVisibility(View.VISIBLE);
            this.configManageLayout.setVisibility(View.GONE);
            this.bottomLayout.setVisibility(View.VISIBLE);
            if (tbListAdapter != null) {
                tbListAdapter.setSelectType(false);
                tbListAdapter.notifyDataSetChanged();
            }
            return false;
        }
        return true;
    }

    @Override
    public void regWorkAreaState(boolean success) {

    }
}
