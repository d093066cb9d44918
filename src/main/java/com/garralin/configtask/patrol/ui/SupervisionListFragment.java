/*
 * Shows one list of supervision items in a RecyclerView wrapped by LoadMoreWrapper2, using a data
 * list that the creating code can pass in and keep changing. initView binds ly_refresh and the
 * recycler view and then calls initRecycler, which attaches the adapter to that list with
 * load-more turned off. After the owner changes the list, it calls notifyRecycler to redraw.
 * Tapping submit on an item pushes a SupervisionPersonListFragment for its region code and type
 * onto the activity's back stack, and stateMain hides the loading view.
 */
package com.garralin.configtask.patrol.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.adapter.SupervisionListAdapter;
import com.garralin.configtask.patrol.bean.SupervisionNetBean;
import com.garralin.configtask.patrol.contract.SupervisionListContract;
import com.garralin.configtask.patrol.presenter.SupervisionListPresenter;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.core.base.BaseFragment;
import com.garralin.core.baseadapter.LoadMoreWrapper2;
import com.garralin.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要监督列表
 */
public class SupervisionListFragment extends BaseFragment<SupervisionListContract.SupervisionListPresenterContract, SupervisionListContract.SupervisionListViewContract> implements SupervisionListContract.SupervisionListViewContract {


    private View ly_refresh;
    private List<SupervisionNetBean> supervisionNetBeans = new ArrayList<>();
    private RecyclerView recyclerView;
    private int type;
    private SupervisionListAdapter adapter;
    private LoadMoreWrapper2 loadMoreAdapter;

    public SupervisionListFragment() {
    }

    /**
     * Stores the caller's list reference, not a copy, so items the caller adds to or clears from
     * that list are the ones shown after notifyRecycler. These values live only in fields, not in
     * arguments, so recreation through the no-argument constructor starts with an empty list and
     * type 0.
     */
    public SupervisionListFragment(List<SupervisionNetBean> supervisionNetBeans, int type) {
        this.supervisionNetBeans = supervisionNetBeans;
        this.type = type;
    }

    @Override
    protected SupervisionListContract.SupervisionListPresenterContract getPresenter() {
        return new SupervisionListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_supervision_list;
    }



    @Override
    protected void initView() {
        // Paired with the unregister call in onDestroy.
        RxBus.getInstance().register(this);
        ly_refresh = rootView.findViewById(R.id.ly_refresh);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initRecycler();
        initData();

    }


    @Override
    protected void bindClick() {

    }

    private void initData() {

    }


    @Override
    public void showSupervisionDetailList(int type, String title) {

    }

    private void initRecycler() {
        adapter = new SupervisionListAdapter();
        adapter.setDatas(supervisionNetBeans);
        adapter.setOnItemClick(new SupervisionListAdapter.OnItemClickListener() {
            @Override
            public void submitSupervision(SupervisionNetBean mySupervisionNetBean, int position) {
                showSupervisionPersonList(mySupervisionNetBean.getRegionCode());
            }

            @Override
            public void viewSupervisionDetailList(SupervisionNetBean mySupervisionNetBean, int position) {

            }
        });
        // The footer is a full-width ProgressBar 40 dp tall, and load-more starts off until
        // notifyRecycler passes hasMore true.
        loadMoreAdapter = new LoadMoreWrapper2(adapter);
        View loadMoreView = new ProgressBar(getActivity());
        loadMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 40)));
        loadMoreAdapter.setLoadMoreView(loadMoreView);
        loadMoreAdapter.setLoadMore(false);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreWrapper2.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        });
        recyclerView.setAdapter(loadMoreAdapter);
    }

    /**
     * Deferred through post while the RecyclerView is computing layout, since notifying then makes
     * RecyclerView throw IllegalStateException; otherwise it runs at once. In both paths
     * loadingComplete runs before setLoadMore(hasMore). Does nothing before initRecycler has
     * created the adapters.
     */
    public void notifyRecycler(final boolean needNotify, final boolean hasMore) {
        if (adapter != null && loadMoreAdapter != null) {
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


    private void showSupervisionPersonList(String regionCode) {
        // The person list replaces R.id.frame in the activity's fragment manager and is added to
        // the back stack, so back returns here.
        SupervisionPersonListFragment fragment = new SupervisionPersonListFragment(regionCode,type);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();
    }


    @Override
    public void stateMain() {
        super.stateMain();
        // Null until initView runs.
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
        // Unregisters before super.onDestroy, matching the register call in initView.
        RxBus.getInstance().unRegister(this);
        super.onDestroy();
    }


    @Override
    public SupervisionListContract.SupervisionListViewContract getAction() {
        return this;
    }
}
