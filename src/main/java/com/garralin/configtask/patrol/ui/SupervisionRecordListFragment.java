/*
 * Shows a list of supervision records supplied by the caller through the constructor; the code
 * here never fetches or changes them. initView registers with RxBus, finds the refresh view and
 * wraps SupervisionRecordListAdapter in a LoadMoreWrapper2 whose footer is off. stateMain hides
 * the refresh view, and onDestroy unregisters from RxBus. Row clicks, load-more requests,
 * showSupervisionDetailList, initData and onResume do nothing here.
 */
package com.garralin.configtask.patrol.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.adapter.SupervisionRecordListAdapter;
import com.garralin.configtask.patrol.bean.SupervisionRecordNetBean;
import com.garralin.configtask.patrol.contract.SupervisionRecordListContract;
import com.garralin.configtask.patrol.presenter.SupervisionRecordListPresenter;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.core.base.BaseFragment;
import com.garralin.core.baseadapter.LoadMoreWrapper2;
import com.garralin.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SupervisionRecordListFragment  extends BaseFragment<SupervisionRecordListContract.SupervisionRecordListPresenterContract, SupervisionRecordListContract.SupervisionRecordListViewContract> implements SupervisionRecordListContract.SupervisionRecordListViewContract{
    private RecyclerView recyclerView;
    private SupervisionRecordListAdapter adapter;
    private LoadMoreWrapper2 loadMoreAdapter;//加载更多
    /**
     * Replaced by the list given to the constructor, when that constructor is used; otherwise it
     * stays this empty list.
     */
    private List<SupervisionRecordNetBean> supervisionRecordNetBeans = new ArrayList<>();
    private View ly_refresh;

    /**
     * Used by the system when it recreates the fragment. Starts with an empty list.
     */
    public SupervisionRecordListFragment() {
    }

    /**
     * The list is kept by reference and not written to the arguments, so it does not survive
     * recreation of the fragment.
     */
    public SupervisionRecordListFragment(List<SupervisionRecordNetBean> supervisionRecordNetBeans) {
        this.supervisionRecordNetBeans = supervisionRecordNetBeans;
    }

    @Override
    protected SupervisionRecordListContract.SupervisionRecordListPresenterContract getPresenter() {
        return new SupervisionRecordListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_supervision_record_list;
    }

    @Override
    protected void initView() {
        // 注册监听
        RxBus.getInstance().register(this);
        // Looked up before initRecycler, so it is already set when stateMain hides it.
        ly_refresh = rootView.findViewById(R.id.ly_refresh);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initRecycler();

        initData();
    }

    @Override
    protected void bindClick() {

    }

    private void initRecycler() {
        adapter = new SupervisionRecordListAdapter();

        // Receives whatever list the constructor stored, so the records are on screen as soon as
        // the adapter is set.
        adapter.setDatas(supervisionRecordNetBeans);
        // Row taps are accepted but ignored.
        adapter.setOnItemClick((bean, position) -> {
        });

        loadMoreAdapter = new LoadMoreWrapper2(adapter);

        ProgressBar progressBar = new ProgressBar(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,//宽度match父布局
                DensityUtil.dip2px(getActivity(), 40)); //高度按40dp转像素
        progressBar.setLayoutParams(params);
        loadMoreAdapter.setLoadMoreView(progressBar);

        // Load-more stays off because the whole record list is supplied up front, which is also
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
     * Same scheme as in the person list: needNotify decides whether every row is redrawn, and when
     * RecyclerView is in a layout pass the notification is posted to run afterwards, since
     * notifying mid-layout throws an IllegalStateException.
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
    public void showSupervisionDetailList(int type, String title) {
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

    }

    @Override
    public void onDestroy() {
        // 注销rxbus监听
        RxBus.getInstance().unRegister(this);
        super.onDestroy();
    }

    private void initData() {

    }

    @Override
    public SupervisionRecordListContract.SupervisionRecordListViewContract getAction() {
        return this;
    }
}
