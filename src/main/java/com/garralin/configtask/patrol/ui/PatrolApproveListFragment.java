/*
 * Shows a paged list of approval items with tab, keyword and administrative-region filters, and
 * opens a detail screen for a tapped row. Every filter change ends in getData, which reads
 * pageType, the region fields and the search text and asks the presenter for one page of 20 rows.
 * The presenter answers through setApproveList, setCount and showApproveDetailFragment. Rows
 * accumulate in approveItemBeans, and its size decides the next page number, so a fresh query must
 * clear it first. Region state is the pair regionEntity (the base region) and chosenRegionCode (an
 * optional narrower code), and the narrower code takes precedence.
 */
package com.garralin.configtask.patrol.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.configtask.R;
import com.garralin.configtask.patrol.PatrolArgs;
import com.garralin.configtask.patrol.adapter.PatrolApproveListAdapter;
import com.garralin.configtask.patrol.bean.ApproveBaseInfoBean;
import com.garralin.configtask.patrol.bean.ApproveItemBean;
import com.garralin.configtask.patrol.bean.ApproveResultBean;
import com.garralin.configtask.patrol.contract.PatrolApproveListContract;
import com.garralin.configtask.patrol.presenter.PatrolApproveListPresenter;
import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.configtasklib.config.dao.RegionDbManager;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.patrol.bean.ApproveRecordBean;
import com.garralin.configtasklib.widget.AreaFilterExpandAdapter;
import com.garralin.core.base.BaseFragment;
import com.garralin.core.baseadapter.LoadMoreWrapper2;
import com.garralin.core.databus.RegisterRxBus;
import com.garralin.core.databus.RxBus;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.ConnectUtil;
import com.garralin.core.util.DensityUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.core.widget.GwEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 我的审核
 */
public class PatrolApproveListFragment extends BaseFragment<PatrolApproveListContract.PatrolApproveListPresenterContract, PatrolApproveListContract.PatrolApproveListViewContract> implements PatrolApproveListContract.PatrolApproveListViewContract {

    private LinearLayout titleBack;
    private View title_layout;
    private TextView titleTv;
    private View ly_refresh;//中心加载动画
    private RecyclerView recyclerView;//任务列表

    private View view_search;//搜索框
    private GwEditText et_search_key;
    private TextView tv_search;
    private View tv_cancel_search;

    private View view_start_search;//搜索按钮

    private View view_area_parent;//位置过滤
    private View view_county;//县
    private TextView tv_county;
    private View view_village_parent;
    private TextView tv_village;//乡镇

    private View view_task_tab_parent;//任务筛选
    private View view_task_all;//全部
    private TextView tv_task_all;
    private View view_task_todo;//待办
    private TextView tv_task_todo;
    private View view_task_done;//已办
    private TextView tv_task_done;

    private ImageView configMineUserIv;
    private ImageView iv_village_arrow;//乡镇下拉图标

    /**
     * Rows accumulated across loaded pages and handed to the adapter in initRecycler. Its size /
     * 20 + 1 becomes the next page number, so it is cleared before any fresh query.
     */
    private List<ApproveItemBean> approveItemBeans = new ArrayList<>();
    /**
     * The adapter renders the rows. loadMoreAdapter wraps it to add the spinner footer, and the
     * wrapper is the one attached to the RecyclerView and notified.
     */
    private PatrolApproveListAdapter adapter;
    private LoadMoreWrapper2 loadMoreAdapter;
    /**
     * Business id forwarded to every presenter call and to the detail fragment. It stays null when
     * the no-argument constructor is used.
     */
    private String bizId;
    private int userRole;

    /**
     * Filled once by initRegionFilterView from the presenter's initRegionData. Each entry's
     * getRegionEntityList supplies the children shown under it in the first popup.
     */
    private List<RegionEntity> firstRegionList = new ArrayList<>();//第一层级数据
    /**
     * Rebuilt from getSecondFilterData(regionEntity) on every tap of the village selector, so it
     * follows the current regionEntity.
     */
    private List<RegionEntity> secondRegionList = new ArrayList<>();//第二层级数据

