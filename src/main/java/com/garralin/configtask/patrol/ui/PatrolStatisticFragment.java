/*
 * Shows region-wide patrol totals as cards in a two-column grid, plus a progress bar. initView
 * first fills every card with "--". It then labels the region from the local region database and
 * calls loadData, which checks login mode, network and region code before it enters the loading
 * state and asks the presenter for the overall data. The presenter reports back through setData,
 * which redraws the cards and the bar. The approve-list button uses the presenter's cached biz id
 * when there is one and otherwise calls getPatrolBizIdFromServer. showApproveList, also part of
 * the view contract, swaps this screen for the approval list.
 */
package com.garralin.configtask.patrol.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.configtask.R;
import com.garralin.configtask.patrol.bean.PatrolStatisticsNumBean;
import com.garralin.configtask.patrol.contract.PatrolStatisticContract;
import com.garralin.configtask.patrol.presenter.PatrolStatisticPresenter;
import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.configtasklib.config.dao.RegionDbManager;
import com.garralin.core.base.BaseFragment;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;
import com.garralin.core.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 巡查统计（show_view 2）：所属政区的田长、巡田、线索办理等总数，可进入线索审核列表。
 */
public class PatrolStatisticFragment extends BaseFragment<PatrolStatisticContract.PatrolStatisticPresenterContract, PatrolStatisticContract.PatrolStatisticViewContract>
        implements PatrolStatisticContract.PatrolStatisticViewContract {

    /**
     * These three views are set in initView and written by showNums, so showNums must not run
     * before initView has found them.
     */
    private TextView tvProgress;
    private ProgressBar progressBar;
    private NumAdapter numAdapter;

    @Override
    protected int getLayout() {
        return R.layout.ct_fragment_patrol_statistic;
    }

    @Override
    protected PatrolStatisticContract.PatrolStatisticPresenterContract getPresenter() {
        return new PatrolStatisticPresenter();
    }

    @Override
    public PatrolStatisticContract.PatrolStatisticViewContract getAction() {
        return this;
    }

    @Override
    protected void initView() {
        tvProgress = rootView.findViewById(R.id.stat_progress_tv);
        progressBar = rootView.findViewById(R.id.stat_progress_bar);
        RecyclerView recyclerView = rootView.findViewById(R.id.stat_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        numAdapter = new NumAdapter();
        recyclerView.setAdapter(numAdapter);
        // Draws all seven placeholder cards and resets the bar to 0, so the grid is filled before
        // the first response arrives.
        showNums(null);

        TextView tvRegion = rootView.findViewById(R.id.stat_region);
        // The raw code is the fallback label when the database has no entry or the entry has no
        // name; if the code itself is empty, the label reads 未知.
        String regionName = CommonArgs.REGION_CODE;
        if (!TextUtils.isEmpty(CommonArgs.REGION_CODE)) {
            // The error buffer is created and discarded here, so a failed lookup only leaves the
            // code as the label.
            RegionEntity region = RegionDbManager.getInstance(getActivity()).getRegionByCode(CommonArgs.REGION_CODE, new StringBuffer());
            if (region != null && !TextUtils.isEmpty(region.getName())) {
                regionName = region.getName();
            }
        }
        tvRegion.setText("统计范围：" + (TextUtils.isEmpty(regionName) ? "未知" : regionName));
        // loadData may end with an error message and send no request, in which case the
        // placeholders stay.
        loadData();
    }

    @Override
    protected void bindClick() {
        rootView.findViewById(R.id.stat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        rootView.findViewById(R.id.stat_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        rootView.findViewById(R.id.stat_approve_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id means the presenter does not know the biz id yet, so the list cannot
                // open on this tap.
                String bizId = mPresenter.getPatrolBizId();
                if (TextUtils.isEmpty(bizId)) {
                    mPresenter.getPatrolBizIdFromServer();
                } else {
                    showApproveList(bizId);
                }
            }
        });
    }

    private void loadData() {
        // The checks run in order: online login, then connectivity, then region code. Each shows
        // its message and returns before stateLoading, so the loading state is entered only when a
        // request is actually sent.
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if (!NetworkUtils.isConnectInternet(getActivity())) {
            showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        if (TextUtils.isEmpty(CommonArgs.REGION_CODE)) {
            showErrorMsg("所属政区代码为空！");
            return;
        }
        stateLoading();
        mPresenter.getOverallData(CommonArgs.REGION_CODE);
    }

    /**
     * Receives the presenter's result; the same path as the initial placeholder draw, but with
     * real numbers.
     */
    @Override
    public void setData(PatrolStatisticsNumBean bean) {
        showNums(bean);
    }

    /**
     * bean 为空（尚未取到数据）时各项显示 "--"
     */
    private void showNums(PatrolStatisticsNumBean bean) {
        // Each card is {label, value}, and the order of the adds is the display order; with two
        // columns, seven cards make four rows, the last holding one card.
        List<String[]> items = new ArrayList<>();
        items.add(new String[]{"田长人数", bean == null ? "--" : String.valueOf(bean.getUserNum())});
        items.add(new String[]{"巡田次数", bean == null ? "--" : String.valueOf(bean.getSignNum())});
        items.add(new String[]{"上报线索", bean == null ? "--" : String.valueOf(bean.getClueNum())});
        items.add(new String[]{"办理中", bean == null ? "--" : String.valueOf(bean.getHandlingNum())});
        items.add(new String[]{"已办结", bean == null ? "--" : String.valueOf(bean.getFinishNum())});
        items.add(new String[]{"已驳回", bean == null ? "--" : String.valueOf(bean.getRejectNum())});
        items.add(new String[]{"零报告", bean == null ? "--" : String.valueOf(bean.getZeroReportNum())});
        numAdapter.setDatas(items);
        if (bean == null) {
            progressBar.setProgress(0);
            tvProgress.setText("--");
            return;
        }
        // The bar gets the percentage clamped to 0..100 and rounded, while the text shows the
        // unclamped value to one decimal: 87.46 gives bar 87 and text "87.5%"; 120 gives bar 100
        // but text "120.0%".
        int progress = (int) Math.round(Math.max(0, Math.min(100, bean.getProgress())));
        progressBar.setProgress(progress);
        tvProgress.setText(String.format(Locale.CHINA, "%.1f%%", bean.getProgress()));
    }

    @Override
    public void showApproveList(String bizId) {
        // Replaces whatever is in the activity's frame container and adds the transaction to the
        // back stack, so back returns to this statistics screen.
        PatrolApproveListFragment fragment = new PatrolApproveListFragment(bizId);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment)
                .addToBackStack(null).commit();
    }

    /**
     * 统计卡片：{名称, 数值}
     */
    private static class NumAdapter extends BaseSimpleAdapter<String[]> {
        @Override
        protected int getLayout(int viewType) {
            return R.layout.ct_item_statistic_num;
        }

        /**
         * data is one {label, value} array from showNums; index 0 goes to the name view, index 1
         * to the number view.
         */
        @Override
        protected void bindData(GwHolder holder, String[] data, int position) {
            ((TextView) holder.getView(R.id.stat_item_name)).setText(data[0]);
            ((TextView) holder.getView(R.id.stat_item_num)).setText(data[1]);
        }
    }
}
