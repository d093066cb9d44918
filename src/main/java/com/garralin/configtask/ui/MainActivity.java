/*
 * Hosts one fragment in R.id.frame, chosen by the show_view intent extra, and finishes at once
 * unless a base URL and user id are set. initView registers with RxBus, records itself in
 * UINavManager, copies offline.xml into the offline maps folder and creates the task database
 * folder before a fragment is shown; onDestroy removes both registrations. The approval list needs
 * a bizId from the presenter's cache or, when that is empty, from a server request that answers
 * through showApproveList. Back presses reach the current fragment first when it implements
 * IOnBackPressd.
 */
package com.garralin.configtask.ui;

import android.Manifest;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.configtask.ConfigCommon;
import com.garralin.configtask.R;
import com.garralin.configtask.contract.ConfigMainContract;
import com.garralin.configtask.patrol.ui.MySupervisionFragment;
import com.garralin.configtask.patrol.ui.PatrolApproveListFragment;
import com.garralin.configtask.patrol.ui.PatrolMapFragment;
import com.garralin.configtask.patrol.ui.PatrolStatisticFragment;
import com.garralin.configtask.patrol.ui.PatrolTaskListFragment;
import com.garralin.configtask.presenter.ConfigMainPresenter;
import com.garralin.configtasklib.ConfigTask;
import com.garralin.configtasklib.UINavManager;
import com.garralin.configtasklib.config.Common;
import com.garralin.configtasklib.ui.TaskGroupFragment;
import com.garralin.configtasklib.ui.TaskListFragment;
import com.garralin.configtasklib.ui.base.IOnBackPressd;
import com.garralin.core.base.BasePermissionActivity;
import com.garralin.core.databus.RxBus;
import com.garralin.core.location.AMapLocationUtil;
import com.garralin.core.util.FileUtil;
import com.garralin.mobile.AssetCopy;

import java.io.File;

public class MainActivity extends BasePermissionActivity<ConfigMainContract.ConfigMainPresenterContract, ConfigMainContract.ConfigMainViewContract> implements ConfigMainContract.ConfigMainViewContract {
    private TaskGroupFragment taskGroupFragment;//图斑分组列表
    private TaskListFragment taskListFragment;//分组下的任务列表

    private PatrolTaskListFragment patrolTaskListFragment;//无纸化巡查--任务列表控制器
    private PatrolStatisticFragment patrolStatisticFragment;//无纸化巡查-- 统计控制器
    private PatrolMapFragment patrolMapFragment;//无纸化巡查-- 地图/树状控制器
    private PatrolApproveListFragment patrolApproveListFragment;//无纸化巡查-- 审批任务列表控制器

    private MySupervisionFragment mySupervisionFragment;//网格巡查-- 我的巡查列表
    public static String AREACODE ="500000";
    public final static String CENTER_URL = "https://center.example:5443";
    public static final String PRODUCT_ID_CESHI = "YOUR_PRODUCT_ID";

    @Override
    protected int getLayout() {
        return R.layout.config_activity_main;
    }

    @Override
    protected void bindClick() {

    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the bus drops this activity when it is
        // destroyed.
        RxBus.getInstance().register(this);
        //键盘默认隐藏，弹出时不调整布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        UINavManager.getInstance().setConfigMainAC(this);
        ConfigCommon.aMapUtil = AMapLocationUtil.getInstance(this);
        init();
        // Both values must be non-empty. Otherwise the activity closes without binding the alias
        // or showing a fragment.
        if (!TextUtils.isEmpty(CommonArgs.BASEURL) && !TextUtils.isEmpty(CommonArgs.USERID)) {
            ConfigTask.bindAlias(CommonArgs.USERID);
            show();
        }else{
            finish();
        }
    }