    private int pageType = 1;//1-全部 2-待办 3-已办
    private RegionEntity regionEntity;//当前选择的行政区
    /**
     * When set, it overrides regionEntity's code in list and count requests. The view-all button
     * of the second popup resets it to null.
     */
    private String chosenRegionCode;//选择的下级区域
    private RegionEntity rootRegion;//登录用户区域

    /**
     * Leaves bizId null, so every presenter request made from this instance carries a null bizId.
     */
    public PatrolApproveListFragment() {
    }

    public PatrolApproveListFragment(String bizId) {
        this.bizId = bizId;
    }

    @Override
    protected PatrolApproveListContract.PatrolApproveListPresenterContract getPresenter() {
        return new PatrolApproveListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_patrol_approve_list;
    }

    @Override
    protected void initView() {
        // Registered first so refreshApproveList events can arrive. It is paired with unRegister
        // in onDestroy.
        RxBus.getInstance().register(this);

        titleBack = rootView.findViewById(R.id.title_back);
        title_layout = rootView.findViewById(R.id.title_layout);
        titleTv = rootView.findViewById(R.id.title_tv);

        ly_refresh = rootView.findViewById(R.id.ly_refresh);
        view_search = rootView.findViewById(R.id.view_search);
        et_search_key = rootView.findViewById(R.id.et_search_key);
        tv_search = rootView.findViewById(R.id.tv_search);
        tv_cancel_search = rootView.findViewById(R.id.tv_cancel_search);
        view_start_search = rootView.findViewById(R.id.view_start_search);

        view_area_parent = rootView.findViewById(R.id.view_area_parent);
        view_county = rootView.findViewById(R.id.view_county);
        tv_county = rootView.findViewById(R.id.tv_county);
        view_village_parent = rootView.findViewById(R.id.view_village_parent);
        tv_village = rootView.findViewById(R.id.tv_village);
        iv_village_arrow = rootView.findViewById(R.id.iv_village_arrow);

        view_task_tab_parent = rootView.findViewById(R.id.view_task_tab_parent);
        view_task_all = rootView.findViewById(R.id.view_task_all);
        tv_task_all = rootView.findViewById(R.id.tv_task_all);
        view_task_todo = rootView.findViewById(R.id.view_task_todo);
        tv_task_todo = rootView.findViewById(R.id.tv_task_todo);
        view_task_done = rootView.findViewById(R.id.view_task_done);
        tv_task_done = rootView.findViewById(R.id.tv_task_done);

        configMineUserIv = rootView.findViewById(R.id.config_mine_user_iv);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter must exist before initData, because initData triggers the first request,
        // whose reply lands in setApproveList and notifyRecycler.
        initRecycler();

        initData();
    }

