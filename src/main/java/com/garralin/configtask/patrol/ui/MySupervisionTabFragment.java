/*
 * Shows a supervision screen with two tabs, a list of supervision items and a list of supervision
 * records, switched by tapping the custom tab headers ly_tab1 and ly_tab2. initView reads type and
 * titleStr from the arguments, binds the views and wraps each list adapter in a LoadMoreWrapper2.
 * onResume then empties both lists and asks the MySupervisionTabPresenter for fresh data with
 * type. Data arrives through showSupervisionDetailList, which refills the two lists in place and
 * notifies both wrappers, and stateMain hides the loading view. Tapping submit on an item pushes a
 * SupervisionPersonListFragment for that item's region code onto the activity's back stack.
 */
package com.garralin.configtask.patrol.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.adapter.SupervisionListAdapter;
import com.garralin.configtask.patrol.adapter.SupervisionRecordListAdapter;
import com.garralin.configtask.patrol.bean.SupervisionNetBean;
import com.garralin.configtask.patrol.bean.SupervisionRecordNetBean;
import com.garralin.configtask.patrol.contract.MySupervisionTabContract;
import com.garralin.configtask.patrol.presenter.MySupervisionTabPresenter;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.core.base.BaseFragment;
import com.garralin.core.baseadapter.LoadMoreWrapper2;
import com.garralin.core.util.DensityUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 督办tab：我要督办 / 督办记录
 */
public class MySupervisionTabFragment extends BaseFragment<MySupervisionTabContract.MySupervisionTabPresenterContract, MySupervisionTabContract.MySupervisionTabViewContract> implements MySupervisionTabContract.MySupervisionTabViewContract {


    private LinearLayout titleBack;
    private TextView titleTv;
    private TextView titleRightTv;
    private View ly_refresh;
    private ImageView configMineUserIv;
    private String titleStr = "";
    private LinearLayout ly_tab1;
    private LinearLayout ly_tab2;
    private TextView tv_tab1;
    private TextView tv_tab2;
    private View view_tab1;
    private View view_tab2;
    private RecyclerView supervisionListRecyclerView;
    private RecyclerView supervisionRecordRecyclerView;
    private SupervisionListAdapter supervisionListadapter;
    private SupervisionRecordListAdapter supervisionRecordadapter;
    private boolean firstLoad;
    private LoadMoreWrapper2 supervisionListLoadMoreAdapter;
    private LoadMoreWrapper2 supervisionRecordLoadMoreAdapter;
    /**
     * Screen type read from the arguments; sent with each presenter request and handed on to
     * SupervisionPersonListFragment and SupervisionListFragment.
     */
    private int type;
    /**
     * Backing data for the two tabs. These list objects are only cleared and refilled, never
     * reassigned, so any reference handed out by initSupervisionListRecycler,
     * initSupervisionRecordRecycler or initRecycler keeps seeing the latest contents.
     */
    private List<SupervisionNetBean> mSupervisionNetBeans = new ArrayList<>();
    private List<SupervisionRecordNetBean> mSupervisionRecordNetBeans = new ArrayList<>();

    private TabLayout mTableLayout;
    private ViewPager mViewPager;

    private List<String> mTitle;

    private FragmentStatePagerAdapter adapter;
    private List<Fragment> mFragment;
    private SupervisionListFragment supervisionListFragment;
    private SupervisionRecordListFragment supervisionRecordListFragment;



    /**
     * Public no-argument constructor that the framework uses when it recreates the fragment; type
     * and titleStr are then restored from the arguments in initView.
     */
    public MySupervisionTabFragment() {
    }

    /**
     * type is passed to the presenter and to SupervisionPersonListFragment. titleStr is shown in
     * the title bar by initData. Both are kept in the arguments, which initView reads back when the
     * system recreates this fragment.
     */
    public MySupervisionTabFragment(int type,String titleStr) {
        this.type = type;
        this.titleStr = titleStr;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("titleStr", titleStr);
        setArguments(args);
    }

    @Override
    protected MySupervisionTabContract.MySupervisionTabPresenterContract getPresenter() {
        return new MySupervisionTabPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_my_supervision_tab;
    }



