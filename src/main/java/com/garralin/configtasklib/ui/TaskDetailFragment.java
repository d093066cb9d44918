/*
 * Shows one task record (tb) as a sliding sheet of tabs above a map area. The presenter delivers
 * the tab list to setTabs, which adds one hidden TabConfigFragment per tab plus a photo child, and
 * the tab bar then swaps which child is shown. Back and submit both run saveTuban, which gathers
 * change flags from every tab, the photo child and the plot and cloud flags, derives a next status
 * and persists it through the presenter. When the status is then 3 or 5, an upload prompt appears,
 * and upload progress returns through the upload dialog callbacks and ends in afterUpload. RxBus
 * and network listeners are registered in initView and released in onDestroyView.
 */
package com.garralin.configtasklib.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.R;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.adapter.TabTitleAdapter;
import com.garralin.configtasklib.config.bean.TabTaskInfo;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.dao.TableInfoDao;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.config.fixtable.TableInfo;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;
import com.garralin.configtasklib.contract.TaskDetailContract;
import com.garralin.configtasklib.databus.RegisterRxBus;
import com.garralin.configtasklib.databus.RxBus;
import com.garralin.configtasklib.networkobsever.NetType;
import com.garralin.configtasklib.networkobsever.Network;
import com.garralin.configtasklib.networkobsever.NetworkManager;
import com.garralin.configtasklib.patrol.bean.ApproveRecordBean;
import com.garralin.configtasklib.presenter.TabDetailFragPresenter;
import com.garralin.configtasklib.ui.base.BaseFragment;
import com.garralin.configtasklib.ui.base.IOnBackPressd;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.DensityUtil;
import com.garralin.configtasklib.util.RxUtil;
import com.garralin.configtasklib.util.TaskTbStatuGenerater;
import com.garralin.configtasklib.util.ToastUtil;
import com.garralin.configtasklib.widget.ApproveRecordDetailDialog;
import com.garralin.configtasklib.widget.LogoffDialog2;
import com.garralin.configtasklib.widget.OnInterceptFrameLayout;
import com.garralin.configtasklib.widget.UploadDialog;
import com.garralin.configtasklib.widget.scrollview.ScrollLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TaskDetailFragment extends BaseFragment<TaskDetailContract.TaskDetailPresenterContract, TaskDetailContract.TaskDetailViewContract> implements TaskDetailContract.TaskDetailViewContract, IOnBackPressd, TaskPhotoFragment.OnTaskSubmitListener {
    /**
     * Marker fid for the photo tab, which setTabs creates; onTabClick compares a tab's fid with it
     * to tell the photo tab from config tabs.
     */
    private static final String PHOTO_FRAG_ID = "gwphotofrag";
    /**
     * Holds the delayed scroll-sync timers from setTabs; it is created lazily there and cleared
     * and disposed in onDestroyView.
     */
    protected CompositeDisposable mCompositeDisposable;

    //地图容器
    protected ViewGroup mapLayout;
    //部件
    private View widgets;
    //返回button
    protected ImageView backConfigTaskDetail;

    //打回详情view
    protected View viewResetDetail;
    protected TextView tvResetDetail;

    //聚焦button
    protected ImageView taskDetailIvFocus;
    //定位button
    protected ImageView taskDetailIvLocate;
    //云端图形button
    protected ImageView taskDetailIvCloud;
    //导航button
    protected ImageView taskDetailIvNav;

    //收缩layout
    protected ScrollLayout scrollLayout;

    /**
     * Tab title bar; its measured height is added to the sheet's exit offset in initView.
     */
    private View tabTitleView;
    //标题tab
    private RecyclerView tabRecycler;
    //容器
    private OnInterceptFrameLayout frameLayout;
    //Tab适配器
    private TabTitleAdapter tabTitleAdapter;
    //存储fragment
    private Map<TabTaskInfo, TabConfigFragment> tabFrags = new Hashtable<>();
    /**
     * A TaskPhotoFragment for editable tasks or an OnlinePhotoFragment in preview; it stays null
     * until setTabs runs with photo tabs enabled.
     */
    private Fragment photoFragment;
    /**
     * Read only in setTabs, so setHavePhotoFrag takes effect only if it is called before the
     * presenter delivers tabs.
     */
    private boolean isHavePhotoFrag = true;
    /**
     * True when the first TableInfo row's remark equals "DTXC"; setTabs then leaves the groups'
     * f_code values unchanged.
     */
    private boolean isDTXC;

    /**
     * Extra change flags that saveTuban ORs into its change check and then resets to false, once
     * at least one tab exists.
     */
    protected boolean plotChange;
    protected boolean cloudChange;

    private PlotMapFragment plotMapFragment;
    /**
     * Child currently shown in the frame; each tab switch hides it before the chosen child is
     * shown.
     */
    private Fragment currentFrag;

    /**
     * Approval records from RefreshResetDetailView; a click on the reset-detail view picks out
     * those with type 2.
     */
    private List<ApproveRecordBean> mRecordBeans = new ArrayList<>();

    private TaskTuban tb;
    private String bizId;
    private Boolean isPatrolTask;
    private LinearLayout bottomAction;
    private LinearLayout llSubmit;
    private UploadDialog uploadDialog;
    /**
     * Byte counters for the progress dialog: totalSize is set once per upload, and uploadSize adds
     * up the reported deltas.
     */
    private long totalSize;
    private long uploadSize;

    private ApproveRecordDetailDialog dialog;
    /**
     * Passed to every TabConfigFragment; it selects OnlinePhotoFragment and makes onBackPressed
     * return true without saving.
     */
    private boolean isPreview;

    private List<Media> previewMedias;

    /**
     * No-argument constructor, which the fragment framework needs to recreate the fragment. tb and
     * bizId stay null until setData is called, so it must come before the view is built.
     */
    public TaskDetailFragment() {
    }

    //外部传入data
    public TaskDetailFragment(TaskTuban tb, String bizId) {
        this.tb = tb;
        this.bizId = bizId;
    }

    //外部传入data
    public TaskDetailFragment(TaskTuban tb, String bizId, Boolean isPatrolTask) {
        this.tb = tb;
        this.bizId = bizId;
        this.isPatrolTask = isPatrolTask;
    }


    /**
     * Preview constructor; the given medias are shown by OnlinePhotoFragment in place of the
     * task's local photos.
     */
    public TaskDetailFragment(TaskTuban tb, String bizId, boolean preview, List<Media> medias) {
        this.tb = tb;
        this.bizId = bizId;
        isPreview = preview;
        previewMedias = medias;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTabs builds the tabs and the photo fragment again, so the saved child fragments are
        // not restored.
        super.onCreate(null);
    }

    //是否装载照片fragment
    public void setHavePhotoFrag(boolean isHavePhotoFrag) {
        this.isHavePhotoFrag = isHavePhotoFrag;
    }

    /**
     * Replaces the task and its business id; bindClick and setTabs read both, so call this before
     * the view is created.
     */
    public void setData(TaskTuban tb, String bizId) {
        this.tb = tb;
        this.bizId = bizId;
    }

    @Override
    protected int getLayout() {
        return R.layout.config_task_detail_layout;
    }

    @Override
    protected void initView() {
        // Both registrations are undone in onDestroyView; network changes reach onNetChange, and
        // bus events reach the methods marked RegisterRxBus.
        NetworkManager.getDefalut().register(this);
        RxBus.getInstance().register(this);
        mapLayout = rootView.findViewById(R.id.map_layout);
        widgets = rootView.findViewById(R.id.config_task_detail_widgets);
        backConfigTaskDetail = rootView.findViewById(R.id.back_config_task_detail);
        viewResetDetail = rootView.findViewById(R.id.view_reset_detail);
        tvResetDetail = rootView.findViewById(R.id.tv_reset_detail);
        taskDetailIvFocus = rootView.findViewById(R.id.task_detail_iv_focus);
        taskDetailIvLocate = rootView.findViewById(R.id.task_detail_iv_locate);
        taskDetailIvCloud = rootView.findViewById(R.id.task_detail_iv_cloud);
        taskDetailIvNav = rootView.findViewById(R.id.task_detail_iv_nav);
        scrollLayout = rootView.findViewById(R.id.scroll_layout);
        tabRecycler = rootView.findViewById(R.id.tab_recycler);
        frameLayout = rootView.findViewById(R.id.frame);
        tabTitleView = rootView.findViewById(R.id.task_tab_title);
        bottomAction = rootView.findViewById(R.id.bottom_action);
        llSubmit = rootView.findViewById(R.id.ll_submit);
        // Sets the back button's top margin before the first layout pass.
        initMargin();
        // Deferred until scrollLayout is laid out, because getY and the view heights read below
        // are zero before that.
        scrollLayout.post(new Runnable() {
            @Override
            public void run() {
                // Open height is half the real screen height plus 54dp; for example, 2000px at
                // density 3 gives 1000 + 162 = 1162px.
                int maxOffset = (int) (DensityUtil.getRealHeight(getContext()) * 0.5) + DensityUtil.dip2px(getContext(), 54);
                scrollLayout.setMaxOffset(maxOffset);
                // Exit offset is the sheet's top Y plus the tab title height.
                int yOffset = (int) scrollLayout.getY() + DensityUtil.getViewHeight(tabTitleView);
                scrollLayout.setExitOffset(yOffset);
                scrollLayout.setIsSupportExit(true);
                scrollLayout.setAllowHorizontalScroll(true);
                scrollLayout.setToOpen();
                scrollLayout.setMinOffset(0);
                scrollLayout.setOnScrollChangedListener(new ScrollChangeListener());

                if (widgets != null) {
                    FrameLayout.LayoutParams widgetParams = (FrameLayout.LayoutParams) widgets.getLayoutParams();
                    // Keeps the map widgets 30dp above the sheet's baseline (top Y plus
                    // maxOffset). Example: available height 2000, Y 100 and maxOffset 1162 give
                    // baseline 1262, so the margin is 738 + 90 = 828px at density 3.
                    int actualBaseLineY = (int) (scrollLayout.getY() + scrollLayout.maxOffset);
                    int phoneHeightNow = DensityUtil.calculateAvailableHeight(getActivity());
                    widgetParams.bottomMargin = phoneHeightNow - actualBaseLineY + DensityUtil.dip2px(getContext(), 30);
                    widgets.setLayoutParams(widgetParams);
                }
            }
        });
    }

    @Override
    protected void bindClick() {
        // Does nothing in this class; content for the map container comes only from an override.
        bindMapLayout(mapLayout);
        rootView.findViewById(R.id.back_config_task_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        rootView.findViewById(R.id.iv_task_detail_sync).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        llSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskSubmit();
            }
        });
        viewResetDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only records whose type is 2 go into the reset-detail dialog; a null or empty
                // record list yields an empty one.
                List<ApproveRecordBean> resetBeans = new ArrayList<>();
                if (CollectionUtil.isNotEmpty(mRecordBeans)) {
                    for (ApproveRecordBean bean : mRecordBeans) {
                        if (bean.getType() == 2) {
                            resetBeans.add(bean);
                        }
                    }
                }
                // The dialog is built on the first click with that filtered list. Later clicks
                // re-show the same instance, and only when ApproveRecordDetailDialog.isUseable
                // allows it for the activity.
                if (dialog == null) {
                    dialog = new ApproveRecordDetailDialog(getActivity(), resetBeans, isPatrolTask);
                    dialog.show();
                    dialog.setWidth(0.9);
                } else if (ApproveRecordDetailDialog.isUseable(getActivity())) {
                    dialog.show();
                }
            }
        });

        tabRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tabTitleAdapter = new TabTitleAdapter();
        tabRecycler.setAdapter(tabTitleAdapter);
        tabTitleAdapter.setOnTabClickListener(new TabTitleAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(TabTaskInfo info) {
                // The photo tab is recognised by its marker fid; all other tabs are config tabs
                // looked up in tabFrags.
                if (!TextUtils.isEmpty(info.fid) && info.fid.equals(PHOTO_FRAG_ID)) {
                    //是照片fragment
                    //已经选中了
                    if (photoFragment.isVisible()) {
                        return;
                    }

                    //显示提交按钮
                    if (tb.getStatus() == 2 || tb.getStatus() == 3 || tb.getStatus() == 5) {
                        bottomAction.setVisibility(View.VISIBLE);
                    }
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction().show(photoFragment);
                    if (currentFrag != null) {
                        transaction.hide(currentFrag);
                    }
                    // commitNow applies the swap at once, so isVisible gives the right answer on
                    // the next click and currentFrag matches what is on screen.
                    transaction.commitNow();

                    currentFrag = photoFragment;
                    return;
                }

                // Lookup depends on the adapter returning the same TabTaskInfo instances that
                // setTabs stored as keys.
                TabConfigFragment configFragment = tabFrags.get(info);

                //已经选中了
                if (configFragment.isVisible()) {
                    return;
                }

                bottomAction.setVisibility(View.GONE);
                // currentFrag is set to the first tab by setTabs, so a fragment is there to hide
                // once any tab has been clicked.
                getChildFragmentManager().beginTransaction().show(configFragment).hide(currentFrag).commitNow();
                currentFrag = configFragment;
            }
        });
