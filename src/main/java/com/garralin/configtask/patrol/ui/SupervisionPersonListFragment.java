/*
 * Shows the people who can be placed under supervision in one region and lets the user submit a
 * supervision for one of them after confirming. Each onResume empties supervisionPersonNetBeans,
 * shows the refresh view and asks the presenter for the region's people. The presenter answers
 * through showSupervisionPersonList, which appends to that same list and redraws the rows, and
 * stateMain hides the refresh view. Tapping a row passes a login check and a network check, then
 * opens a confirmation dialog whose confirm button sends the person's user id and the stored type
 * to the presenter. The load-more footer is built but always kept switched off.
 */
package com.garralin.configtask.patrol.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.configtask.R;
import com.garralin.configtask.patrol.adapter.SupervisionPersonListAdapter;
import com.garralin.configtask.patrol.bean.SupervisionPersonNetBean;
import com.garralin.configtask.patrol.contract.SupervisionPersonListContract;
import com.garralin.configtask.patrol.presenter.SupervisionPersonListPresenter;
import com.garralin.configtask.ui.widget.LogoffDialog2;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.ui.base.IOnBackPressd;
import com.garralin.core.base.BaseFragment;
import com.garralin.core.baseadapter.LoadMoreWrapper2;
import com.garralin.core.util.DensityUtil;
import com.garralin.core.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class SupervisionPersonListFragment extends BaseFragment<SupervisionPersonListContract.SupervisionPersonListPresenterContract, SupervisionPersonListContract.SupervisionPersonListViewContract> implements SupervisionPersonListContract.SupervisionPersonListViewContract, IOnBackPressd {

    private LinearLayout titleBack;//返回
    private TextView titleTv;//标题
    private TextView titleRightTv;
    private ImageView configMineUserIv;
    private RecyclerView recyclerView;
    private LoadMoreWrapper2 loadMoreAdapter;//加载更多
    private SupervisionPersonListAdapter adapter;
    /**
     * Handed to the adapter in initRecycler and never reassigned, so clearing or appending here is
     * what changes the rows shown.
     */
    private List<SupervisionPersonNetBean> supervisionPersonNetBeans = new ArrayList<>();
    private String regionCode;
    private int type;
    private View ly_refresh;

    /**
     * Used when the system recreates the fragment; regionCode and type are then filled from the
     * saved arguments in initView.
     */
    public SupervisionPersonListFragment() {
    }

    /**
     * regionCode limits the person query. type is not used for display and is only passed along
     * when a supervision is submitted. Both are kept in the arguments, which initView reads back
     * when the system recreates this fragment.
     */
    public SupervisionPersonListFragment(String regionCode, int type) {
        this.regionCode = regionCode;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("regionCode", regionCode);
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected SupervisionPersonListContract.SupervisionPersonListPresenterContract getPresenter() {
        return new SupervisionPersonListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_supervision_person_list;
    }

    @Override
    protected void initView() {
        // 注册监听
        RxBus.getInstance().register(this);
        // Reading from the arguments rather than the fields covers instances made with the
        // no-argument constructor, whose fields start empty.
        regionCode = getArguments().getString("regionCode");
        type = getArguments().getInt("type");

        titleBack = rootView.findViewById(R.id.title_back);
        titleTv = rootView.findViewById(R.id.title_tv);
        titleTv.setText("被督办人列表");
        titleRightTv = rootView.findViewById(R.id.title_right_tv);
        configMineUserIv = rootView.findViewById(R.id.config_mine_user_iv);
        ly_refresh = rootView.findViewById(R.id.ly_refresh);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // initRecycler calls setAdapter on recyclerView, so the view and its layout manager must
        // be set first.
        initRecycler();

        // Hides the title-bar user icon and right-hand text, which this screen does not use.
        initData();
    }

    @Override
    protected void bindClick() {
        titleBack.setOnClickListener(view -> {
            getActivity().onBackPressed();
        });

    }

    private void initData() {
        configMineUserIv.setVisibility(View.GONE);
        titleRightTv.setVisibility(View.GONE);
    }

    private void initRecycler() {
        adapter = new SupervisionPersonListAdapter();

        // The list is still empty here; onResume and showSupervisionPersonList fill it later.
        adapter.setDatas(supervisionPersonNetBeans);
        adapter.setOnItemClick(new SupervisionPersonListAdapter.OnItemClickListener() {
            @Override
            public void submitSupervision(SupervisionPersonNetBean mySupervisionPersonNetBean, int position) {
                // Row taps do not submit directly; they go through the checks and confirmation in
                // showGridInspectionDialog.
                showGridInspectionDialog(mySupervisionPersonNetBean);
            }
        });

        // The wrapper, not the inner adapter, is set on the RecyclerView, so notifications in
        // notifyRecycler go through it.
        loadMoreAdapter = new LoadMoreWrapper2(adapter);

        ProgressBar progressBar = new ProgressBar(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,//宽度match父布局
                DensityUtil.dip2px(getActivity(), 40)); //高度按40dp转像素
        progressBar.setLayoutParams(params);
        loadMoreAdapter.setLoadMoreView(progressBar);

        // Load-more stays off because the whole list arrives in one presenter call, which is also
        // why the listener below is empty.
        loadMoreAdapter.setLoadMore(false);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreWrapper2.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        });
        recyclerView.setAdapter(loadMoreAdapter);
    }

    /**
     * needNotify decides whether every row is redrawn, while loadingComplete and
     * setLoadMore(hasMore) always run. RecyclerView throws an IllegalStateException when an
     * adapter is notified during a layout pass, so in that case the work is posted to run after
     * the pass.
     */
    public void notifyRecycler(final boolean needNotify, final boolean hasMore) {
        // Skips everything when called before initRecycler has built both adapters.
        if (adapter != null && loadMoreAdapter != null) {
            // 判断recyclerView是否正在计算布局
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (needNotify) {
                            loadMoreAdapter.notifyDataSetChanged();
                        }
                        loadMoreAdapter.loadingComplete();
                        loadMoreAdapter.setLoadMore(hasMore);
                    }
                });
            } else {
                if (needNotify) {
                    loadMoreAdapter.notifyDataSetChanged();
                }
                loadMoreAdapter.loadingComplete();
                loadMoreAdapter.setLoadMore(hasMore);
            }
        }
    }

    @Override
    public void showSupervisionPersonList(List<SupervisionPersonNetBean> personNetBeans) {
        // Appends rather than replaces, which relies on onResume having cleared the list first;
        // without that clear, each return to the screen would repeat every person.
        supervisionPersonNetBeans.addAll(personNetBeans);
        // hasMore is false so the load-more footer stays hidden.
        notifyRecycler(true, false);
    }

    @Override
    public void submitSupervisionSuccess(String msg) {
        showSuccessMsg(msg);
    }

    private void showGridInspectionDialog(SupervisionPersonNetBean supervisionPersonNetBean) {
        //判断登录状态和当前网络连接状态
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        // When the fragment has no context the network check is skipped and the dialog is still
        // built.
        if (getContext() != null && !NetworkUtils.isConnectInternet(getContext())) {
            showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        // Uses full-width brackets, so a username A with rolename B shows as A（B）.
        String content = supervisionPersonNetBean.getUsername() + "（" + supervisionPersonNetBean.getRolename() + "）";
        LogoffDialog2 dialog = new LogoffDialog2(getContext(), content, "请确认被督办人", 2);
        dialog.setOperateStr("取消", "确定");
        dialog.setOnDialogListener(new LogoffDialog2.OnDialogListener() {
            @Override
            public void setConfirm(LogoffDialog2 dialog) {
                dialog.dismiss();
                // Dismisses before submitting; the outcome comes back through
                // submitSupervisionSuccess.
                mPresenter.submitSupervision(supervisionPersonNetBean.getUserid(), type);
            }

            @Override
            public void setcancel(LogoffDialog2 dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setWidth(0.85);
    }

    @Override
    public void stateMain() {
        super.stateMain();
        // ly_refresh is null until initView has run, hence the check.
        if (ly_refresh != null) {
            ly_refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing and redrawing before the request means old rows are not shown while the fresh
        // list loads.
        supervisionPersonNetBeans.clear();
        notifyRecycler(true, false);
        // Stays visible until stateMain hides it.
        ly_refresh.setVisibility(View.VISIBLE);
        mPresenter.getSupervisionPersonList(regionCode);
    }

    @Override
    public void onDestroy() {
        // 注销rxbus监听
        RxBus.getInstance().unRegister(this);
        super.onDestroy();
    }


    @Override
    public SupervisionPersonListContract.SupervisionPersonListViewContract getAction() {
        return this;
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true, whatever the state of the screen.
        return true;
    }
}
