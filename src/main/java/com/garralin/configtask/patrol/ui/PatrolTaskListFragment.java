/*
 * Shows the user's patrol tasks for one selected year as a paged list, and handles starting and
 * ending patrol track recording, zero reports, and navigation to track, approval and tuban
 * sub-screens. Presenter callbacks append pages to patrolTaskNetBeans, which the adapter shares,
 * and the view is refreshed through notifyRecycler or notifyItem. Whether a patrol is running is
 * kept in isSignIn and saved in SharedPreferences under a key built from the user id and the
 * current calendar year, so it survives restarts. onResume clears the list and asks for page 1,
 * and later pages are requested from the list size. Bus handlers show and update a progress dialog
 * while task messages are processed.
 */
package com.garralin.configtask.patrol.ui;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.configtask.ConfigCommon;
import com.garralin.configtask.R;
import com.garralin.configtask.patrol.adapter.PatrolTaskListAdapter;
import com.garralin.configtask.patrol.adapter.SimpleTextAdapter;
import com.garralin.configtask.patrol.bean.PatrolTaskNetBean;
import com.garralin.configtask.patrol.bean.PatrolTotalTaskNetBean;
import com.garralin.configtask.patrol.contract.PatrolTaskListContract;
import com.garralin.configtask.patrol.presenter.PatrolTaskListPresenter;
import com.garralin.configtask.ui.widget.LogoffDialog2;
import com.garralin.configtask.util.PopupWindowUtil;
import com.garralin.configtasklib.config.fixtable.LowerTaskNote;
import com.garralin.configtasklib.config.message.Message;
import com.garralin.configtasklib.databus.RegisterRxBus;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.patrol.bean.TrackPointEntity;
import com.garralin.configtasklib.patrol.db.TrackDbManager;
import com.garralin.core.base.BaseFragment;
import com.garralin.core.baseadapter.BaseSimpleItemClickListener;
import com.garralin.core.baseadapter.LoadMoreWrapper2;
import com.garralin.core.location.LocationRefreshBean;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.DensityUtil;
import com.garralin.core.util.NetworkUtils;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.TimeUtil;
import com.garralin.mobile.core.MapPos;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * View side of the patrol-list contract. The presenter answers its requests through
 * showPatrolTaskList, startPatrol, stopPatrol, notifyZeroReport, showApproveList and
 * showPatrolTubanList.
 */
public class PatrolTaskListFragment extends BaseFragment<PatrolTaskListContract.PatrolTaskListPresenterContract, PatrolTaskListContract.PatrolTaskListViewContract> implements PatrolTaskListContract.PatrolTaskListViewContract {
    private LinearLayout titleBack;
    private TextView titleTv;
    private TextView titleRightTv;
    private RecyclerView recyclerView;
    private PatrolTaskListAdapter adapter;
    private LoadMoreWrapper2 loadMoreAdapter;


    /**
     * The same list instance is handed to the adapter, so rows change by mutating this list and
     * then notifying. Index 0 is treated as the current task by the sign-in and zero-report
     * handlers.
     */
    private List<PatrolTaskNetBean> patrolTaskNetBeans = new ArrayList<>();
    private SimpleTextAdapter popAdapter;
    private PopupWindow popupWindow;

    /**
     * Filter year used in every page request. initData sets it to the current year, and only a
     * different choice in the year popup changes it.
     */
    private String year;
    private final static SimpleDateFormat yearSdf = new SimpleDateFormat("yyyy", Locale.getDefault());
    private View view_filter_year;
    private TextView tv_filter_year;
    private View ly_refresh;

    private ImageView configMineUserIv;
    private TextView tvTaskCycle;
    /**
     * Counter for the upload progress text. dealTaskMsgs resets it to 1 and each uploadProgress
     * event increments it.
     */
    private int index = 1;
    private ProgressDialog progress;

    /**
     * In-memory copy of the persisted sign-in flag. It decides whether tapping sign-in on row 0
     * starts or ends a patrol.
     */
    private boolean isSignIn; // 当前是否签到