//        是否显示审核驳回
        try {
            // Approval settings come from the first TableInfo row of this business. An empty table
            // skips them, leaving isDTXC false and the reset view as laid out. Any exception is
            // printed, and setup continues.
            List<TableInfo> list = TaskDataManagerFactory.getTaskDataManager(bizId).getDaoFactory().getBaseDao(TableInfoDao.class, TableInfo.class).queryAll();
            if (CollectionUtil.isNotEmpty(list)) {
                TableInfo tableInfo = list.get(0);
                // The sheet intercepts touches only when approval is on and the task status is 8.
                if ((tableInfo.f_isapprove == 1 && (tb.getStatus() == 8))) {
                    scrollLayout.needIntercepted = true;
                } else {
                    scrollLayout.needIntercepted = false;
                }

                if (tableInfo.f_isapprove == 1 && (tb.getStatus() == 7)) {
                    // For status 7 with approval on, the presenter fetches approval records, and
                    // RefreshResetDetailView later sets the reset view's visibility.
                    mPresenter.queryApproveRecord(bizId, tb.getFid(), 1);
                } else {
                    viewResetDetail.setVisibility(View.GONE);
                }
                // Set before getTabs is requested below, so setTabs can read it when the tabs
                // arrive.
                isDTXC = "DTXC".equals(tableInfo.f_remark);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null isPatrolTask counts as not a patrol task and gets the second label.
        tvResetDetail.setText((isPatrolTask != null && isPatrolTask) ? "查看驳回详情" : "查看打回详情");

        //初始化tabs
        mPresenter.getTabs(bizId);
        //获取云端图形
        mPresenter.getOOSinfo();

        if (isPreview) {
            taskDetailIvCloud.setVisibility(View.GONE);
        } else {
            taskDetailIvCloud.setVisibility(View.GONE);
        }
    }

    //重写放回
    @Override
    public boolean onBackPressed() {
        // Preview has nothing to save, so back goes through at once.
        if (isPreview) {
            return true;
        }

        // When saving changed something and the resulting status is 3 or 5, the upload prompt is
        // shown and false is returned instead of true.
        if (saveTuban() && (tb.getStatus() == 3 || tb.getStatus() == 5)) {
            //更新到云端
            showUploadDialog();
            return false;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // Tells listeners on the bus to refresh the task list on the way out.
        RxBus.getInstance().sendDataActoin("refreshList", "back 刷新");
        return true;
    }

    /**
     * Three outcomes: a save that changes something and leaves status 3 or 5 prompts for upload;
     * any other status shows a toast (status 2 asks to finish the survey first) and asks the list
     * to refresh; an unchanged task already at 3 or 5 also prompts.
     */
    private void taskSubmit() {
        //先保存
        if (saveTuban() && (tb.getStatus() == 3 || tb.getStatus() == 5)) {
            //更新到云端
            showUploadDialog();
            return;
        }
        if (tb.getStatus() != 3 && tb.getStatus() != 5) {
            if (tb.getStatus() == 2) {
                ToastUtil.showMsg(getContxt(), "请调查完后提交！");
            } else {
                ToastUtil.showMsg(getContxt(), "当前状态任务无法提交！");
            }
            RxBus.getInstance().sendDataActoin("refreshList", "back 刷新");
            return;
        }
        //更新到云端
        showUploadDialog();
    }

    @Override
    public void onTaskSubmit(int visibility) {
        // Called by TaskPhotoFragment to show or hide the submit bar.
        bottomAction.setVisibility(visibility);
    }

    /**
     * Moves the map widgets as the sheet slides and passes the final sheet state to every child
     * fragment.
     */
    private class ScrollChangeListener implements ScrollLayout.OnScrollChangedListener {

        @Override
        public void onScrollProgressChanged(float progress) {
            //向下滑动，复原部件
            if (!(progress > 0) && widgets != null) {
                FrameLayout.LayoutParams widgetParams = (FrameLayout.LayoutParams) widgets.getLayoutParams();
                int actualBaseLineY = (int) (scrollLayout.getY() + scrollLayout.maxOffset);
                int phoneHeightNow = DensityUtil.calculateAvailableHeight(getActivity());
                int maxHeight = phoneHeightNow - actualBaseLineY;
                int screentHeight = scrollLayout.getScreenHeight() - scrollLayout.exitOffset - (int) scrollLayout.getY();
                int subY = maxHeight - screentHeight;
                widgetParams.bottomMargin = DensityUtil.dip2px(getContext(), 30) + maxHeight + (int) (subY * progress);
                widgets.setLayoutParams(widgetParams);
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status lastStatus) {
            // Every config tab and the photo child receive the final status and maxOffset, so each
            // can adjust its own content to the sheet.
            if (tabFrags.size() > 0) {
                for (TabConfigFragment configFragment : tabFrags.values()) {
                    configFragment.onScrollChange(lastStatus, scrollLayout.maxOffset);
                }
            }
            if (photoFragment != null) {
                if (photoFragment instanceof TaskPhotoFragment) {
                    ((TaskPhotoFragment) photoFragment).onScrollChange(lastStatus, scrollLayout.maxOffset);
                } else if (photoFragment instanceof OnlinePhotoFragment) {
                    ((OnlinePhotoFragment) photoFragment).onScrollChange(lastStatus, scrollLayout.maxOffset);
                }
            }
        }

        @Override
        public void onChildScroll(int top) {

        }
    }

    /**
     * Bus event that closes the sheet; scrollLayout is null until initView runs.
     */
    @RegisterRxBus(method = "callScrollToClose")
    public void callScrollToClose(String str) {
        if (scrollLayout != null) {
            scrollLayout.scrollToClose();
        }
    }

    @Network(NetType.AUTO)
    public void onNetChange(NetType type) {

        // Only the no-network case shows a message.
        if (type == NetType.NONE) {
            showErrorMsg("没有网络了!");
        } else if (type == NetType.WIFI) {

        } else if (type == NetType.GPRS) {

        }
    }

    @Override
    public void onDestroyView() {
        // Mirrors the registrations in initView; disposing the timers stops them from calling into
        // children after the view is gone.
        RxBus.getInstance().unRegister(this);
        NetworkManager.getDefalut().unRegister(this);
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Returns false when there are no tabs or nothing changed; otherwise it returns the
     * presenter's save result.
     */
    @RegisterRxBus(method = "saveTuban")
    private boolean saveTuban() {
        if (tabFrags.size() == 0) {
            return false;
        }

        boolean isChange = false;
        // Every tab's save runs, even after one has reported a change, so all tabs persist their
        // edits.
        for (TabConfigFragment configFragment : tabFrags.values()) {
            if (configFragment.save()) {
                isChange = true;
            }
        }
        try {
            if (!isChange) {
                //检查照片有没有变化
                if (photoFragment instanceof TaskPhotoFragment) {
                    isChange = ((TaskPhotoFragment) photoFragment).checkDataChange();
                }
            }
            if (!isChange) {
                //检查图形有没有变化
                isChange = plotChange;
            }
            if (!isChange) {
                isChange = cloudChange;
            }
            // Change state is reset whether or not a change was found, so the next call sees only
            // newer edits.
            if (photoFragment instanceof TaskPhotoFragment) {
                ((TaskPhotoFragment) photoFragment).resetChangeState();
            }
            plotChange = false;
            cloudChange = false;
            if (isChange) {
                //切换状态
                int nextStatu = TaskTbStatuGenerater.generateStatu(bizId, tb, mPresenter.getTabTbGroups(bizId));
                // A result of -1 from the generator keeps the current status.
                if (nextStatu != -1) {
                    tb.setStatus(nextStatu);
                }
                //设置是我自己的
                tb.setIsMy(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exception during the status step is printed; a change already found is still saved.
        if (isChange) {
            //持久化到本地
            return mPresenter.save(bizId, tb);
        }
        return false;
    }

    /**
     * Builds one hidden child per tab and shows the first. It then appends a photo tab to the same
     * list and gives that list to the adapter, so the list must be mutable.
     */
    @Override
    public void setTabs(final List<TabTaskInfo> data) {
        if (CollectionUtil.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                final TabTaskInfo info = data.get(i);
                // Outside DTXC, for tasks the user created, every group with f_controltype above 0
                // gets f_code 1 before its tab is built.
                if (!isDTXC) {
                    if (tb.isMyCreate()) {
                        for (TbTaskGroup group : info.groupInfos) {
                            if (group.f_controltype > 0) {
                                group.f_code = 1;
                            }
                        }
                    }
                }

                final TabConfigFragment configFragment = new TabConfigFragment(scrollLayout, tb, info, bizId, isPreview);
                // Each tab is added hidden with commitNow, so the show below works on a fragment
                // that is already attached.
                getChildFragmentManager().beginTransaction().add(R.id.frame, configFragment).hide(configFragment).commitNow();
                tabFrags.put(info, configFragment);
                if (i == 0) {
                    //第一个默认展示
                    getChildFragmentManager().beginTransaction().show(configFragment).commitNow();
                    info.isSelect = true;
                    currentFrag = configFragment;
                }
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // After 500 ms, on the main thread, each tab receives the sheet's current status
                // and maxOffset, once its view exists.
                mCompositeDisposable.add(Observable.timer(500, TimeUnit.MILLISECONDS)
                        .compose(RxUtil.<Long>transToMain())
                        .subscribe(new Consumer<Long>() {

                            @Override
                            public void accept(Long aLong) throws Exception {
                                configFragment.onScrollChange(scrollLayout.getCurrentStatus(), scrollLayout.maxOffset);
                            }
                        }));
            }
        }

        // The photo tab is appended to data, so a null list adds no photo child.
        if (isHavePhotoFrag && data != null) {
            if (photoFragment == null) {
                if (isPreview) {
                    photoFragment = new OnlinePhotoFragment(previewMedias);
                } else {
                    photoFragment = new TaskPhotoFragment(bizId, tb);
                    ((TaskPhotoFragment) photoFragment).setOnTaskSubmitListener(this);
                }
            }

            getChildFragmentManager().beginTransaction().add(R.id.frame, photoFragment).hide(photoFragment).commitNow();

            //照片的tab也要显示出来
            TabTaskInfo photo = new TabTaskInfo();
            photo.tabName = "照片";
            photo.fid = PHOTO_FRAG_ID;
            // Appended last, so the photo tab is always the final tab in the bar.
            data.add(photo);

            if (mCompositeDisposable == null) {
                mCompositeDisposable = new CompositeDisposable();
            }
            mCompositeDisposable.add(Observable.timer(500, TimeUnit.MILLISECONDS)
                    .compose(RxUtil.<Long>transToMain())
                    .subscribe(new Consumer<Long>() {

                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (photoFragment != null) {
                                if (photoFragment instanceof TaskPhotoFragment) {
                                    ((TaskPhotoFragment) photoFragment).onScrollChange(scrollLayout.getCurrentStatus(), scrollLayout.maxOffset);
                                } else if (photoFragment instanceof OnlinePhotoFragment) {
                                    ((OnlinePhotoFragment) photoFragment).onScrollChange(scrollLayout.getCurrentStatus(), scrollLayout.maxOffset);
                                }
                            }
                        }
                    }));

        }


        // The adapter receives the list even when it is null or empty.
        tabTitleAdapter.setDatas(data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (tabTitleAdapter != null) {
            //刷新RecyclerView item内容
            tabTitleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected TaskDetailContract.TaskDetailPresenterContract getPresenter() {
        // A new TabDetailFragPresenter; getAction hands it this fragment as its view contract.
        return new TabDetailFragPresenter();
    }


    @Override
    public TaskDetailContract.TaskDetailViewContract getAction() {
        return this;
    }

    public void bindMapLayout(ViewGroup mapLayout) {

    }

    /**
     * Null when no task has been set.
     */
    public String getCurrentTbId() {
        if (tb == null) {
            return null;
        }
        return tb.getFid();
    }

    public String getBizId() {
        return bizId;
    }

    @RegisterRxBus(method = "showPlot")
    public void showPlot(TaskTuban tb) {
        // An empty region code stops plot editing before anything is opened.
        if (TextUtils.isEmpty(CommonArgs.REGION_CODE)) {
            showErrorMsg("所属政区代码为空！");
            return;
        }

        try {
            // Inside that specific main activity, the request goes to the core module's bus as
            // "showPlotMap".
            if(getActivity()!=null&&getActivity().getLocalClassName().equals("com.garralin.landprotect_cq.ui.MainActivity")){
                //用主模块的查询图斑功能
                com.garralin.core.databus.RxBus.getInstance().sendDataActoin("showPlotMap", tb, bizId);
            }else{
                ApplicationInfo appInfo = getActivity().getPackageManager()
                        .getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                // The class name comes from the CONFIG_PLOT manifest meta-data. Missing meta-data
                // leaves metaData null, and the error lands in the catch below.
                String configPlot = appInfo.metaData.getString("CONFIG_PLOT");
                if (!TextUtils.isEmpty(configPlot)) {
                    Class clzPlot = Class.forName(configPlot);
                    Constructor constructor = clzPlot.getConstructor(String.class, TaskTuban.class);
                    // The class needs a public constructor taking (String, TaskTuban) and must be
                    // a PlotMapFragment; otherwise the exception is reported through showErrorMsg.
                    PlotMapFragment plotFragment = (PlotMapFragment) constructor.newInstance(bizId, tb);
                    if (plotFragment instanceof PlotMapFragment) {
                        plotMapFragment = plotFragment;
                        // Added over this fragment in the activity's frame and put on the back
                        // stack, so back returns here.
                        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame, plotMapFragment).hide(this).show(plotMapFragment).addToBackStack(null).commit();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            showErrorMsg("去勾绘失败：" + e.getLocalizedMessage());
            return;
        }
    }

    private void showUploadDialog() {
        // A local prompt dialog, separate from the uploadDialog field that shows progress.
        LogoffDialog2 uploadDialog = new LogoffDialog2(getContext(), "该图斑已调查完毕，是否马上提交？", null, 2);
        uploadDialog.setOperateStr("稍后提交", "马上提交");
        uploadDialog.setOnDialogListener(new LogoffDialog2.OnDialogListener() {
            @Override
            public void setConfirm(LogoffDialog2 dialog) {
                dialog.dismiss();
                //更新到云端
                List<TaskTuban> tbs = new ArrayList<>();
                // Confirm uploads this one task; progress then returns through
                // setUploadDialogTotalSize and updateUploadDialogProgress.
                tbs.add(tb);
                mPresenter.uploadDatas(bizId, tbs);
            }

            @Override
            public void setcancel(LogoffDialog2 dialog) {
                dialog.dismiss();
                //回退
                getActivity().onBackPressed();
            }
        });
        uploadDialog.show();
        uploadDialog.setWidth(0.9);

    }

    @Override
    public void setUploadDialogTotalSize(long totalSize) {
        // Starts a new upload at zero. The progress dialog is built once, cannot be cancelled, and
        // is reused.
        this.totalSize = totalSize;
        uploadSize = 0;
        if(uploadDialog==null){
            uploadDialog = new UploadDialog(getActivity());
            uploadDialog.setCancelable(false);
            uploadDialog.isShowSize(true);
            uploadDialog.setCanceledOnTouchOutside(false);
        }
        uploadDialog.show();
        uploadDialog.updateProgress((int) uploadSize,(int) totalSize);
    }

    @Override
    public void updateUploadDialogProgress(long dexUploadeSize) {
        // Adds each reported delta; for example, a total of 1000 with deltas 300 and 200 shows 500
        // of 1000.
        uploadSize+=dexUploadeSize;
        if(uploadDialog!=null){
            uploadDialog.updateProgress((int) uploadSize,(int) totalSize);
        }
    }

    @Override
    public void closeUploadDialog() {
        if(uploadDialog!=null){
            uploadDialog.dismiss();
        }
    }

    @Override
    public void afterUpload() {
        // The status is set to 4 in memory only, before leaving the screen.
        tb.setStatus(4);
        getActivity().onBackPressed();
    }

    @Override
    public void RefreshResetDetailView(List<ApproveRecordBean> recordBeans, int showOrGone) {
        // Replaces the stored records; a null list leaves them empty.
        mRecordBeans.clear();
        if (recordBeans != null) mRecordBeans.addAll(recordBeans);
        viewResetDetail.setVisibility(showOrGone);
    }

    /**
     * 初始化margin
     */
    private void initMargin() {
        // Top margin is 30dp inside that main activity and 12dp elsewhere.
        if(getActivity()!=null&&getActivity().getLocalClassName().equals("com.garralin.landprotect_cq.ui.MainActivity")){
            //查询图斑的编辑
            initMarginTop(backConfigTaskDetail,30);
        }else{
            initMarginTop(backConfigTaskDetail,12);
        }
    }

    private void initMarginTop(View view, float dp) {
        // Assumes the view sits in a RelativeLayout; when there are no layout params, nothing
        // changes.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = DensityUtil.dip2px(getActivity(), dp);
            view.setLayoutParams(layoutParams);
        }
    }
}