    private void show() {
        // If the frame already holds a fragment, for example one restored after recreation,
        // nothing is added, so a second fragment is never stacked on it.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) != null) {
            return;
        }
        // A missing extra gives 3. Like any value other than 1, 2, 4, 5, 6 or 7, it falls to the
        // last branch and shows the task list.
        int showView = getIntent().getIntExtra("show_view", 3);
        if (showView == 1) {
            if (patrolTaskListFragment == null) {
                patrolTaskListFragment = new PatrolTaskListFragment();
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, patrolTaskListFragment)
                    .show(patrolTaskListFragment)
                    .commit();
        } else if (showView == 2) {
            if (patrolStatisticFragment == null) {
                patrolStatisticFragment = new PatrolStatisticFragment();
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, patrolStatisticFragment)
                    .show(patrolStatisticFragment)
                    .commit();
        } else if (showView == 4) {
            // The map view needs a region code. Without one an error is shown and the frame stays
            // empty.
            if(TextUtils.isEmpty(CommonArgs.REGION_CODE)){
                showErrorMsg("所属政区代码为空！");
                return;
            }
            if (patrolMapFragment == null) {
                patrolMapFragment = new PatrolMapFragment();
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, patrolMapFragment)
                    .show(patrolMapFragment)
                    .commit();
        }
        else if(showView == 5){//审批任务列表
            // Shows the list at once, or only after the presenter fetches the bizId.
            gotoApproveListMgr();
        }else if(showView == 6){//外部图斑任务
            if (taskListFragment == null) {
                taskListFragment = new TaskListFragment();
            }
            // Value 6 shows the same fragment type as the default branch, but first calls
            // setTaskListFlag(false).
            taskListFragment.setTaskListFlag(false);//任务列表
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, taskListFragment)
                    .show(taskListFragment)
                    .commit();
        } else if (showView == 7) {//监督列表
            if (mySupervisionFragment == null) {
                mySupervisionFragment = new MySupervisionFragment();
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, mySupervisionFragment)
                    .show(mySupervisionFragment)
                    .commit();
        }
        else {
            if (taskListFragment == null) {
                taskListFragment = new TaskListFragment();
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, taskListFragment)
                    .show(taskListFragment)
                    .commit();

        }
    }


    private void init() {
        initUI();

        copyOfflineFile();

        // mkdirs also creates any missing parent folders of the task database path.
        File monidirectory = new File(Common.getConfigTaskDbPath());
        if (!monidirectory.exists())
            monidirectory.mkdirs();

    }


    private void initUI() {

    }

    private void copyOfflineFile() {
        try {
            //基础离线包
            String baseDirectoryPath = PathConstant.OFFLINE_MAPS;
            File baseDirectory = new File(PathConstant.ROOT_PATH);
            File offlineDirectory = new File(baseDirectoryPath);
            // The root folder is made before the offline folder, since mkdir creates one level
            // only.
            if (!baseDirectory.exists())
                baseDirectory.mkdir();
            if (!offlineDirectory.exists())
                offlineDirectory.mkdir();

            //拷贝文件
            FileUtil.deleteFile(baseDirectoryPath + "offline.xml");
            // The old offline.xml is deleted first, so the asset copy replaces it on every launch.
            // Any failure is only printed and startup goes on.
            AssetCopy.copyAssetToSDCard(getAssets(), "offline.xml", baseDirectoryPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ConfigMainContract.ConfigMainPresenterContract getPresenter() {
        // Falls back to a new ConfigMainPresenter while mPresenter is still null.
        return mPresenter == null ? new ConfigMainPresenter() : mPresenter;
    }

    @Override
    protected String[] getPermissions() {
        return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    }

    @Override
    public ConfigMainContract.ConfigMainViewContract getAction() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // A fragment implementing IOnBackPressd handles back first; the activity's default back
        // runs only when it returns true.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
        if (!(fragment instanceof IOnBackPressd)) {
            super.onBackPressed();
        } else {
            if (((IOnBackPressd) fragment).onBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unRegister(this);
        UINavManager.getInstance().setConfigMainAC(null);
    }

    /*获取巡查bizId*********start***************/
    private void gotoApproveListMgr(){
        // A cached bizId opens the list right away. An empty one starts a server fetch that is
        // expected to call showApproveList.
        String bizId = mPresenter.getPatrolBizId();
        if(TextUtils.isEmpty(bizId)){
            mPresenter.getPatrolBizIdFromServer();
        }else{
            showApproveList(bizId);
        }
    }

    @Override
    public void showApproveList(String bizId) {
        // The fragment is built once with the first bizId, and later calls reuse it even if bizId
        // differs.
        if (patrolApproveListFragment == null) {
            patrolApproveListFragment = new PatrolApproveListFragment(bizId);
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame, patrolApproveListFragment)
                .show(patrolApproveListFragment)
                .commit();
    }
    /*获取巡查bizId*********end***************/
}