    @Override
    protected PatrolTaskListContract.PatrolTaskListPresenterContract getPresenter() {
        return new PatrolTaskListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_patrol_task_list;
    }

    @Override
    protected void initView() {

        // Registers with the configtasklib bus so the @RegisterRxBus handlers below receive
        // events, and onDestroy unregisters. Outgoing actions use the separate core RxBus instead.
        RxBus.getInstance().register(this);
        titleBack = rootView.findViewById(R.id.title_back);
        titleTv = rootView.findViewById(R.id.title_tv);
        titleTv.setText("巡田记录");
        titleRightTv = rootView.findViewById(R.id.title_right_tv);
        titleRightTv.setText("全部线索");
        ly_refresh = rootView.findViewById(R.id.ly_refresh);
        tvTaskCycle = rootView.findViewById(R.id.tv_task_cycle);
        view_filter_year = rootView.findViewById(R.id.view_filter_year);
        tv_filter_year = rootView.findViewById(R.id.tv_filter_year);
        configMineUserIv = rootView.findViewById(R.id.config_mine_user_iv);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initRecycler();
        initData();
    }

    @Override
    protected void bindClick() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cached business id, the presenter fetches it from the server; otherwise
                // the approval list opens at once.
                String patrolBizId = mPresenter.getPatrolBizId();
                if (TextUtils.isEmpty(patrolBizId)) {
                    mPresenter.getPatrolBizIdFromServer();
                } else {
                    showApproveList(patrolBizId);
                }
            }
        });

        view_filter_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the year choices from today's year. The popup opens only when the
                // presenter returns at least one year, because its height is computed from the
                // number of years.
                String nowYear = TimeUtil.stampToDate(System.currentTimeMillis(), yearSdf);
                List<String> yearData = mPresenter.getYearArray(nowYear);
                if (CollectionUtil.isNotEmpty(yearData)) {
                    showPopupWindow(view_filter_year, yearData);
                }
            }
        });

        configMineUserIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity first, then sends action 1 with
                // "startPersonInfoActivity" on the core bus.
                Objects.requireNonNull(getActivity()).finish();

                com.garralin.core.databus.RxBus.getInstance().sendDataActoin(Integer.valueOf(1), "startPersonInfoActivity");
            }
        });


    }

    /**
     * Groups the presenter calls for patrol permission, the config enum database and the region
     * database.
     */
    private void initPatrolPermissionAndRegionDB() {
        mPresenter.initPatrolPermission();
        mPresenter.getConfigEnumDb();
        mPresenter.downRegionDB();
    }


    private void initData() {

        configMineUserIv.setVisibility(View.VISIBLE);

        year = TimeUtil.stampToDate(System.currentTimeMillis(), yearSdf);

        tv_filter_year.setText(year);

        // Hides the "all clues" button after initView, which leaves its click handler unreachable
        // until something shows it.
        titleRightTv.setVisibility(View.GONE);

        // Key is USERID + year of today + "is_sign_in", so the flag is per user and per calendar
        // year. For user U in year Y, the key is U, then Y, then "is_sign_in". It follows the real
        // date, not the filter year.
        isSignIn = (boolean) SharedPrefrencesUtil.getData(getContext(), "user", CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "is_sign_in", false);
    }


    private void initRecycler() {
        adapter = new PatrolTaskListAdapter();
        adapter.setDatas(patrolTaskNetBeans);

        adapter.setOnItemClick(new PatrolTaskListAdapter.OnItemClickListener() {
            @Override
            public void viewTrack(PatrolTaskNetBean data, int position) {
                showTrackFragment(data);
            }

            @Override
            public void sendZeroReport(PatrolTaskNetBean data, int position) {
                clickZeroReport(data, position);
            }


            @Override
            public void clickSignIn(PatrolTaskNetBean data, int position) {
                // Only row 0 can start or end a patrol. Any other row is reported as an expired
                // task.
                if (position == 0) {
                    if (!isSignIn) {
                        signIn(position);
                    } else {
                        stopSignIn(position);
                    }
                } else {
                    showErrorMsg("任务已过期");
                }

            }

            @Override
            public void viewTubanList(PatrolTaskNetBean data, int position) {
                mPresenter.getPatrolConfigTask(data, false);
            }

            @Override
            public void viewSignList(PatrolTaskNetBean data, int position) {
                mPresenter.getPatrolConfigTask(data, true);
            }
        });

        // Wraps the task adapter so a 40dp ProgressBar footer appears while loading more. All
        // later notifications go through this wrapper, not the inner adapter.
        loadMoreAdapter = new LoadMoreWrapper2(adapter);
        ProgressBar loadMoreTv = new ProgressBar(getActivity());
        loadMoreTv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 40)));
        loadMoreAdapter.setLoadMoreView(loadMoreTv);
        //默认false，未能滑动到最底部
        loadMoreAdapter.setLoadMore(false);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreWrapper2.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number comes from the rows already held, at 20 per page. With 20 rows
                // it asks for page 2, and with 40 rows page 3.
                int pageIndex = patrolTaskNetBeans.size() / 20 + 1;
                int pageSize = 20;
                mPresenter.getPatrolTaskList(pageIndex, pageSize, year);
            }
        });
        recyclerView.setAdapter(loadMoreAdapter);
    }

    /**
     * isNotify triggers a full data refresh. loadingComplete plus setLoadMore(hasNext) always run,
     * which ends the footer spinner and enables or disables paging. If the RecyclerView is
     * mid-layout, the work is posted to run after layout, since notifying during layout throws an
     * IllegalStateException.
     */
    private void notifyRecycler(boolean isNotify, boolean hasNext) {
        if (adapter != null && loadMoreAdapter != null) {
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isNotify) {
                            loadMoreAdapter.notifyDataSetChanged();
                        }

                        loadMoreAdapter.loadingComplete();
                        loadMoreAdapter.setLoadMore(hasNext);
                    }
                });
            } else {
                if (isNotify) {
                    loadMoreAdapter.notifyDataSetChanged();
                }

                loadMoreAdapter.loadingComplete();
                loadMoreAdapter.setLoadMore(hasNext);
            }
        }
    }

    /**
     * Single-row refresh with the same mid-layout deferral as notifyRecycler.
     */
    private void notifyItem(int position) {
        if (adapter != null && loadMoreAdapter != null) {
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreAdapter.notifyItemChanged(position);
                    }
                });
            } else {
                loadMoreAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void showPatrolTaskList(PatrolTotalTaskNetBean totalTaskNetBean) {
        if (totalTaskNetBean != null) {

            // Role name comes from the "user" preferences and defaults to "". The target cycle
            // text is set unless the role contains either of the two reviewer or office names.
            String role_name = (String) SharedPrefrencesUtil.getData(getContxt(), "user", "role_name", "");

            if (!role_name.contains("审核员") && !role_name.contains("田长办公室")) {
                tvTaskCycle.setText("目标巡查任务：" + totalTaskNetBean.getTvTaskCycle());
            }


            if (CollectionUtil.isNotEmpty(totalTaskNetBean.getPatrolTaskNetBeans())) {
                // Pages are appended. hasNext is true when the returned page has at least 20
                // items: a page of 20 keeps load-more on, and a page of 7 turns it off.
                patrolTaskNetBeans.addAll(totalTaskNetBean.getPatrolTaskNetBeans());

                if (isSignIn) {
                    // Reapplies the saved sign-in state to row 0 after every append, because rows
                    // from the server carry their own flag.
                    patrolTaskNetBeans.get(0).setSignIn(true);
                }

                notifyRecycler(true, totalTaskNetBean.getPatrolTaskNetBeans().size() >= 20);
            } else {
                notifyRecycler(false, false);
            }
        } else {
            notifyRecycler(false, false);
        }
    }

    @Override
    public void showApproveList(String patrolBizId) {
        PatrolApproveListFragment patrolApproveListFragment = new PatrolApproveListFragment(patrolBizId);
        // Replaces the content in R.id.frame and adds the change to the back stack, so back
        // returns here and onResume reloads the list.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, patrolApproveListFragment).addToBackStack(null).commit();
    }

    private void showPopupWindow(View filterView, List<String> yearData) {
        // The popup is built once and then reused, and later opens only swap the year data. Its
        // height stays at what the first year list produced.
        if (popupWindow != null && popAdapter != null) {
            popAdapter.setDatas(yearData);
            PopupWindowUtil.showAsDropDown(popupWindow, filterView, 0, 2, 80);
        } else {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.simple_pop_layout, null);
            RecyclerView recyclerView = contentView.findViewById(R.id.pop_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            popAdapter = new SimpleTextAdapter();
            popAdapter.setItemClickListener(new BaseSimpleItemClickListener<String>() {
                @Override
                public void onClick(View view, String data, int position) {
                    popupWindow.dismiss();
                    // Choosing the year already shown just closes the popup. A new year clears the
                    // rows, shows the refresh indicator and requests page 1, since 0 / 20 + 1 = 1.
                    if (!data.equals(PatrolTaskListFragment.this.year)) {
                        PatrolTaskListFragment.this.year = data;

                        tv_filter_year.setText(year);
                        PatrolTaskListFragment.this.patrolTaskNetBeans.clear();
                        notifyRecycler(true, false);
                        ly_refresh.setVisibility(View.VISIBLE);
                        mPresenter.getPatrolTaskList(patrolTaskNetBeans.size() / 20 + 1, 20, year);
                    }
                }
            });
            // Width matches the filter view and height is 50dp per year, so 3 years give 150dp.
            // Focusable lets a touch outside close it.
            popupWindow = new PopupWindow(contentView, view_filter_year.getWidth(), DensityUtil.dip2px(getActivity(), 50) * yearData.size(), true);
            popAdapter.setDatas(yearData);
            recyclerView.setAdapter(popAdapter);
            popupWindow.setFocusable(true);
            PopupWindowUtil.showAsDropDown(popupWindow, filterView, 0, 2, 80);
        }
    }

    /**
     * 开始巡田签到
     *
     * @param position
     */
    private void signIn(int position) {
        // Signing in needs an online login and a network connection. The network check is skipped
        // when the context is null.
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if (getContext() != null && !NetworkUtils.isConnectInternet(getContext())) {
            showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }

        LocationRefreshBean location = ConfigCommon.aMapUtil.getLastLocation();
        // The last fix must have positive longitude and latitude. A zero or negative coordinate is
        // treated as no location.
        if (location != null && location.getLon() > 0 && location.getLat() > 0) {
            LogoffDialog2 logoffDialog = new LogoffDialog2(getContext(), "确认在当前地点签到吗？", null, 2);
            logoffDialog.setOperateStr("取消", "确认");
            logoffDialog.setOnDialogListener(new LogoffDialog2.OnDialogListener() {
                @Override
                public void setConfirm(LogoffDialog2 logoffDialog) {
                    logoffDialog.dismiss();
                    // The row position goes to the presenter with the coordinates so the reply can
                    // name the row to update.
                    mPresenter.signIn(position, location.getLon(), location.getLat());
                }

                @Override
                public void setcancel(LogoffDialog2 logoffDialog) {
                    logoffDialog.dismiss();
                }
            });
            logoffDialog.show();
            logoffDialog.setWidth(0.85);
        } else {
            showErrorMsg("未获取到当前定位");
        }
    }

    @Override
    public void startPatrol(int patrolId, int position) {
        // Bounds check against the current list, which a reload may have cleared since the request
        // was sent.
        if (patrolTaskNetBeans.size() > position) {
            // Stores the patrol id as signNum. clickZeroReport reads a nonzero signNum as "has
            // signed in".
            patrolTaskNetBeans.get(position).setSignNum(patrolId);
            patrolTaskNetBeans.get(position).setSignIn(true);

            notifyItem(position);

            isSignIn = true;

            // Saves the flag and the batch start time in milliseconds under the same per-user,
            // per-year key prefix. stopPatrol resets them to false and 0L.
            SharedPrefrencesUtil.saveData(getContext(), "user",
                    CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "is_sign_in", isSignIn);

            SharedPrefrencesUtil.saveData(getContext(), "user",
                    CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "sign_in_batch_time", System.currentTimeMillis());

            // Core-bus action "startPatrolService" is sent after the state is saved.
            com.garralin.core.databus.RxBus.getInstance().sendDataActoin("startPatrolService");

            showMsg("已开始轨迹记录，请确保app获取位置信息为“始终允许”！点击【结束巡田】可结束本次巡查轨迹记录!");
        }


    }

    /**
     * 结束巡田签到
     *
     * @param position
     */
    private void stopSignIn(int position) {
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if (getContext() != null && !NetworkUtils.isConnectInternet(getContext())) {
            showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        // Shows the loading state and hands the track upload for this row to the presenter.
        // isSignIn is not changed here; stopPatrol clears it.
        stateLoading();

        mPresenter.uploadTack(position);

    }

    @Override
    public void stopPatrol(int position) {

        // The flag, saved values and "stopPatrolService" action are updated before the bounds
        // check, so they change even if the row is no longer in the list.
        isSignIn = false;

        SharedPrefrencesUtil.saveData(getContext(), "user",
                CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "is_sign_in", isSignIn);

        SharedPrefrencesUtil.saveData(getContext(), "user",
                CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "sign_in_batch_time", 0L);

        com.garralin.core.databus.RxBus.getInstance().sendDataActoin("stopPatrolService");
        if (patrolTaskNetBeans != null && patrolTaskNetBeans.size() > position) {
            patrolTaskNetBeans.get(position).setSignIn(false);

            notifyItem(position);
        }
    }

    private void showTrackFragment(PatrolTaskNetBean patrolTaskNetBean) {
        // If either time fails to parse, that bound stays 0 and the track query still runs with
        // it.
        long startStamp = 0;
        long endStamp = 0;
        try {
            startStamp = TimeUtil.dateToStamp(patrolTaskNetBean.getStarttime());
            endStamp = TimeUtil.dateToStamp(patrolTaskNetBean.getEndtime());
        } catch (ParseException e) {
            e.printStackTrace();
        }


        List<TrackPointEntity> trackPointEntities = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        // A null database manager ends the action with a message.
        if (TrackDbManager.getInstance() == null) {
            showSuccessMsg("打开轨迹记录db失败");
            return;
        }
        // getTrackPointList fills the list and returns success. On failure, the StringBuffer holds
        // the text shown to the user.
        if (TrackDbManager.getInstance().getTrackPointList(trackPointEntities, startStamp, endStamp, stringBuffer)) {
            if (CollectionUtil.isEmpty(trackPointEntities)) {
                showSuccessMsg("该手机本地暂无轨迹数据，请在管理平台查看！");
                return;
            }
            // 轨迹点，初始化定位点
            MapPos mapPos = new MapPos(trackPointEntities.get(0).getLon(), trackPointEntities.get(0).getLat());


            // A region code is required before the track map opens, and it is checked only after
            // points were found.
            if (TextUtils.isEmpty(CommonArgs.REGION_CODE)) {
                showErrorMsg("所属政区代码为空！");
                return;
            }

            PatrolTrackFragment patrolTrackFragment = new PatrolTrackFragment(startStamp, endStamp, mapPos);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, patrolTrackFragment)
                    .addToBackStack(null).commit();
        } else {
            showSuccessMsg(stringBuffer.toString());
        }
    }

    /*--------------------------------------巡田图斑列表----------------------------------------*/

    @Override
    public void showPatrolTubanList(LowerTaskNote lowerTaskNote, PatrolTaskNetBean netBean, boolean isSignTuban) {
        // isSignTuban is true from viewSignList and false from viewTubanList. Both go through
        // presenter.getPatrolConfigTask, which supplies lowerTaskNote.
        PatrolTubanListFragment patrolTubanListFragment = new PatrolTubanListFragment(lowerTaskNote.bizId, isSignTuban, netBean);

        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, patrolTubanListFragment).
                addToBackStack(null).commit();
    }

    private void clickZeroReport(PatrolTaskNetBean patrolTaskNetBean, int position) {
        // A zero report is possible only for row 0 with taskNum 0. A nonzero taskNum does nothing,
        // and signNum 0 asks the user to sign in first.
        if (position == 0) {
            if (patrolTaskNetBean.getTaskNum() == 0) {
                if (patrolTaskNetBean.getSignNum() == 0) {
                    showSuccessMsg("您尚未打卡，请打卡后再提交零报告！");
                } else {
                    showGridInspectionDialog(patrolTaskNetBean, position);
                }
            }
        } else {
            showSuccessMsg("任务已过期");
        }

    }

    private void showGridInspectionDialog(PatrolTaskNetBean patrolTaskNetBean, int position) {

        // Same online-login and network guards as signIn, checked before the confirmation dialog.
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if (getContext() != null && !NetworkUtils.isConnectInternet(getContext())) {
            showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        LogoffDialog2 logoffDialog = new LogoffDialog2(getContext(), "提交零报告后，本周期不再允许新增巡查拍照，请确认是否提交零报告", "巡查零报告", 2);
        logoffDialog.setOperateStr("取消", "确认");
        logoffDialog.setOnDialogListener(new LogoffDialog2.OnDialogListener() {
            @Override
            public void setConfirm(LogoffDialog2 logoffDialog) {
                logoffDialog.dismiss();
                // Confirming passes the row and position to the presenter, which later reports
                // back through notifyZeroReport.
                mPresenter.sendZeroReport(patrolTaskNetBean, position);
            }

            @Override
            public void setcancel(LogoffDialog2 logoffDialog) {
                logoffDialog.dismiss();
            }
        });
        logoffDialog.show();
        logoffDialog.setWidth(0.85);
    }

    /**
     * 巡查零报告通知
     *
     * @param position
     */
    @Override
    public void notifyZeroReport(int position) {
        if (patrolTaskNetBeans.size() > position) {
            // Increments the row's zero-report count locally and refreshes that one row instead of
            // reloading the page.
            patrolTaskNetBeans.get(position).setZeroReport(patrolTaskNetBeans.get(position).getZeroReport() + 1);
            notifyItem(position);
        }
    }

    @Override
    public PatrolTaskListContract.PatrolTaskListViewContract getAction() {
        return this;
    }

    @Override
    public void setTitleRightTv() {

    }

    @RegisterRxBus(method = "dealTaskMsgs")
    private void dealTaskMsgs(ArrayList<Message> msgList) {
        // Reset for every batch, even an empty one. A dialog appears only when there are messages,
        // and it is created once and reused.
        index = 1;
        if (CollectionUtil.isNotEmpty(msgList)) {

            if (progress == null) {
                progress = new ProgressDialog(getActivity());
            }

            progress.setTitle("正在处理");
            progress.setMessage("当前任务有" + msgList.size() + "条记录需要处理");
            progress.setCanceledOnTouchOutside(false);
            progress.show();
        }
    }

    @RegisterRxBus(method = "uploadProgress")
    private void uploadProgress(Integer total) {
        // Incremented before the text is built, so the first update after dealTaskMsgs reads 2.
        // Updates arriving while no dialog shows only move the counter.
        index++;
        if (progress != null && progress.isShowing()) {
            progress.setMessage("当前任务有" + total + "条记录需要处理\n 正在处理第" + index + "条");
        }

    }

    @RegisterRxBus(method = "endDealTaskMsg")
    private void endDealTaskMsg(String str) {
        // Closes the dialog only if it is showing, so repeated end events are harmless.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void stateMain() {
        super.stateMain();

        // Null check because this may run before initView has found the view.
        if (ly_refresh != null) {
            ly_refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume discards the rows and fetches page 1 for the kept year filter. This also
        // covers returning from a sub-screen.
        patrolTaskNetBeans.clear();
        notifyRecycler(true, false);
        ly_refresh.setVisibility(View.VISIBLE);
        mPresenter.getPatrolTaskList(patrolTaskNetBeans.size() / 20 + 1, 20, year);
    }

    @Override
    public void onDestroy() {

        // Unregisters from the bus and closes any visible progress dialog before the base class
        // destroys the fragment.
        RxBus.getInstance().unRegister(this);

        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }

        super.onDestroy();
    }
}
