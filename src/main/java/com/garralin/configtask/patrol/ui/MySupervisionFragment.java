/*
 * Shows a fixed menu of three supervision categories and opens a detail tab for a tapped one.
 * initRecycler builds the three entries, wraps the adapter in a load-more wrapper with loading
 * turned off, and sends taps on the first two to the presenter's getSupervisionDetailList.
 * showSupervisionDetailList then replaces the frame container with a MySupervisionTabFragment and
 * adds it to the back stack. The title bar's back button forwards to the activity's back handling,
 * and the avatar finishes the activity and posts an action on the core bus.
 */
package com.garralin.configtask.patrol.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.adapter.MySupervisionListAdapter;
import com.garralin.configtask.patrol.bean.MySupervisionNetBean;
import com.garralin.configtask.patrol.contract.MySupervisionListContract;
import com.garralin.configtask.patrol.presenter.MySupervisionListPresenter;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.core.base.BaseFragment;
import com.garralin.core.baseadapter.LoadMoreWrapper2;
import com.garralin.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 我要督办
 */
public class MySupervisionFragment extends BaseFragment<MySupervisionListContract.MySupervisionListPresenterContract,
        MySupervisionListContract.MySupervisionListViewContract> implements MySupervisionListContract.MySupervisionListViewContract{
    private ImageView configMineUserIv;
    private TextView titleTv;
    private TextView titleRightTv;
    private LinearLayout titleBack;
    private RecyclerView recyclerView;
    private LoadMoreWrapper2 loadMoreAdapter;
    private MySupervisionListAdapter adapter;
    /**
     * Cleared at the start of initRecycler, so running initView again does not add the three
     * entries twice.
     */
    private List<MySupervisionNetBean> mySupervisionNetBeans = new ArrayList<>();

    private View ly_refresh;

    @Override
    protected MySupervisionListContract.MySupervisionListPresenterContract getPresenter() {
        return new MySupervisionListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_my_supervision_list;
    }

    @Override
    protected void initView() {
        // This is the configtasklib bus, and onDestroy unregisters from the same one. The avatar
        // click posts on the com.garralin.core bus instead.
        RxBus.getInstance().register(this);

        titleBack = rootView.findViewById(R.id.title_back);
        titleTv = rootView.findViewById(R.id.title_tv);
        titleTv.setText("我要督办");
        titleRightTv = rootView.findViewById(R.id.title_right_tv);
        ly_refresh = rootView.findViewById(R.id.ly_refresh);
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
        configMineUserIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity first, then posts the start action keyed by 7.
                // requireNonNull throws if the fragment is already detached.
                Objects.requireNonNull(getActivity()).finish();
                com.garralin.core.databus.RxBus.getInstance().sendDataActoin(7, "startPersonInfoActivity");
            }
        });
    }


    private void initData(){
        configMineUserIv.setVisibility(View.VISIBLE);
        titleRightTv.setVisibility(View.GONE);
    }

    private void initRecycler(){
        mySupervisionNetBeans.clear();
        // Each entry carries an icon, a title and a type of 1, 2 or 3 that is passed on to the
        // presenter.
        MySupervisionNetBean netBean1 = new MySupervisionNetBean(R.mipmap.icon_target_for_cultivated_land,"耕地保有量目标",1);
        MySupervisionNetBean netBean2 = new MySupervisionNetBean(R.mipmap.icon_clue_handling_situation,"线索办理处置情况",2);
        MySupervisionNetBean netBean3 = new MySupervisionNetBean(R.mipmap.icon_special_task,"专项工作任务",3);
        mySupervisionNetBeans.add(netBean1);
        mySupervisionNetBeans.add(netBean2);
        mySupervisionNetBeans.add(netBean3);

        adapter = new MySupervisionListAdapter();
        adapter.setDatas(mySupervisionNetBeans);
        adapter.setOnItemClick((bean, position) -> {
            // Position 2, the third entry with type 3, does nothing on tap, so only types 1 and 2
            // open a detail list.
            if(position != 2) {
                mPresenter.getSupervisionDetailList(bean.getType(), bean.getTitle());
            }
        });


        // The list is fixed at three items, so load-more is switched off and its listener is
        // empty. The wrapper still holds a 40dp progress bar as its footer view.
        loadMoreAdapter = new LoadMoreWrapper2(adapter);
        ProgressBar progressBar = new ProgressBar(getActivity());
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 40f)));
        loadMoreAdapter.setLoadMoreView(progressBar);
        loadMoreAdapter.setLoadMore(false);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreWrapper2.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        });
        recyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    public void showSupervisionDetailList(int type ,String title) {
        // Using replace together with addToBackStack lets back navigation return to this menu.
        MySupervisionTabFragment fragment = new MySupervisionTabFragment(type, title);
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * After the base class switches to the main state, the refresh layout is hidden too. The null
     * check covers calls made before initView has found it.
     */
    @Override
    public void stateMain() {
        super.stateMain();
        if(ly_refresh != null){
            ly_refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the same configtasklib bus that initView registered with.
        RxBus.getInstance().unRegister(this);
        super.onDestroy();
    }


    @Override
    public MySupervisionListContract.MySupervisionListViewContract getAction() {
        return this;
    }
}