    @Override
    protected void bindClick() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Switches the header into search mode: the title bar and search button hide and the
        // search box appears. Cancel reverses all three.
        view_start_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title_layout.setVisibility(View.GONE);
                view_search.setVisibility(View.VISIBLE);
                view_start_search.setVisibility(View.GONE);
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or missing keyword never triggers a request; it only shows a prompt
                // asking for input.
                if (et_search_key.getText() != null && !TextUtils.isEmpty(et_search_key.getText().toString())) {
                    getData(true);
                } else {
                    showSuccessMsg("请输入搜索的内容");
                }
            }
        });

        tv_cancel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is cleared before getData because getData reads the box's current text,
                // so the reload runs without a keyword.
                if (et_search_key.getText() != null) {
                    et_search_key.getText().clear();
                }
                getData(true);

                title_layout.setVisibility(View.VISIBLE);
                view_search.setVisibility(View.GONE);
                view_start_search.setVisibility(View.VISIBLE);
            }
        });

        view_county.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFirstRegionPopWindow(view);
            }
        });

        view_village_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // regionEntity stays null when the root region lookup failed, so there is no
                // region to list children for.
                if (regionEntity == null) {
                    showErrorMsg("获取政区数据失败");
                    return;
                }

                secondRegionList.clear();
                secondRegionList.addAll(mPresenter.getSecondFilterData(regionEntity));
                // The popup opens only when the current region has children; otherwise the tap
                // does nothing.
                if (CollectionUtil.isNotEmpty(secondRegionList)) {
                    showSecondRegionPopWindow(view);
                }
            }
        });

        view_task_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already selected tab is ignored, so the same query is not reloaded.
                // Otherwise the three tabs act as a radio group, and pageType becomes 1 before a
                // fresh first page is fetched.
                if (!view_task_all.isSelected()) {
                    view_task_all.setSelected(true);
                    view_task_todo.setSelected(false);
                    view_task_done.setSelected(false);
                    pageType = 1;
                    getData(true);
                }
            }
        });

        view_task_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same radio-group pattern, with pageType 2.
                if (!view_task_todo.isSelected()) {
                    view_task_all.setSelected(false);
                    view_task_todo.setSelected(true);
                    view_task_done.setSelected(false);
                    pageType = 2;
                    getData(true);
                }
            }
        });

        view_task_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same radio-group pattern, with pageType 3.
                if (!view_task_done.isSelected()) {
                    view_task_all.setSelected(false);
                    view_task_todo.setSelected(false);
                    view_task_done.setSelected(true);
                    pageType = 3;
                    getData(true);
                }
            }
        });

        configMineUserIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                // requireNonNull throws at once if the fragment has no activity. The activity is
                // finished before the RxBus action is sent.
                Objects.requireNonNull(activity);
                activity.finish();
                RxBus.getInstance().sendDataActoin(5, "startPersonInfoActivity");
            }
        });
    }


    private void initRecycler() {
        adapter = new PatrolApproveListAdapter();
        adapter.setDatas(approveItemBeans);
        adapter.setOnItemClick(new PatrolApproveListAdapter.OnItemClickListener() {
            @Override
            public void viewDetail(String tbid, int approveState) {
                // Tapping a row asks the presenter for that item's detail, and the answer comes
                // back through showApproveDetailFragment.
                mPresenter.getApproveDetail(bizId, tbid, approveState);
            }
        });
        loadMoreAdapter = new LoadMoreWrapper2(adapter);

        // A 40dp-high spinner that the wrapper shows as the footer row while the next page loads.
        ProgressBar progressBar = new ProgressBar(getActivity());
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 40)));
        loadMoreAdapter.setLoadMoreView(progressBar);
        // Load-more starts disabled. notifyRecycler switches it on only after a full page of 20
        // rows arrives.
        loadMoreAdapter.setLoadMore(false);

        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreWrapper2.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false keeps the rows already loaded, so the page number is derived from their
                // count.
                getData(false);
            }
        });

        recyclerView.setAdapter(loadMoreAdapter);
    }

    /**
     * Refreshes the list after a page arrives. isNotify is false for an empty page after existing
     * rows, so only the load-more state is reset.
     */
    private void notifyRecycler(boolean isNotify, boolean canLoadMore) {
        if (adapter != null && loadMoreAdapter != null) {
            // RecyclerView throws an IllegalStateException when notified while computing layout.
            // In that case the same steps are posted to run after the current pass.
            if (this.recyclerView.isComputingLayout()) {
                this.recyclerView.post(new Runnable() {
                    public void run() {
                        if (isNotify) {
                            loadMoreAdapter.notifyDataSetChanged();
                        }

                        // loadingComplete ends the current footer load before setLoadMore decides
                        // whether another load can start. Both calls run even when isNotify is
                        // false.
                        loadMoreAdapter.loadingComplete();
                        loadMoreAdapter.setLoadMore(canLoadMore);
                    }
                });
            } else {
                if (isNotify) {
                    loadMoreAdapter.notifyDataSetChanged();
                }

                loadMoreAdapter.loadingComplete();
                loadMoreAdapter.setLoadMore(canLoadMore);
            }
        }
    }

    @Override
    public void stateMain() {
        super.stateMain();
        // Hides the central loading overlay that getData shows on a fresh query. ly_refresh is
        // null-checked in case this runs before initView assigns it.
        if (ly_refresh != null) {
            ly_refresh.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Order matters here: initRegionFilterView sets regionEntity, which the count request and
        // getData read for their region code.
        initUserRole();
        initRegionFilterView();
        // Region code rule for count requests: chosenRegionCode if it is non-empty, else
        // regionEntity's code, else null.
        mPresenter.getCount(bizId, !TextUtils.isEmpty(chosenRegionCode) ? chosenRegionCode : regionEntity != null ? regionEntity.getCode() : null);
        pageType = 1;
        getData(true);
    }

    private void initUserRole() {
        titleTv.setText("我的审核");
    }

    private void initRegionFilterView() {
        StringBuffer errorSb = new StringBuffer();
        // Looks up the login user's region by CommonArgs.REGION_CODE. errorSb collects the
        // lookup's error text, which is shown if no region is found.
        rootRegion = RegionDbManager.getInstance(getContxt().getApplicationContext()).getRegionByCode(CommonArgs.REGION_CODE, errorSb);
        if (rootRegion == null) {
            showErrorMsg("未查询到区域 " + errorSb.toString());
        } else {
            List<RegionEntity> list = mPresenter.initRegionData(rootRegion);
            if (CollectionUtil.isNotEmpty(list)) {
                firstRegionList.addAll(list);
            }

            //默认选中一个
            if (CollectionUtil.isNotEmpty(firstRegionList)) {
                // Default selection takes the first child of the first entry, or the entry itself
                // when it has no children. When the list is empty it falls back to rootRegion.
                // When rootRegion is null, regionEntity stays null.
                RegionEntity firstEntity = firstRegionList.get(0);
                if (CollectionUtil.isNotEmpty(firstEntity.getRegionEntityList())) {
                    regionEntity = firstEntity.getRegionEntityList().get(0);
                } else {
                    regionEntity = firstEntity;
                }
            } else {
                regionEntity = rootRegion;
            }
        }

        if (regionEntity != null) {
            // Blue text and a visible arrow are the normal look of the village selector. A level-5
            // region or a null regionEntity shows dark text and hides the arrow instead.
            tv_village.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            iv_village_arrow.setVisibility(View.VISIBLE);
            // For level 5 the labels come from two parent lookups: the region's pcode gives the
            // town, and the town's pcode gives the county.
            if (regionEntity.getLevel() == 5) {
                tv_village.setTextColor(Color.parseColor("#222222"));
                iv_village_arrow.setVisibility(View.GONE);
                RegionEntity townEntity = RegionDbManager.getInstance(getContxt().getApplicationContext()).getRegionByCode(regionEntity.getPcode(), errorSb);
                if (townEntity != null) {
                    // Avoids repeating the town name. For example, town "East" with region "East
                    // Village" shows only "East Village", while region "North" shows "East-North".
                    if (regionEntity.getName().contains(townEntity.getName())) {//去重
                        tv_village.setText(regionEntity.getName());
                    } else {
                        tv_village.setText(townEntity.getName() + "-" + regionEntity.getName());
                    }

                    RegionEntity countyEntity = RegionDbManager.getInstance(getContxt().getApplicationContext()).getRegionByCode(townEntity.getPcode(), errorSb);
                    if (countyEntity != null) {
                        tv_county.setText(countyEntity.getName());
                    }
                } else {
                    tv_village.setText(regionEntity.getName());
                }
            } else if (regionEntity.getLevel() == 4) {
                RegionEntity townEntity = RegionDbManager.getInstance(getContxt().getApplicationContext()).getRegionByCode(regionEntity.getPcode(), new StringBuffer());
                if (townEntity != null) {
                    tv_county.setText(townEntity.getName());
                }
                tv_village.setText(regionEntity.getName());
            } else {
                // Any other level: the region's name fills the county label and the village label
                // reads 全部 (all).
                tv_county.setText(regionEntity.getName());
                tv_village.setText("全部");
            }
        } else {
            tv_village.setTextColor(Color.parseColor("#222222"));
            iv_village_arrow.setVisibility(View.GONE);
        }
    }

    private void getData(boolean isInit) {
        // An offline login or a missing network stops the request with a toast before anything is
        // cleared, so the current rows stay on screen.
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            ToastUtil.showMsg(getContext(),"离线登录状态，不支持使用该功能!");
            return;
        }

        if (!ConnectUtil.isNetworkConnected(getContext())) {
            ToastUtil.showMsg(getContext(), "当前网络连接不可用，请打开网络后再重试！");
            return;
        }

        // A fresh query empties the rows and shows the central overlay. The adapter is not
        // notified here; setApproveList does that when the reply arrives.
        if (isInit) {
            approveItemBeans.clear();
            ly_refresh.setVisibility(View.VISIBLE);
        }
        // The page number is rows / 20 + 1 with a page size of 20, so 0 rows asks for page 1 and
        // 40 rows asks for page 3. The region argument takes chosenRegionCode whenever it is
        // non-null, and the keyword falls back to an empty string.
        mPresenter.getApproveList(bizId, approveItemBeans.size() / 20 + 1, 20, PatrolArgs.userRole, pageType,
                chosenRegionCode != null ? chosenRegionCode : regionEntity != null ? regionEntity.getCode() : null,
                et_search_key.getText() != null ? et_search_key.getText().toString() : "");
    }

    @Override
    public void setApproveList(List<ApproveItemBean> list) {
        // A non-empty page is appended, and load-more stays on only if the page was full. A page
        // of 20 rows keeps it on; a page of 7 switches it off.
        if (CollectionUtil.isNotEmpty(list)) {
            approveItemBeans.addAll(list);
            notifyRecycler(true, list.size() >= 20);
        } else {
            // An empty reply disables load-more. The list is redrawn only when no rows remain,
            // which clears rows still drawn after a fresh query emptied the list.
            notifyRecycler(approveItemBeans.isEmpty(), false);
        }
    }

    @Override
    public void setCount(int allNum, int todoNum, int doneNum) {
        // Each tab label carries its count; for example, allNum 12 shows 全部(12).
        tv_task_all.setText("全部(" + allNum + ")");
        tv_task_todo.setText("待办(" + todoNum + ")");
        tv_task_done.setText("已办(" + doneNum + ")");
    }

    @Override
    public void showApproveDetailFragment(String modelId, ApproveBaseInfoBean baseInfoBean, List<Media> list, List<ApproveRecordBean> recordBeans, List<ApproveResultBean> resultBeans, int state) {
        PatrolApproveDetailFragment approveDetailFragment = new PatrolApproveDetailFragment(bizId, modelId, baseInfoBean, list, recordBeans, resultBeans, state);
        // Replaces the content of R.id.frame and adds the transaction to the back stack, so Back
        // returns to this list.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, approveDetailFragment).addToBackStack(null).commit();
    }

    @Override
    public PatrolApproveListContract.PatrolApproveListViewContract getAction() {
        return this;
    }

    /**
     * Invoked through RxBus for the method key refreshApproveList. msg is ignored, and counts plus
     * the first page are reloaded with the current filters.
     */
    @RegisterRxBus(method = "refreshApproveList")
    public void refreshApproveList(String msg) {
        mPresenter.getCount(bizId, !TextUtils.isEmpty(chosenRegionCode) ? chosenRegionCode : regionEntity != null ? regionEntity.getCode() : null);
        getData(true);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, so RxBus stops delivering refreshApproveList
        // to this fragment.
        RxBus.getInstance().unRegister(this);
        super.onDestroy();
    }

    /*******************  区域过滤    **********************************/
    private void showFirstRegionPopWindow(View v) {
        // No popup is built when the first-level list is empty, because there is nothing to pick.
        if (CollectionUtil.isEmpty(firstRegionList)) {
            return;
        }
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.config_task_filter_area_sys_layout, (ViewGroup) null);
        TextView title_tv = (TextView) view.findViewById(R.id.area_sel_title_tv);
        title_tv.setText("县(市)");

        RecyclerView areaRecyclerview = view.findViewById(R.id.task_filter_area_recyclerview);
        final ExpandableListView expandableListView = view.findViewById(R.id.elv_area_sys);
        View emptyView = view.findViewById(R.id.view_empty_tips);
        View view_area_sel_back = view.findViewById(R.id.view_area_sel_back);
        TextView tv_area_sel_request = view.findViewById(R.id.tv_area_sel_request);
        View btn_select_all = view.findViewById(R.id.btn_select_all);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);

        // The shared area layout is trimmed to the expandable list: the recycler, request text,
        // select-all and confirm controls are hidden.
        areaRecyclerview.setVisibility(View.GONE);
        tv_area_sel_request.setVisibility(View.GONE);
        btn_select_all.setVisibility(View.GONE);
        btn_confirm.setVisibility(View.GONE);

        // A full-screen, focusable popup, shown below at the top-left of the window that v belongs
        // to.
        final PopupWindow areaPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        if (CollectionUtil.isEmpty(firstRegionList)) {
            emptyView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);

            AreaFilterExpandAdapter areaFilterExpandAdapter = new AreaFilterExpandAdapter(firstRegionList);
            // Both group callbacks only toggle expansion, so tapping a first-level group never
            // selects it. Positions outside the list are ignored.
            areaFilterExpandAdapter.setGroupClickLisListener(new AreaFilterExpandAdapter.GroupClickLisListener() {
                @Override
                public void onGroupExpand(int position) {
                    if (position < firstRegionList.size()) {
                        if (expandableListView.isGroupExpanded(position)) {
                            expandableListView.collapseGroup(position);
                        } else {
                            expandableListView.expandGroup(position);
                        }
                    }
                }

                @Override
                public void onGroupChosen(int position) {
                    if (position < firstRegionList.size()) {
                        if (expandableListView.isGroupExpanded(position)) {
                            expandableListView.collapseGroup(position);
                        } else {
                            expandableListView.expandGroup(position);
                        }
                    }
                }
            });
            expandableListView.setGroupIndicator(null);
            expandableListView.setOnChildClickListener(
                    new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v,
                                                    int groupPosition, int childPosition, long id) {
                            // A child pick becomes the new base region and also the chosen code.
                            // Then counts and the first page reload, the county label shows the
                            // child, and the village label resets to 全部.
                            regionEntity = firstRegionList.get(groupPosition).getRegionEntityList().get(childPosition);
                            chosenRegionCode = regionEntity.getCode();

                            mPresenter.getCount(bizId, !TextUtils.isEmpty(chosenRegionCode) ? chosenRegionCode : regionEntity != null ? regionEntity.getCode() : null);
                            getData(true);

                            tv_county.setText(regionEntity.getName());
                            tv_village.setText("全部");

                            areaPopupWindow.dismiss();
                            return true;
                        }
                    });
            expandableListView.setAdapter(areaFilterExpandAdapter);
        }

        view_area_sel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                areaPopupWindow.dismiss();
            }
        });
        areaPopupWindow.setFocusable(true);
        areaPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        areaPopupWindow.showAtLocation(v, Gravity.START | Gravity.TOP, 0, 0);
    }

    private void showSecondRegionPopWindow(View v) {
        // Built like the first popup, except that group headers are selectable and the confirm
        // button becomes a 查看全部 (view all) action that drops the narrower choice.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.config_task_filter_area_sys_layout, (ViewGroup) null);

        RecyclerView areaRecyclerview = view.findViewById(R.id.task_filter_area_recyclerview);
        final ExpandableListView expandableListView = view.findViewById(R.id.elv_area_sys);
        View emptyView = view.findViewById(R.id.view_empty_tips);
        View view_area_sel_back = view.findViewById(R.id.view_area_sel_back);
        TextView tv_area_sel_request = view.findViewById(R.id.tv_area_sel_request);
        View btn_select_all = view.findViewById(R.id.btn_select_all);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);

        areaRecyclerview.setVisibility(View.GONE);
        tv_area_sel_request.setVisibility(View.GONE);
        btn_select_all.setVisibility(View.GONE);
        btn_confirm.setText("查看全部");

        final PopupWindow areaPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        if (CollectionUtil.isEmpty(secondRegionList)) {
            emptyView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);

            AreaFilterExpandAdapter areaFilterExpandAdapter = new AreaFilterExpandAdapter(secondRegionList);
            areaFilterExpandAdapter.setGroupClickLisListener(new AreaFilterExpandAdapter.GroupClickLisListener() {
                @Override
                public void onGroupExpand(int position) {
                    if (position < secondRegionList.size()) {
                        if (expandableListView.isGroupExpanded(position)) {
                            expandableListView.collapseGroup(position);
                        } else {
                            expandableListView.expandGroup(position);
                        }
                    }
                }

                @Override
                public void onGroupChosen(int position) {
                    // Choosing a group narrows requests to that group's code while regionEntity
                    // stays the base, so view-all can return to it.
                    chosenRegionCode = secondRegionList.get(position).getCode();
                    mPresenter.getCount(bizId, !TextUtils.isEmpty(chosenRegionCode) ? chosenRegionCode : regionEntity != null ? regionEntity.getCode() : null);
                    getData(true);

                    tv_village.setText(secondRegionList.get(position).getName());
                    areaPopupWindow.dismiss();
                }
            });
            expandableListView.setGroupIndicator(null);
            expandableListView.setOnChildClickListener(
                    new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v,
                                                    int groupPosition, int childPosition, long id) {
                            // A child pick narrows requests to the child's code, and the village
                            // label shows the child's name.
                            chosenRegionCode = secondRegionList.get(groupPosition).getRegionEntityList().get(childPosition).getCode();
                            mPresenter.getCount(bizId, !TextUtils.isEmpty(chosenRegionCode) ? chosenRegionCode : regionEntity != null ? regionEntity.getCode() : null);
                            getData(true);

                            tv_village.setText(secondRegionList.get(groupPosition).getRegionEntityList().get(childPosition).getName());
                            areaPopupWindow.dismiss();
                            return true;
                        }
                    });
            expandableListView.setAdapter(areaFilterExpandAdapter);

            // Wired only when the list has entries; the village selector opens this popup only for
            // a non-empty list.
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing chosenRegionCode widens requests back to regionEntity's code. The
                    // village label returns to the region's own name for level 4, or to 全部 for
                    // other levels.
                    chosenRegionCode = null;
                    mPresenter.getCount(bizId, regionEntity != null ? regionEntity.getCode() : null);
                    getData(true);

                    if (regionEntity != null) {
                        if (regionEntity.getLevel() == 4) {
                            tv_village.setText(regionEntity.getName());
                        } else {
                            tv_village.setText("全部");
                        }
                    }
                    areaPopupWindow.dismiss();
                }
            });
        }

        view_area_sel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                areaPopupWindow.dismiss();
            }
        });
        areaPopupWindow.setFocusable(true);
        areaPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        areaPopupWindow.showAtLocation(v, Gravity.START | Gravity.TOP, 0, 0);
    }

}