    @Override
    protected void initView() {
        // Registers with the bus here and unregisters in onDestroy, so the two calls pair over the
        // fragment's life.
        RxBus.getInstance().register(this);
        // The arguments are read back instead of trusting the fields, because after recreation
        // only the no-argument constructor runs and the fields would still be 0 and the empty
        // string.
        type = getArguments().getInt("type");
        titleStr = getArguments().getString("titleStr");
        titleBack = rootView.findViewById(R.id.title_back);
        titleTv = rootView.findViewById(R.id.title_tv);
        titleRightTv = rootView.findViewById(R.id.title_right_tv);
        ly_refresh = rootView.findViewById(R.id.ly_refresh);
        configMineUserIv = rootView.findViewById(R.id.config_mine_user_iv);
        ly_tab1 = rootView.findViewById(R.id.ly_tab1);
        ly_tab2 = rootView.findViewById(R.id.ly_tab2);
        // Both custom tab headers are shown, and the first starts selected, the same text state
        // that refreshTab(0) produces.
        ly_tab1.setVisibility(View.VISIBLE);
        ly_tab2.setVisibility(View.VISIBLE);
        tv_tab1 = rootView.findViewById(R.id.tv_tab1);
        tv_tab1.setSelected(true);
        tv_tab2 = rootView.findViewById(R.id.tv_tab2);
        view_tab1 = rootView.findViewById(R.id.view_tab1);
        view_tab2 = rootView.findViewById(R.id.view_tab2);

        supervisionListRecyclerView = rootView.findViewById(R.id.supervision_list_recycler_view);
        supervisionRecordRecyclerView = rootView.findViewById(R.id.supervision_record_recycler_view);
        supervisionListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        supervisionRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Recycler setup must follow the findViewById and setLayoutManager calls above, since it
        // sets adapters on these views; initData likewise needs titleTv and the other title views
        // already bound.
        initSupervisionListRecycler();
        initSupervisionRecordRecycler();
        initData();

        firstLoad = true;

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
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                // Throws NullPointerException if the fragment is no longer attached, instead of
                // failing later inside finish.
                Objects.requireNonNull(activity);
                activity.finish();
                // After finishing the activity, posts action 7 with the name
                // startPersonInfoActivity on the core bus, a different RxBus class from the one
                // registered in initView.
                com.garralin.core.databus.RxBus.getInstance().sendDataActoin(Integer.valueOf(7), "startPersonInfoActivity");
            }
        });

        ly_tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshTab(0);
            }
        });

        ly_tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshTab(1);
            }
        });
    }

    /**
     * Switches the visible tab. The chosen header text is marked selected, and its underline is
     * shown while the other underline is INVISIBLE so the header row keeps its layout. The
     * matching recycler view is VISIBLE and the other is GONE. Positions other than 0 and 1 change
     * nothing. For example ly_tab2's click calls refreshTab(1), which shows
     * supervisionRecordRecyclerView and hides the list tab.
     */
    private void refreshTab(int position) {
        if (position == 0) {
            tv_tab1.setSelected(true);
            tv_tab2.setSelected(false);
            view_tab1.setVisibility(View.VISIBLE);
            view_tab2.setVisibility(View.INVISIBLE);

            supervisionListRecyclerView.setVisibility(View.VISIBLE);
            supervisionRecordRecyclerView.setVisibility(View.GONE);


        }else if(position == 1){

            tv_tab1.setSelected(false);
            tv_tab2.setSelected(true);
            view_tab1.setVisibility(View.INVISIBLE);
            view_tab2.setVisibility(View.VISIBLE);
            supervisionListRecyclerView.setVisibility(View.GONE);
            supervisionRecordRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    private void initData() {
        titleTv.setText(titleStr);
        // Hides the user icon and the right-hand title text, so of the title views handled here
        // only titleTv, showing titleStr, stays visible.
        configMineUserIv.setVisibility(View.GONE);
        titleRightTv.setVisibility(View.GONE);

    }

    private void initSupervisionListRecycler() {
        supervisionListadapter = new SupervisionListAdapter();
        supervisionListadapter.setDatas(mSupervisionNetBeans);
        supervisionListadapter.setOnItemClick(new SupervisionListAdapter.OnItemClickListener() {
            @Override
            public void submitSupervision(SupervisionNetBean mySupervisionNetBean, int position) {
                showSupervisionPersonList(mySupervisionNetBean.getRegionCode());
            }

            @Override
            public void viewSupervisionDetailList(SupervisionNetBean mySupervisionNetBean, int position) {

            }
        });
        supervisionListLoadMoreAdapter = new LoadMoreWrapper2(supervisionListadapter);
        View loadMoreView = new ProgressBar(getActivity());
        // Footer the wrapper shows while loading more: a full-width ProgressBar 40 dp tall,
        // converted to pixels by DensityUtil.
        loadMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 40)));
        supervisionListLoadMoreAdapter.setLoadMoreView(loadMoreView);
        // Load-more starts off; showSupervisionDetailList and onResume both pass hasMore false, so
        // it stays off after every refresh.
        supervisionListLoadMoreAdapter.setLoadMore(false);
        supervisionListLoadMoreAdapter.setOnLoadMoreListener(new LoadMoreWrapper2.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        });
        supervisionListRecyclerView.setAdapter(supervisionListLoadMoreAdapter);
    }


    private void showSupervisionPersonList(String regionCode) {
        SupervisionPersonListFragment fragment = new SupervisionPersonListFragment(regionCode,type);
        // replace swaps the content of R.id.frame in the activity's fragment manager, and
        // addToBackStack(null) lets back return to this screen.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();
    }

    private void initSupervisionRecordRecycler() {
        supervisionRecordadapter = new SupervisionRecordListAdapter();
        supervisionRecordadapter.setDatas(mSupervisionRecordNetBeans);
        supervisionRecordLoadMoreAdapter = new LoadMoreWrapper2(supervisionRecordadapter);
        View loadMoreView = new ProgressBar(getActivity());
        loadMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 40)));
        supervisionRecordLoadMoreAdapter.setLoadMoreView(loadMoreView);
        supervisionRecordLoadMoreAdapter.setLoadMore(false);
        supervisionRecordLoadMoreAdapter.setOnLoadMoreListener(new LoadMoreWrapper2.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        });
        supervisionRecordRecyclerView.setAdapter(supervisionRecordLoadMoreAdapter);
    }


    /**
     * Refreshes the list tab after its data changes and sets whether more can be loaded. If the
     * RecyclerView is in a layout pass, notifying now makes RecyclerView throw
     * IllegalStateException, so the same steps are posted to run after it. In both paths
     * loadingComplete runs before setLoadMore(hasMore), so the new flag applies once loading has
     * ended. Does nothing until both adapters exist.
     */
    public void notifySupervisionListRecycler(final boolean needNotify, final boolean hasMore) {
        if (supervisionListadapter != null && supervisionListLoadMoreAdapter != null) {
            if (supervisionListRecyclerView.isComputingLayout()) {
                supervisionListRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (needNotify) {
                            supervisionListLoadMoreAdapter.notifyDataSetChanged();
                        }
                        supervisionListLoadMoreAdapter.loadingComplete();
                        supervisionListLoadMoreAdapter.setLoadMore(hasMore);
                    }
                });
            } else {
                if (needNotify) {
                    supervisionListLoadMoreAdapter.notifyDataSetChanged();
                }
                supervisionListLoadMoreAdapter.loadingComplete();
                supervisionListLoadMoreAdapter.setLoadMore(hasMore);
            }
        }
    }

    /**
     * Same steps as notifySupervisionListRecycler, applied to the record tab's view and wrapper.
     */
    public void notifySupervisionRecordRecycler(final boolean needNotify, final boolean hasMore) {
        if (supervisionRecordadapter != null && supervisionRecordLoadMoreAdapter != null) {
            if (supervisionRecordRecyclerView.isComputingLayout()) {
                supervisionRecordRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (needNotify) {
                            supervisionRecordLoadMoreAdapter.notifyDataSetChanged();
                        }
                        supervisionRecordLoadMoreAdapter.loadingComplete();
                        supervisionRecordLoadMoreAdapter.setLoadMore(hasMore);
                    }
                });
            } else {
                if (needNotify) {
                    supervisionRecordLoadMoreAdapter.notifyDataSetChanged();
                }
                supervisionRecordLoadMoreAdapter.loadingComplete();
                supervisionRecordLoadMoreAdapter.setLoadMore(hasMore);
            }
        }
    }

    /**
     * Builds a two-page pager, one page per tab title, whose fragments receive the same list
     * objects this fragment fills; SupervisionListFragment also receives type.
     */
    private void initRecycler(){
        mTitle = new ArrayList<>();
        mTitle.add("我要督办");
        mTitle.add("督办记录");
        mFragment = new ArrayList<>();
        supervisionListFragment = new SupervisionListFragment(mSupervisionNetBeans, type);
        supervisionRecordListFragment = new SupervisionRecordListFragment(mSupervisionRecordNetBeans);
        mFragment.add(supervisionListFragment);
        mFragment.add(supervisionRecordListFragment);
        adapter = new FragmentStatePagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                // Reports 0 pages while mFragment is null.
                return mFragment != null ? mFragment.size() : 0;
            }
        };

        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the custom tab headers and lists in step with the swiped page by reusing
                // the click path, page 0 or 1.
                refreshTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }



    @Override
    public void showSupervisionDetailList(List<SupervisionNetBean> supervisionNetBeans, List<SupervisionRecordNetBean> supervisionRecordNetBeans) {
        mSupervisionNetBeans.clear();
        mSupervisionNetBeans.addAll(supervisionNetBeans);
        mSupervisionRecordNetBeans.clear();
        mSupervisionRecordNetBeans.addAll(supervisionRecordNetBeans);
        notifySupervisionListRecycler(true,false);
        notifySupervisionRecordRecycler(true,false);
    }


    @Override
    public void stateMain() {
        super.stateMain();
        // ly_refresh is null if stateMain runs before initView has bound it.
        if (ly_refresh != null) {
            ly_refresh.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every resume, including the return from the person list, so both lists are refetched
     * each time. The lists are emptied and the adapters notified at once, then refilled when
     * showSupervisionDetailList calls the notify methods again. Assumes initView has already assigned
     * ly_refresh. The loading view shown here is hidden again in stateMain.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSupervisionNetBeans.clear();
        mSupervisionRecordNetBeans.clear();
        notifySupervisionListRecycler(true,false);
        notifySupervisionRecordRecycler(true,false);
        ly_refresh.setVisibility(View.VISIBLE);
        mPresenter.getSupervisionDetailList( type);
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in initView.
        RxBus.getInstance().unRegister(this);
        super.onDestroy();
    }


    @Override
    public MySupervisionTabContract.MySupervisionTabViewContract getAction() {
        // Returns this fragment as the view side of the contract.
        return this;
    }
}
