/*
 * Runs the app's main screen: it binds the top bar and bottom tabs, swaps fragments inside the
 * appframe container, and opens the configtask MainActivity with a show_view code for the tabs
 * that live in a separate screen. A tab tap goes through checkAndShowPlugin, which returns early
 * if that tab's fragment is already current or a runtime permission is missing; a later grant
 * retries the same tab. The presenter (mPresenter) answers through the view-contract callbacks
 * with patrol permissions, points (jf), plugin version info and the outcome of the track upload.
 * Methods marked @RegisterRxBus react to RxBus actions: starting and stopping the patrol service,
 * logout, and the full-screen detail fragments. currentFrag, copied into UINavManager each time it
 * changes, records which fragment the back button acts on.
 */
package com.garralin.landprotect_cq.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.configtask.ConfigCommon;
import com.garralin.configtask.patrol.PatrolArgs;
import com.garralin.configtask.patrol.ui.PatrolMapFragment;
import com.garralin.configtask.ui.frag.TestDetailFragment;
import com.garralin.configtask.ui.frag.TestUploadFragment;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.bean.ProgressBean;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.ui.PatrolStatisticWebFragment;
import com.garralin.configtasklib.ui.PlotMapFragment;
import com.garralin.configtasklib.ui.base.IOnBackPressd;
import com.garralin.configtasklib.widget.LineProgressDialog;
import com.garralin.core.UINavManager;
import com.garralin.core.base.ActivityController;
import com.garralin.core.base.BaseImmersiveActivity;
import com.garralin.core.databus.RegisterRxBus;
import com.garralin.core.databus.RxBus;
import com.garralin.core.location.AMapLocationUtil;
import com.garralin.core.mapload.MapHelper;
import com.garralin.core.navigation.ARouterManager;
import com.garralin.core.navigation.NavigaCommon;
import com.garralin.core.networkobsever.NetType;
import com.garralin.core.networkobsever.Network;
import com.garralin.core.networkobsever.NetworkManager;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.DensityUtil;
import com.garralin.core.util.FileUtil;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.NetworkUtils;
import com.garralin.core.util.RxUtil;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.StringUtil;
import com.garralin.core.util.TimeUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.core.widget.GwContentWrapDialog;
import com.garralin.core.widget.ImageTipsDialog;
import com.garralin.core.widget.LogoffDialog2;
import com.garralin.landprotect_cq.Common;
import com.garralin.landprotect_cq.MyApp;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.bean.ApkInfo;
import com.garralin.landprotect_cq.bean.FragmentSubscriber;
import com.garralin.landprotect_cq.contract.MainContract;
import com.garralin.landprotect_cq.presenter.MainPresenter;
import com.garralin.landprotect_cq.service.PatrolTrackService;
import com.garralin.landprotect_cq.ui.frag.NewsFragment;
import com.garralin.landprotect_cq.ui.jf.JfDetailFragment;
import com.garralin.landprotect_cq.ui.jf.JfDhFragment;
import com.garralin.landprotect_cq.ui.jf.JfEarnFragment;
import com.garralin.landprotect_cq.ui.jf.JfFragment;
import com.garralin.landprotect_cq.util.ActivityCollector;
import com.garralin.landprotect_cq.util.AppInfoUtil;
import com.garralin.mobile.AssetCopy;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 主界面Activity
 */
public class MainActivity extends BaseImmersiveActivity<MainContract.MainPresenterContract, MainContract.MainViewContract> implements MainContract.MainViewContract {
    /**
     * Request code for the QR scanner opened from the top bar. onActivityResult reads the
     * codedContent extra only under this code and only when the result is RESULT_OK.
     */
    public static final int REQUEST_CODE_SCAN = 0x74;
    /**
     * Registered as a recursive fragment lifecycle callback in initView and unregistered in
     * onDestroy, so it also sees child fragments.
     */
    private FragmentSubscriber fragmentSubscriber = new FragmentSubscriber();
    /**
     * The fragment treated as on screen. Every show method sets it and copies it into
     * UINavManager. checkPlugin and onBackPressed decide what to do by comparing against it, and
     * it stays null until the first fragment is shown.
     */
    private Fragment currentFrag;
    /**
     * Created on first use by showConfigtask. It only ever holds a PatrolMapFragment, which is why
     * stopPatrolService can cast it.
     */
    private Fragment configTaskFragment;
    /**
     * NewsFragment, created on first use by showNews and reused afterwards. exitToNews and
     * onBackPressed cast it back to NewsFragment.
     */
    private Fragment newsFragment;
    /**
     * PatrolStatisticWebFragment, created on first use by showMine. exitToReport and exitToNews
     * hide it before they switch screens.
     */
    private Fragment mineFragment;
    private Fragment reportFragment;
    private Fragment workFragment;
    private Fragment contactsHomeFragment;
    /**
     * Built by reflection in showCloudHome from the CLOUD_HOME manifest meta-data and reused once
     * it exists.
     */
    private Fragment cloudHomeFragment;
    private Fragment searchFragment;
    /**
     * Holds the 200 ms report timer and the one-second patrol clock. refreshPatrolTime calls
     * clear() before it adds a new clock, and that also drops a pending report timer. onDestroy
     * clears and disposes it.
     */
    protected CompositeDisposable mCompositeDisposable;

    @BindView(R.id.main_top)
    View topView;
    @BindView(R.id.nav_home)
    View navHomeView;
    @BindView(R.id.nav_patrol)
    View navPatrol;
    @BindView(R.id.nav_top_mine)
    View navMineView;
    @BindView(R.id.nav_bottom_report)
    View navBottomReport;
    /**
     * Used only to measure the container width and height in setTopAndBottomVisibility. Fragments
     * are added by the R.id.appframe id.
     */
    @BindView(R.id.appframe)
    FrameLayout fl;
    /**
     * Hidden together with navPatrol and navBottomReport by every full-screen detail fragment.
     * refreshNavView(View) brings all three back.
     */
    @BindView(R.id.activity_main_bottom)
    View bottomView;
    @BindView(R.id.nav_approve_list)
    View navApproveList;
    @BindView(R.id.nav_task_list)
    View navTaskList;
    @BindView(R.id.nav_bottom_report_start)
    View navBottomReportStart;
    @BindView(R.id.nav_patrol_task)
    View navPatrolTask;
    @BindView(R.id.nav_patrol_start)
    View navPatrolStart;
    /**
     * Container of the patrol clock. refreshPatrolTime shows it only while the stored sign-in flag
     * is true.
     */
    @BindView(R.id.nav_patrol_time)
    View navPatrolTime;
    @BindView(R.id.nav_patrol_time_tv)
    TextView navPatrolTimeTV;
    @BindView(R.id.nav_search)
    View navSearchView;
    @BindView(R.id.nav_has_report)
    View navHasReport;
    @BindView(R.id.nav_has_patrol)
    View navHasPatrol;
    @BindView(R.id.nav_config_task)
    View navConfigTask;
    @BindView(R.id.main_top_scan)
    ImageView ivScan;
    @BindView(R.id.main_top_jf)
    View jfView;
    /**
     * Holds the points count as text. showJf and JfChangeBroadcastReceiver parse it back with
     * StringUtil.getInt, where non-numeric text counts as 0.
     */
    @BindView(R.id.main_top_jf_tv)
    TextView tvJf;
    @BindView(R.id.main_top_searchkey)
    TextView tvSearchKey;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;

    /**
     * Permission request codes, one per module. getRequestPermissionCode picks one when it asks
     * for permissions, and onRequestPermissionsResult maps it back to the tab to retry.
     */
    private static final int REQUEST_PERMISSION_REPORT = 0x6F;
    private static final int REQUEST_PERMISSION_WORK = 0x70;
    private static final int REQUEST_PERMISSION_CLOUD = 0x71;
    private static final int REQUEST_PERMISSION_CONFIG = 0x72;
    private static final int REQUEST_PERMISSION_CONTACTS = 0x74;
    private static final int REQUEST_PERMISSION_SEARCH = 0x73;

    private static String[] reportPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static String[] workPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Checked for the "cloud" module by getPluginPermissions.
     */
    private static String[] searchPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Used below Android Q by getConfigPermissions and by checkVideoPermission for every module
     * other than "cloud".
     */
    private static String[] configPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE
    };
    /**
     * The same list plus background location, which is written as a literal string. It is chosen
     * on API 29 and above.
     */
    private static String[] configPermissionsQ = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            "android.permission.ACCESS_BACKGROUND_LOCATION",
    };
    private static String[] contactsPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE
    };

    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder bind;
    /**
     * Set when the user has no phone number. onDestroy then waits three seconds and kills the
     * process.
     */
    private boolean restartFlag;
    /**
     * Created and registered once by initBroadcast. The null check there stops a second
     * registration.
     */
    private JfChangeBroadcastReceiver jfChangeBroadcastReceiver;
    /**
     * Target of the back button from the three points sub-pages. Each show method below replaces
     * its field with a new instance on every call.
     */
    private Fragment jfFragment;
    private Fragment jfDhFragment;
    private Fragment jfEarnFragment;
    private Fragment jfDetailFragment;
    private Fragment testDetailFragment;
    private Fragment testUploadFragment;
    /**
     * Built by reflection in showPlotMap. It stays null when that fails.
     */
    private Fragment plotMapFragment;
    /**
     * Created on the first showInitDialog action and reused after that, so only one progress
     * dialog ever exists.
     */
    private LineProgressDialog initDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Startup order: registration with the network manager and RxBus, then view binding, then the
     * user checks and the presenter requests. Views are bound before the presenter calls, so a
     * presenter callback such as initPatrolPermission finds its views. If checkPhoneAndPassword
     * calls finish(), the steps after it still run.
     */
    @Override
    protected void initView() {
        // Registers this activity with ActivityCollector. onDestroy finishes every activity
        // collected there.
        ActivityCollector.addActivity(MainActivity.this);
        // The manager receives the application context before register(this), so the @Network
        // method onNetChange can be called.
        NetworkManager.getDefalut().initContext(getApplication());
        NetworkManager.getDefalut().register(this);
        // Enables every @RegisterRxBus method in this class. onDestroy undoes it with unRegister.
        RxBus.getInstance().register(this);
        // Cache folder for each user, named after CommonArgs.USERID. onNewIntent builds it again.
        Common.CACHEPATH = getCacheDir().getAbsolutePath() + File.separator + CommonArgs.USERID;
        bind = ButterKnife.bind(this);
        // The second argument, true, also reports lifecycle events of nested child fragments to
        // fragmentSubscriber.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentSubscriber, true);

        // The two cloud services start only when the first plugin load has finished. onDestroy
        // stops both either way.
        if (Common.isFristLoadPluginFinish) {
            startService(ARouterManager.getInstance().startToCLoudService());
            startService(ARouterManager.getInstance().startToCloudResultService());
        }
        initBroadcast();
        initBottomNavView();
        checkPhoneAndPassword();
        // Both overlay and runtime-permission prompts are raised at startup. The permission
        // request uses code 121, which onRequestPermissionsResult does not route to any tab.
        videoPermissionDialog();
        checkVideoPermission();
        RxBus.getInstance().sendDataActoin("refreshMsgNumRxBus");
        //获取巡检二级权限
        mPresenter.getPatrolPermission();
        // hasSupervision leads to initSupervisionMsg when there are messages. getPatrolPermission
        // leads to initPatrolPermission.
        mPresenter.hasSupervision();
        mPresenter.getConfigEnumDb();
        mPresenter.downRegionDB();
        mPresenter.uploadInventedLocation();
        initConfigtaskData();
    }

    /**
     * Copies the offline map configuration first, then makes sure the config-task database folder
     * exists. mkdirs also creates any missing parent folders.
     */
    private void initConfigtaskData() {
        copyOfflineFile();
        File file1 = new File(com.garralin.configtasklib.config.Common.getConfigTaskDbPath());
        if (!file1.exists()) {
            file1.mkdirs();
        }
    }

    /**
     * mkdir creates only one level, which is why ROOT_PATH is created before OFFLINE_MAPS.
     */
    private void copyOfflineFile() {
        try {
            String offlineBasePath = PathConstant.OFFLINE_MAPS;
            File rootFile = new File(PathConstant.ROOT_PATH);
            File file = new File(offlineBasePath);
            if (!rootFile.exists()) {
                rootFile.mkdir();
            }
            if (!file.exists()) {
                file.mkdir();
            }
            // The old copy is deleted first, so the bundled asset replaces it on every start. The
            // file name is appended straight onto OFFLINE_MAPS, so that constant must end with a
            // separator.
            FileUtil.deleteFile(offlineBasePath + "offline.xml");
            AssetCopy.copyAssetToSDCard(getAssets(), "offline.xml", offlineBasePath);
        } catch (Exception e) {
            // Any failure is only printed, and startup goes on without the copied file.
            e.printStackTrace();
        }
    }

    /**
     * The action string must match the one showJf broadcasts. The receiver is registered with
     * LocalBroadcastManager, so only broadcasts from inside this app reach it.
     */
    private void initBroadcast() {
        // 初始化广播监听
        if (jfChangeBroadcastReceiver == null) {
            jfChangeBroadcastReceiver = new JfChangeBroadcastReceiver();
            LocalBroadcastManager.getInstance(mContext).registerReceiver(jfChangeBroadcastReceiver, new IntentFilter("com.garralin.landprotect_cq.jf.change"));
        }
    }


    /**
     * Called only from onDestroy. The field is not set back to null afterwards.
     */
    private void unregistBroadcast() {
        if (jfChangeBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(jfChangeBroadcastReceiver);
        }
    }

    /**
     * 检查用户手机号是否未绑定、用户未修改密码
     */
    private void checkPhoneAndPassword() {
        // A user without a phone number is sent out: restartFlag makes onDestroy kill the process.
        // Otherwise, with loginmode defaulting to 2, the change-password dialog appears only for
        // mode 1 when the stored password is still the initial one.
        if (TextUtils.isEmpty(CommonArgs.PHONE)) {
            restartFlag = true;
            finish();
            return;
        }
        int loginmode = (int) SharedPrefrencesUtil.getData(mContext, "user", "loginmode", 2);
        String strPwd = (String) SharedPrefrencesUtil.getData(mContext, "user", "password", "");
        if (loginmode == 1 && Common.isInitialPassword(strPwd)) {
            showChangePwdDlg("您的密码和初始密码一致，\n为了保障安全请立即修改密码！");
        }
    }

    /**
     * The dialog cannot be dismissed by the back button or an outside touch, so the user must
     * choose. Confirm opens ForgetPasswordActivity. Cancel erases the stored token, password and
     * WeChat flag, sets loginmode to 0 and finishes every activity.
     */
    private void showChangePwdDlg(String strTip) {
        LogoffDialog2 dialog = new LogoffDialog2(mContext, strTip, null, 2);
        dialog.setOnDialogListener(new LogoffDialog2.OnDialogListener() {
            @Override
            public void setConfirm(LogoffDialog2 dialog) {
                ForgetPasswordActivity.startActivity(mContext, false);
            }

            @Override
            public void setcancel(LogoffDialog2 dialog) {
                SharedPrefrencesUtil.saveData(mContext, "user", "login_token", "");
                SharedPrefrencesUtil.saveData(mContext, "user", "password", "");
                SharedPrefrencesUtil.saveData(mContext, "user", "isWxLogin", false);
                SharedPrefrencesUtil.saveData(mContext, "user", "loginmode", 0);
                ActivityController.getInstance().onAllFinish();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOperateStr("退出", "修改密码");
        dialog.show();
        dialog.setWidth(0.89);
    }

    // 工作台
    public void showWorkFragment() {
        // Same path as the task-list tab without the battery prompt. The result of checkPlugin is
        // discarded, so that call changes nothing.
        checkPlugin("cloud", false);
        checkAndShowPlugin("work", false);
    }

    /**
     * The hasPatrol argument is not read; each tab's visibility comes from a static PatrolArgs
     * flag. hasPatrol controls two views, navConfigTask and navHasPatrol, and navHasReport is
     * hidden in every case.
     */
    @Override
    public void initPatrolPermission(boolean hasPatrol) {
        if (PatrolArgs.hasPatrol) {
            navConfigTask.setVisibility(View.VISIBLE);
            navHasPatrol.setVisibility(View.VISIBLE);
        } else {
            navConfigTask.setVisibility(View.GONE);
            navHasPatrol.setVisibility(View.GONE);
        }

        if (PatrolArgs.hasPatrolTaskList)
            navPatrolTask.setVisibility(View.VISIBLE);
        else
            navPatrolTask.setVisibility(View.GONE);

        if (PatrolArgs.hasPatrolStatistic)
            navMineView.setVisibility(View.VISIBLE);
        else
            navMineView.setVisibility(View.GONE);

        if (PatrolArgs.hasTaskList)
            navTaskList.setVisibility(View.VISIBLE);
        else
            navTaskList.setVisibility(View.GONE);

        if (PatrolArgs.hasPatrolApproveList)
            navApproveList.setVisibility(View.VISIBLE);
        else
            navApproveList.setVisibility(View.GONE);

        if (PatrolArgs.hasSupervision)
            navSearchView.setVisibility(View.VISIBLE);
        else
            navSearchView.setVisibility(View.GONE);
        navHasReport.setVisibility(View.GONE);
    }

    /**
     * An empty or null list shows no dialog.
     */
    @Override
    public void initSupervisionMsg(List<String> msgStrList) {
        if (CollectionUtil.isNotEmpty(msgStrList)) {
            sendMsgTipsDialog(msgStrList);
        }
    }

    /**
     * Joins the messages with a newline between each and shows them in a dialog that an outside
     * touch cannot dismiss. For example, ["A", "B"] becomes "A\nB". Both buttons only dismiss it,
     * and the left button's text is set to empty.
     */
    private void sendMsgTipsDialog(List<String> msgStrList) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String s : msgStrList) {
            if (0 != stringBuffer.length()) {
                stringBuffer.append("\n" + s);
            } else {
                stringBuffer.append(s);
            }
        }
        ImageTipsDialog logoutDlg = new ImageTipsDialog(mContext, null, stringBuffer.toString());
        logoutDlg.show();
        logoutDlg.setCanceledOnTouchOutside(false);
        logoutDlg.setLeftButtonText("");
        logoutDlg.setRightButtonText("我知道了");
        logoutDlg.setRightButtonTextColor(getResources().getColor(R.color.color_green_3BC99B));
        logoutDlg.setRightButtonBgStyle(getResources().getDrawable(R.drawable.bg_image_msg_tips_trans_border));
        logoutDlg.setOnGWDialogListener(new ImageTipsDialog.OnGWDialogClickListener() {
            @Override
            public void onLeftButtonClick() {
                logoutDlg.dismiss();
            }

            @Override
            public void onRightButtonClick() {
                logoutDlg.dismiss();
            }
        });

    }

    /**
     * Clears the selection of the seven tabs, selects the given one, and shows again the bottom
     * bars that full-screen fragments hide. It does not change which fragment is visible.
     */
    private void refreshNavView(View selNavView) {
        navHomeView.setSelected(false);
        navApproveList.setSelected(false);
        navTaskList.setSelected(false);
        navSearchView.setSelected(false);
        navMineView.setSelected(false);
        navConfigTask.setSelected(false);
        navPatrolTask.setSelected(false);
        selNavView.setSelected(true);
        navPatrol.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        navBottomReport.setVisibility(View.VISIBLE);
        initBottomNavView();
    }


    /**
     * Posts the work to the UI thread so any thread can call it. The null checks cover views that
     * were unbound after onDestroy. The measured width and height are only logged.
     */
    public void setTopAndBottomVisibility(final boolean show_top, final boolean show_bottom) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bottomView != null)
                    bottomView.setVisibility(show_bottom ? View.VISIBLE : View.GONE);
                if (navPatrol != null)
                    navPatrol.setVisibility(show_bottom ? View.VISIBLE : View.GONE);
                if (navBottomReport != null)
                    navBottomReport.setVisibility(show_bottom ? View.VISIBLE : View.GONE);
                if (show_bottom)
                    initBottomNavView();
                int width = DensityUtil.getViewWidth(fl);
                int height = DensityUtil.getViewHeight(fl);
                LogUtils.i("haha", "run: width = "+width+", height = "+height);
            }
        });
    }

    /**
     * The home, mine and config-task tabs change the selection and swap fragments here directly.
     * The other tabs go through checkAndShowPlugin, which opens a separate screen and leaves the
     * tab selection as it was.
     */
    @OnClick({R.id.main_top_scan, R.id.nav_home, R.id.nav_search, R.id.nav_patrol_task, R.id.nav_top_mine, R.id.nav_config_task, R.id.nav_approve_list, R.id.nav_task_list, R.id.nav_patrol_time, R.id.nav_patrol_start, R.id.nav_bottom_report_start})
    public void onNavClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_scan://扫码
                Intent intent = ARouterManager.getInstance().startToScanQR();
                // The result comes back in onActivityResult under REQUEST_CODE_SCAN.
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.nav_patrol_start:
                Intent intent_patrol = ARouterManager.getInstance().startConfigTaskMain();
                // Opens the same screen as showConfigTask, show_view 4, without the permission
                // check.
                intent_patrol.putExtra("show_view", 4);
                startActivity(intent_patrol);
                break;
            case R.id.nav_patrol_task:
                checkAndShowPlugin("contacts", false);
                // openAppPower runs whether or not checkAndShowPlugin opened anything, including
                // while a permission request is pending.
                openAppPower();
                break;
            case R.id.nav_search:
                checkAndShowPlugin("cloud_search", false);
                openAppPower();
                break;
            case R.id.nav_approve_list:
                checkAndShowPlugin("report", false);
                openAppPower();
                break;
            case R.id.nav_task_list:
                // 工作台
                checkPlugin("cloud", false);
                // checkPlugin("cloud") only computes a result that is discarded.
                checkAndShowPlugin("work", false);
                openAppPower();
                break;
            case R.id.nav_bottom_report_start:
                // Opens the report screen (show_view 5) if the permissions are granted, then 200
                // ms later sends showTipsForReport through RxBus. The timer runs even when the
                // permission check failed.
                checkAndShowPlugin("report", false);
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // The delayed action is added to mCompositeDisposable, so a refreshPatrolTime call
                // within those 200 ms, or onDestroy, cancels it. Errors are ignored.
                mCompositeDisposable.add(Observable.timer(200, TimeUnit.MILLISECONDS)
                        .compose(RxUtil.transToMain())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                RxBus.getInstance().sendDataActoin("showTipsForReport");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }));
                break;
            case R.id.nav_home:
                refreshNavView(v);
                showNews();
                break;
            case R.id.nav_top_mine:
                refreshNavView(v);
                showMine();
                break;
            case R.id.nav_config_task:
                refreshNavView(v);
                // Also called from bindClick, which makes the patrol map the first screen.
                showConfigtask();

                break;
        }
    }

    /**
     * Maps a module id to its cached fragment. "contacts", "statistic" and unknown ids give null,
     * and so do ids whose field is never assigned in this class, so checkPlugin returns true for
     * them.
     */
    private Fragment getPluginFragment(String pluginId) {
        if (pluginId == null) return null;
        switch (pluginId) {
            case "cloud":
                return cloudHomeFragment;
            case "cloud_search":
                return searchFragment;
            case "report":
                return reportFragment;
            case "config":
                return configTaskFragment;
            case "work":
                return workFragment;
        }
        return null;
    }

    /**
     * "cloud" uses the smaller search list. "statistic" and unknown ids give null, which
     * checkPluginPermission treats as no check needed.
     */
    private String[] getPluginPermissions(String pluginId) {
        if (pluginId == null) return null;
        switch (pluginId) {
            case "cloud":
                return searchPermissions;
            case "cloud_search":
            case "report":
            case "work":
            case "config":
            case "contacts":
                return getConfigPermissions();
        }
        return null;
    }

    /**
     * API 29 and above also asks for background location.
     */
    private String[] getConfigPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return configPermissionsQ;
        }
        return configPermissions;
    }

    /**
     * 打开白名单来获取更好的后台权限
     */
    private void openAppPower() {
        // On API 23 and above, if the app is not yet exempt from battery optimizations, this opens
        // the system request to exempt it. Below API 23 it does nothing.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                Intent intent = new Intent();
                String packageName = getPackageName();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            }
        }
    }

    /**
     * Hides every fragment the manager holds, not only currentFrag, in one transaction. It then
     * adds the news fragment or shows the existing one. These are separate transactions, committed
     * in order.
     */
    private void showNews() {

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (CollectionUtil.isNotEmpty(fragments)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        if (newsFragment == null) {
            newsFragment = new NewsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.appframe, newsFragment).show(newsFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(newsFragment).commit();
        }
        currentFrag = newsFragment;
        UINavManager.getInstance().setCurrentFrag(currentFrag);
    }

    /**
     * A tab opens in three steps: checkPlugin, then checkPluginPermission, then showPlugin. A
     * missing permission starts a request and returns, and onRequestPermissionsResult retries
     * later. The exclusion list covers every id that refreshNavView(String) maps except "cloud".
     * So only "cloud" changes the tab selection, to navSearchView, before showCloudHome runs.
     */
    public void checkAndShowPlugin(String moduleId, boolean needCheckVersion) {
        if (moduleId == null) return;
        if (checkPlugin(moduleId, needCheckVersion)) {
            if (checkPluginPermission(moduleId)) {
                //由底部tab直接跳转到插件的module
                if (!moduleId.equals("config") &&
                        !moduleId.equals("work") &&
                        !moduleId.equals("contacts") &&
                        !moduleId.equals("report") &&
                        !moduleId.equals("statistic") &&
                        !moduleId.equals("cloud_search")) {
                    refreshNavView(moduleId);
                }
                showPlugin(moduleId);
            }
        }
    }

    /**
     * Returns false only when currentFrag is not null and equals the module's cached fragment. The
     * isMine argument is not read. For example, "cloud" while cloudHomeFragment is current returns
     * false, so the tap does nothing.
     */
    private boolean checkPlugin(String moduleId, boolean isMine) {
        if (currentFrag == null || currentFrag != getPluginFragment(moduleId)) {
            return true;
        }
        return false;
    }

    /**
     * Collects only the permissions not yet granted and asks for just those, with the module's
     * request code. Below API 23 it shows an error instead. Either way a missing permission
     * returns false, so the caller waits for the request result.
     */
    private boolean checkPluginPermission(String moduleId) {

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String[] permissions = getPluginPermissions(moduleId);
        if (permissions == null) {
            return true;
        }
        List<String> deniedPermissions = new ArrayList<>();
        for (String s : permissions) {
            if (ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(s);
            }
        }
        if (CollectionUtil.isNotEmpty(deniedPermissions)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]),
                        getRequestPermissionCode(moduleId));
            } else {
                showErrorMsg("权限未打开，无法使用该功能");
            }
            return false;
        }
        return true;
    }

    /**
     * 检查视频通讯权限
     *
     * @return true 成功 false 失败
     */
    private boolean checkVideoPermission() {
        // Uses the config lists directly, so permissions is never null and the first early return
        // cannot run. The caller in initView ignores the return value.
        String[] permissions = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = configPermissionsQ;
        } else {
            permissions = configPermissions;
        }
        if (permissions == null) {
            return true;
        }
        List<String> deniedPermissions = new ArrayList<>();
        for (String s : permissions) {
            if (ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(s);
            }
        }
        if (CollectionUtil.isNotEmpty(deniedPermissions)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Code 121 matches no branch in onRequestPermissionsResult. A full grant therefore
                // does nothing further, but a refusal still leads to the error or settings path
                // there.
                requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]),
                        121);
            } else {
                showErrorMsg("权限未打开，无法使用该功能");
            }
            return false;
        }
        return true;
    }

    private void videoPermissionDialog() {
        // Returns early only on API 23 and above when overlay drawing is already allowed. Below
        // API 23 the condition is false, so the dialog is always shown there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Settings.canDrawOverlays(getApplicationContext()))) {
            return;
        }
        GwContentWrapDialog logoffDlg = new GwContentWrapDialog(mContext, null, "你的手机没有授权悬浮窗的权限，\n无法正常视频通话，是否开启?");
        logoffDlg.setCancelable(false);
        logoffDlg.setCanceledOnTouchOutside(false);
        logoffDlg.show();
        logoffDlg.setLeftButtonText("取消");
        logoffDlg.setRightButtonText("确定");
        logoffDlg.setOnGWDialogListener(new GwContentWrapDialog.OnGWDialogClickListener() {
            @Override
            public void onLeftButtonClick() {
                logoffDlg.dismiss();
            }


            @Override
            public void onRightButtonClick() {
                // Opens the system overlay-permission screen. This activity does not check the
                // permission again afterwards, apart from the check on its next initView.
                logoffDlg.dismiss();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        });
    }

    /**
     * Returns 0 for null, "statistic" and unknown ids. Code 0 matches no branch in
     * onRequestPermissionsResult.
     */
    private int getRequestPermissionCode(String moduleId) {
        if (moduleId == null) return 0;
        int requestCode = 0;
        switch (moduleId) {
            case "cloud":
                requestCode = REQUEST_PERMISSION_CLOUD;
                break;
            case "cloud_search":
                requestCode = REQUEST_PERMISSION_SEARCH;
                break;
            case "report":
                requestCode = REQUEST_PERMISSION_REPORT;
                break;
            case "config":
                requestCode = REQUEST_PERMISSION_CONFIG;
                break;
            case "work":
                requestCode = REQUEST_PERMISSION_WORK;
                break;
            case "contacts":
                requestCode = REQUEST_PERMISSION_CONTACTS;
                break;
        }
        return requestCode;
    }

    /**
     * "cloud" and "cloud_search" share navSearchView. Unknown ids leave the selection unchanged.
     */
    private void refreshNavView(String moduleId) {
        if (moduleId == null) return;
        View v = null;
        switch (moduleId) {
            case "cloud":
            case "cloud_search":
                v = navSearchView;
                break;
            case "report":
                v = navApproveList;
                break;
            case "config":
                v = navConfigTask;
                break;
            case "work":
                v = navTaskList;
                break;
            case "contacts":
                v = navPatrolTask;
                break;
        }
        if (v != null) {
            refreshNavView(v);
        }
    }

    /**
     * "cloud" swaps a fragment in this activity. The other known ids start the configtask
     * MainActivity with their own show_view code. An unknown id does nothing.
     */
    private void showPlugin(String moduleId) {
        if (moduleId == null) return;
        switch (moduleId) {
            case "cloud":
                showCloudHome();
                break;
            case "cloud_search":
                showCloudSearch();
                break;
            case "report":
                showReport();
                break;
            case "config":
                showConfigTask();
                break;
            case "work":
                showWork();
                break;
            case "statistic":
                showStatistic();
                break;
            case "contacts":
                showContactsHome();
                break;

        }
    }

    /**
     * 上报&巡检
     */
    private void showReport() {
        // show_view 5 is the code that startCurrentHomeFragment also maps back to "report".
        Intent intent = new Intent(this, com.garralin.configtask.ui.MainActivity.class);
        intent.putExtra("show_view", 5);
        startActivity(intent);
        // The return value is discarded, so this is called only for whatever getInstance does when
        // first given a context. The same call follows the other screen launches.
        AMapLocationUtil.getInstance(mContext);
    }

    /**
     * 工作台
     */
    private void showWork() {
        Intent intent = new Intent(this, com.garralin.configtask.ui.MainActivity.class);
        // show_view 3 is also what startCurrentHomeFragment maps to "work".
        intent.putExtra("show_view", 3);
        startActivity(intent);
        AMapLocationUtil.getInstance(mContext);
    }

    /**
     * 统计
     */
    private void showStatistic() {
        Intent intent = new Intent(this, com.garralin.configtask.ui.MainActivity.class);
        // Only showPlugin("statistic") reaches this. Because checkAndShowPlugin excludes
        // "statistic", that path leaves the tab selection unchanged.
        intent.putExtra("show_view", 6);
        startActivity(intent);
        AMapLocationUtil.getInstance(mContext);
    }

    /**
     * 搜索
     */
    private void showCloudSearch() {
        Intent intent = new Intent(this, com.garralin.configtask.ui.MainActivity.class);
        // show_view 7 is also what startCurrentHomeFragment maps to "cloud_search".
        intent.putExtra("show_view", 7);
        startActivity(intent);
        AMapLocationUtil.getInstance(mContext);
    }

    /**
     * 我的
     */
    private void showMine() {
        // Does nothing if the mine fragment is already current. Otherwise it hides the current
        // fragment, adds the mine fragment on first use, and shows it; the hide, add and show are
        // separate commits queued in that order.
        if (currentFrag != null && currentFrag == mineFragment) {
            return;
        }
        if (currentFrag != null) {
            getSupportFragmentManager().beginTransaction().hide(currentFrag).commit();
        }
        if (mineFragment == null) {
            mineFragment = new PatrolStatisticWebFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.appframe, mineFragment).commit();
        }
        getSupportFragmentManager().beginTransaction().show(mineFragment).commit();
        currentFrag = mineFragment;
        UINavManager.getInstance().setCurrentFrag(currentFrag);
    }

    /**
     * 地图展示
     */
    private void showConfigtask() {
        // ConfigCommon.aMapUtil is set before the PatrolMapFragment is created, so it is filled in
        // by the time the fragment is added.
        if (currentFrag != null && currentFrag == configTaskFragment) {
            return;
        }
        if (currentFrag != null) {
            getSupportFragmentManager().beginTransaction().hide(currentFrag).commit();
        }
        ConfigCommon.aMapUtil = AMapLocationUtil.getInstance(mContext);
        if (configTaskFragment == null) {
            configTaskFragment = new PatrolMapFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.appframe, configTaskFragment).commit();
        }
        getSupportFragmentManager().beginTransaction().show(configTaskFragment).commit();
        currentFrag = configTaskFragment;
        UINavManager.getInstance().setCurrentFrag(currentFrag);
    }

    private void showConfigTask() {
        // Capital-T variant reached through showPlugin("config"). Unlike showConfigtask, it opens
        // a separate activity instead of the in-place map fragment.
        Intent intent = new Intent(this, com.garralin.configtask.ui.MainActivity.class);
        intent.putExtra("show_view", 4);
        startActivity(intent);
        AMapLocationUtil.getInstance(mContext);
    }

    private void showCloudHome() {
        // The current fragment is hidden before the new one is known to exist. If CLOUD_HOME is
        // missing or empty, or the class cannot be built, that fragment stays hidden and
        // currentFrag is not changed.
        if (currentFrag != null) {
            getSupportFragmentManager().beginTransaction().hide(currentFrag).commit();
        }
        if (cloudHomeFragment == null) {
            try {
                // Reads the fragment class name from the application meta-data. A missing metaData
                // bundle throws inside the try and is only printed.
                String cloudHomeStr = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CLOUD_HOME");
                if (!TextUtils.isEmpty(cloudHomeStr)) {
                    // Needs a public no-argument constructor. An exception, including a
                    // ClassCastException when the class is not a Fragment, lands in the catch.
                    cloudHomeFragment = (Fragment) Class.forName(cloudHomeStr).getConstructor().newInstance();
                    getSupportFragmentManager().beginTransaction().add(R.id.appframe, cloudHomeFragment).show(cloudHomeFragment).commit();
                    currentFrag = cloudHomeFragment;
                    UINavManager.getInstance().setCurrentFrag(currentFrag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getSupportFragmentManager().beginTransaction().show(cloudHomeFragment).commit();
            currentFrag = cloudHomeFragment;
            UINavManager.getInstance().setCurrentFrag(currentFrag);
        }
        AMapLocationUtil.getInstance(mContext);
    }

    /**
     * 联系人
     */
    private void showContactsHome() {
        // show_view 1 is also what startCurrentHomeFragment maps to "contacts". Unlike the other
        // launches, this one makes no location call.
        Intent intent = new Intent(this, com.garralin.configtask.ui.MainActivity.class);
        intent.putExtra("show_view", 1);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MyApp) getApplication()).startVideoService();
        refreshPatrolTime();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // CommonArgs.USERID is read again, so the cache folder follows the user set at the time
        // the new intent arrives.
        Common.CACHEPATH = getCacheDir().getAbsolutePath() + File.separator + CommonArgs.USERID;
    }

    /**
     * 网络状态监听
     *
     * @param type 网络状态
     */
    @Network(NetType.AUTO)
    public void onNetChange(NetType type) {
        if (type == NetType.NONE) {
        } else if (type == NetType.WIFI) {
        } else if (type == NetType.GPRS) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasDenied = false;
        boolean neverAsked = false;
        // An empty result, as when the request was interrupted, leaves both flags false. It
        // therefore falls through to the retry branch, and the permission check runs again.
        if (permissions.length != 0 && grantResults.length != 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasDenied = true;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]))
                        neverAsked = true;
                    if (neverAsked) {
                        break;
                    }
                }
            }
        }
        if (neverAsked) {//用户在拒绝权限请求时选择了“Don't ask again”（"不再询问"）
            LogUtils.e("haha", "拒绝权限并且勾选了不再提示: ");
            new AlertDialog.Builder(this)
                    .setTitle("权限申请")
                    .setMessage("这些权限均是必要的权限，如不授予将无法正常使用。")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            LogUtils.e("haha", "跳转到设置界面: ");
                            startActivity(getAppDetailSettingIntent());
                        }
                    }).show();
        } else if (hasDenied) {
            showErrorMsg("权限未打开，该功能无法使用");
        } else {
            // Retries through callOnClick, so the retry goes through onNavClick again, including
            // its battery-optimization prompt. "cloud" has no click handler and is retried through
            // checkAndShowPlugin instead.
            if (requestCode == REQUEST_PERMISSION_REPORT) {
                navApproveList.callOnClick();
            } else if (requestCode == REQUEST_PERMISSION_WORK) {
                navTaskList.callOnClick();
            } else if (requestCode == REQUEST_PERMISSION_SEARCH) {
                navSearchView.callOnClick();
            } else if (requestCode == REQUEST_PERMISSION_CLOUD) {
                checkAndShowPlugin("cloud", false);
            } else if (requestCode == REQUEST_PERMISSION_CONFIG) {
                navConfigTask.callOnClick();
            } else if (requestCode == REQUEST_PERMISSION_CONTACTS) {
                navPatrolTask.callOnClick();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SCAN:
                    String content = null;
                    if (data != null) {
                        content = data.getStringExtra("codedContent");
                        if (content != null && content.startsWith("login:")) {
                            final String finalContent = content;
                            new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_DayNight_Dialog_Alert)
                                    .setCancelable(false)
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            if (finalContent.split(":").length > 1) {
                                                // Only the second field is sent. For example,
                                                // "login:a:b" sends "a".
                                                String loginToken = finalContent.split(":")[1];
                                                mPresenter.loginQRCode(loginToken);
                                            }

                                        }
                                    })
                                    .setTitle("确认登录?")
                                    .create()
                                    .show();
                        }
                    }
                    break;
            }
        }
        // super runs after the scan handling for every request and result code, so other results
        // still reach fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every running version passes the first branch and opens the app-details settings page for
     * this package. The old InstalledAppDetails branch covers only API 8 and lower.
     */
    private Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return localIntent;
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long backTime = 0;

    /**
     * Checks are made in this order: an active call blocks the back press, then the news fragment
     * handles its own history, then points pages close, then plot, upload and detail pages close,
     * and otherwise the app exits after a second press. The back stack count is only logged.
     */
    @Override
    public void onBackPressed() {
        if (((MyApp) getApplication()).getCustomNotification() != null) {
            ToastUtil.showMsgLongTime(this, "音视频正在通话中！");
            return;
        }
        if (currentFrag instanceof NewsFragment) {
            NewsFragment newsFg = (NewsFragment) currentFrag;
            if (newsFg.canBack()) {
                newsFg.back();
                return;
            }
        }
        //调试代码
        int count = getSupportFragmentManager().getBackStackEntryCount();
        LogUtils.i("haha", "onBackPressed: " + count);
        if (count > 0) {
            FragmentManager.BackStackEntry backStackEntryAt = getSupportFragmentManager().getBackStackEntryAt(count - 1);
            LogUtils.i("haha", "onBackPressed: " + backStackEntryAt.getName());
        }
        //调试代码
        if (currentFrag instanceof JfDhFragment || currentFrag instanceof JfEarnFragment || currentFrag instanceof JfDetailFragment || currentFrag instanceof JfFragment) {
            // Points pages are removed, not hidden. A sub-page returns to jfFragment without
            // showing it again, and the points home itself restores the selected tab with
            // refreshNavView().
            getSupportFragmentManager().beginTransaction().remove(currentFrag).commit();
            if (currentFrag instanceof JfDhFragment || currentFrag instanceof JfEarnFragment || currentFrag instanceof JfDetailFragment) {
                currentFrag = jfFragment;
                UINavManager.getInstance().setCurrentFrag(currentFrag);
            } else {
                refreshNavView();
            }
        } else if (currentFrag instanceof PlotMapFragment || currentFrag instanceof TestDetailFragment || currentFrag instanceof TestUploadFragment) {
            // The plot map and upload pages are removed at once. The detail page is removed only
            // if its own IOnBackPressd.onBackPressed returns true. Leaving the plot map points
            // currentFrag back at testDetailFragment.
            if (currentFrag instanceof PlotMapFragment || currentFrag instanceof TestUploadFragment) {
                getSupportFragmentManager().beginTransaction().remove(currentFrag).commit();
            }
            if (currentFrag instanceof PlotMapFragment) {
                currentFrag = testDetailFragment;
                UINavManager.getInstance().setCurrentFrag(currentFrag);
            } else if (currentFrag instanceof TestDetailFragment) {
                IOnBackPressd onBackPressd = ((IOnBackPressd) currentFrag);
                boolean onBackPressed = onBackPressd.onBackPressed();
                if (onBackPressed) {
                    getSupportFragmentManager().beginTransaction().remove(currentFrag).commit();
                    refreshNavView();
                }
            } else {
                refreshNavView();
            }
        } else {
            long curTime = System.currentTimeMillis();
            // Exit needs two presses within 1500 ms. For example, presses at 0 ms and 1200 ms
            // finish the activity. Presses at 0 ms and 2000 ms show the hint again and restart the
            // window.
            if ((curTime - backTime) > 1500) {
                backTime = curTime;
                Toast.makeText(this, "再按一次返回键退出田长制", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
        }
    }

    /**
     * Takes the first selected tab in a fixed order (mine, home, config task, approve list, task
     * list, search), selects it again so the bottom bars come back, and points currentFrag at that
     * tab's cached field. It changes only the pointer, not which fragment is visible. With no tab
     * selected nothing changes.
     */
    private void refreshNavView() {
        if (navMineView.isSelected()) {
            refreshNavView(navMineView);
            currentFrag = mineFragment;
            UINavManager.getInstance().setCurrentFrag(currentFrag);
        } else if (navHomeView.isSelected()) {
            refreshNavView(navHomeView);
            currentFrag = newsFragment;
            UINavManager.getInstance().setCurrentFrag(currentFrag);
        } else if (navConfigTask.isSelected()) {
            refreshNavView(navConfigTask);
            currentFrag = configTaskFragment;
            UINavManager.getInstance().setCurrentFrag(currentFrag);
        } else if (navApproveList.isSelected()) {
            refreshNavView(navApproveList);
            currentFrag = reportFragment;
            UINavManager.getInstance().setCurrentFrag(currentFrag);
        } else if (navTaskList.isSelected()) {
            refreshNavView(navTaskList);
            currentFrag = workFragment;
            UINavManager.getInstance().setCurrentFrag(currentFrag);
        } else if (navSearchView.isSelected()) {
            refreshNavView(navSearchView);
            currentFrag = cloudHomeFragment;
            UINavManager.getInstance().setCurrentFrag(currentFrag);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkManager.getDefalut().unRegister(this);
        NetworkManager.getDefalut().unRegisterAll();
        if (bind != null)
            bind.unbind();
        RxBus.getInstance().unRegister(this);
        stopService(ARouterManager.getInstance().startToCLoudService());
        stopService(ARouterManager.getInstance().startToCloudResultService());
        MapHelper.onDestroy();
        unregistBroadcast();
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentSubscriber);
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable.dispose();
        }

        ActivityCollector.finishAll();
        if (restartFlag) {
            //需要重启应用
            try {
                Thread.sleep(3000);  //延迟3秒杀掉应用进程
            } catch (InterruptedException e) {
                LogUtils.e("TAG", "Error : ", e);
            }
            ActivityController.getInstance().onAllFinish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    @Override
    protected MainContract.MainPresenterContract getPresenter() {
        return mPresenter == null ? new MainPresenter() : mPresenter;
    }

    @RegisterRxBus(method = "checkNetAndOnline")
    private void checkNetAndOnline(String strPlugInModuleId) {
        ToastUtil.showMsg(getApplicationContext(), "请检查网络是否可用或当前用户未登录!");
    }

    /** Sent 200 ms after the bottom "上报" button: opens the report screen (cq_report). */
    @RegisterRxBus(method = "showTipsForReport")
    public void showTipsForReport() {
        com.garralin.cq_report.ui.ReportActivity.start(this);
    }

    @Override
    public void afterGetPluginVersionInfo(String modelCode, ApkInfo info) {
        if (info != null && !TextUtils.isEmpty(modelCode)) {
            if (TextUtils.isEmpty(info.path)) {
                showErrorMsg(NavigaCommon.getPluginName(modelCode) + "插件地址为空");
            } else {
                File file = new File(NavigaCommon.PLUGIN_PATH, NavigaCommon.getPluginApkName(modelCode));
                if (!file.exists()) {
                    mPresenter.downloadPlugin(modelCode, info);
                } else {
                    String apkVersion = AppInfoUtil.getVersionName(mContext, NavigaCommon.PLUGIN_PATH + File.separator + NavigaCommon.getPluginApkName(modelCode));
                    if (StringUtil.getDouble(info.version, 0) > StringUtil.getDouble(apkVersion, 0)) {
                        mPresenter.downloadPlugin(modelCode, info);
                    } else {
                        checkAndShowPlugin(modelCode, false);
                    }
                }
            }
        }
    }

    @Override
    public void getPluginVersionFail(String modelCode) {
        checkAndShowPlugin(modelCode, false);
    }

    @Override
    public void notGetPlugin(String modelCode, String apkVersion) {
        double version = StringUtil.getDouble(apkVersion, 0);
        if (version > 0) {
            checkAndShowPlugin(modelCode, false);
        } else {
            showErrorMsg("抱歉，未获取到插件！");
        }

    }

    @Override
    public void afterDownloadPlugin(String modelCode) {
        checkAndShowPlugin(modelCode, false);
    }

    @Override
    public void showJf(int jf) {
        if (jf != StringUtil.getInt(tvJf.getText().toString(), 0)) {
            tvJf.setText(String.valueOf(jf));
            Intent intent = new Intent("com.garralin.landprotect_cq.jf.change");
            intent.putExtra("jf", jf);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    @RegisterRxBus(method = "showLogoutDialog")
    private void showLogoutDialog(String flag) {
        // First tries to end the patrol. That attempt stops with only an error message when the
        // login is offline or the network is down, and the dialog still appears. The flag argument
        // is not read.
        stopSignIn("正在结束巡田，请稍后...", false);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        String content = "您的账号于"
                + TimeUtil.stampToDate(System.currentTimeMillis(), format)
                + "在其他设备上登录，本设备需要您重新登录！如果不是您的操作，您的密码已经泄露，请尽快修改密码!";
        LogoffDialog2 dialog = new LogoffDialog2(this, content, "下线通知", 2);
        // Both buttons finish this activity. Only confirm then opens LoginActivity.
        dialog.setOnDialogListener(new LogoffDialog2.OnDialogListener() {
            @Override
            public void setConfirm(LogoffDialog2 dialog) {
                dialog.dismiss();
                finish();
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void setcancel(LogoffDialog2 dialog) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOperateStr("退出", "重新登录");
        dialog.show();
        dialog.setWidth(0.89);
    }


    @RegisterRxBus(method = "startPatrolService")
    public void startPatrolService() {
        Intent service = new Intent(getApplicationContext(), PatrolTrackService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
        refreshPatrolTime();
        boolean isSignIn = (boolean) SharedPrefrencesUtil.getData(this,
                "user", CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "is_sign_in"
                , false);
        // The patrol map hears about the new sign-in state only when it is the current fragment.
        if (currentFrag != null && currentFrag instanceof PatrolMapFragment) {
            ((PatrolMapFragment) currentFrag).notifySignInState(isSignIn);
        }
    }

    @RegisterRxBus(method = "stopPatrolService")
    public void stopPatrolService() {
        stopService(new Intent(getApplicationContext(), PatrolTrackService.class));
        refreshPatrolTime();
        if (configTaskFragment != null) {
            ((PatrolMapFragment) configTaskFragment).notifySignInState(false);
        }
    }

    @RegisterRxBus(method = "logOut")
    public void logOut() {
        stopSignIn("正在结束巡田，请稍后...", true);
    }

    @RegisterRxBus(method = "startPersonInfoActivity")
    public void startPersonInfoActivity(Integer currentFragmentTag) {
        Intent intent = new Intent(this, PersonInfoActivity.class);
        intent.putExtra("show_view", currentFragmentTag.intValue());
        startActivity(intent);
    }

    @RegisterRxBus(method = "startCurrentHomeFragment")
    public void startCurrentHomeFragment(Integer currentFragmentTag) {
        switch ((int) currentFragmentTag) {
            case 1:
                checkAndShowPlugin("contacts", false);
                openAppPower();
                break;

            case 3:
                checkPlugin("cloud", false);
                checkAndShowPlugin("work", false);
                openAppPower();
                break;
            case 5:
                checkAndShowPlugin("report", false);
                openAppPower();
                break;
            case 7:
                checkAndShowPlugin("cloud_search", false);
                openAppPower();
                break;
        }
    }

    @RegisterRxBus(method = "msgNumToMineFragment")
    public void msgNumToMineFragment(Integer msgNum) {
    }

    /**
     * Fetches the points again only when the broadcast value differs from the displayed count, so
     * showJf's own broadcast does not start a loop. The null checks skip work once the presenter
     * or views are gone.
     */
    class JfChangeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPresenter != null && tvJf != null) {
                int jf = intent.getIntExtra("jf", 0);
                if (StringUtil.getInt(tvJf.getText().toString(), 0) != jf) {
                    mPresenter.getJf();
                }
            }

        }
    }

    @RegisterRxBus(method = "showUploadFragment")
    public void showUploadFragment(String bizId) {

        if (currentFrag != null && currentFrag == testUploadFragment) {
            return;
        }
        testUploadFragment = null;
        testUploadFragment = new TestUploadFragment(bizId);
        getSupportFragmentManager().beginTransaction().add(R.id.appframe, testUploadFragment).show(testUploadFragment).addToBackStack(null).commit();
        currentFrag = testUploadFragment;
        UINavManager.getInstance().setCurrentFrag(currentFrag);
        bottomView.setVisibility(View.GONE);
        navPatrol.setVisibility(View.GONE);
        navBottomReport.setVisibility(View.GONE);
    }

    @RegisterRxBus(method = "showNewTuban")
    public void showNewTuban(TaskTuban newTuban, String bizId) {
        if (currentFrag != null && currentFrag == testDetailFragment) {
            return;
        }
        testDetailFragment = null;
        testDetailFragment = new TestDetailFragment(newTuban, bizId);
        getSupportFragmentManager().beginTransaction().add(R.id.appframe, testDetailFragment).show(testDetailFragment).addToBackStack(null).commit();
        currentFrag = testDetailFragment;
        UINavManager.getInstance().setCurrentFrag(currentFrag);
        bottomView.setVisibility(View.GONE);
        navPatrol.setVisibility(View.GONE);
        navBottomReport.setVisibility(View.GONE);
    }

    @RegisterRxBus(method = "showPlotMap")
    public void showPlotMap(TaskTuban tuban, String bizId) {
        if (currentFrag != null && currentFrag == plotMapFragment) {
            return;
        }
        plotMapFragment = null;
        try {
            String plotMapFragmentStr = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CONFIG_PLOT");
            if (!TextUtils.isEmpty(plotMapFragmentStr)) {
                PlotMapFragment plotMapFragment1 = (PlotMapFragment) Class.forName(plotMapFragmentStr).getConstructor(
                        String.class, TaskTuban.class
                ).newInstance(
                        bizId, tuban
                );
                if (plotMapFragment1 instanceof PlotMapFragment) {
                    plotMapFragment = plotMapFragment1;
                    getSupportFragmentManager().beginTransaction().add(R.id.appframe, plotMapFragment).show(plotMapFragment).addToBackStack(null).commit();
                    currentFrag = plotMapFragment;
                    UINavManager.getInstance().setCurrentFrag(currentFrag);
                    bottomView.setVisibility(View.GONE);
                    navPatrol.setVisibility(View.GONE);
                    navBottomReport.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorMsg("去勾绘失败：" + e.getLocalizedMessage());
        }
    }

    @RegisterRxBus(method = "showInitDialog")
    private void showInitDialog(String string) {
        if (initDialog == null) {
            initDialog = new LineProgressDialog(MainActivity.this);
            initDialog.setCancelable(false);
            initDialog.setCanceledOnTouchOutside(false);
        }
        initDialog.show();
    }

    @RegisterRxBus(method = "dismissInitDialog")
    private void dismissInitDialog(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            showErrorMsg(errMsg);
        }
        if (initDialog != null && initDialog.isShowing()) {
            initDialog.dismiss();
        }


    }

    @RegisterRxBus(method = "uploadInitDialog")
    private void uploadInitDialog(ProgressBean bean) {
        if (initDialog != null && initDialog.isShowing()) {
            initDialog.uploadProgress(bean.downSize, bean.progress);
        }

    }

    @Override
    public MainContract.MainViewContract getAction() {
        return this;
    }

    /**
     * Each call builds a new page unless it is already current. Adding and showing are two
     * commits, and only the show is put on the back stack. onBackPressed removes the page and
     * falls back to jfFragment.
     */
    public void showJfDh() {
        if (currentFrag != null && currentFrag == jfDhFragment) {
            return;
        }
        jfDhFragment = null;
        jfDhFragment = new JfDhFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.appframe, jfDhFragment).commit();
        this.getSupportFragmentManager().beginTransaction().show(jfDhFragment).addToBackStack(null).commit();
        currentFrag = jfDhFragment;
        UINavManager.getInstance().setCurrentFrag(currentFrag);
        bottomView.setVisibility(View.GONE);
        navPatrol.setVisibility(View.GONE);
        navBottomReport.setVisibility(View.GONE);
    }

    /**
     * Same pattern as showJfDh. Back from this page also returns to jfFragment.
     */
    public void showJfDetail() {
        if (currentFrag != null && currentFrag == jfDetailFragment) {
            return;
        }
        jfDetailFragment = null;
        jfDetailFragment = new JfDetailFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.appframe, jfDetailFragment).commit();
        this.getSupportFragmentManager().beginTransaction().show(jfDetailFragment).addToBackStack(null).commit();
        currentFrag = jfDetailFragment;
        UINavManager.getInstance().setCurrentFrag(currentFrag);
        bottomView.setVisibility(View.GONE);
        navPatrol.setVisibility(View.GONE);
        navBottomReport.setVisibility(View.GONE);
    }

    /**
     * Same pattern as showJfDh for the earn page.
     */
    public void showJfEarn() {
        if (currentFrag != null && currentFrag == jfEarnFragment) {
            return;
        }
        jfEarnFragment = null;
        jfEarnFragment = new JfEarnFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.appframe, jfEarnFragment).commit();
        this.getSupportFragmentManager().beginTransaction().show(jfEarnFragment).addToBackStack(null).commit();
        currentFrag = jfEarnFragment;
        UINavManager.getInstance().setCurrentFrag(currentFrag);
        bottomView.setVisibility(View.GONE);
        navPatrol.setVisibility(View.GONE);
        navBottomReport.setVisibility(View.GONE);
    }

    /**
     * Points home, opened from the top-bar points view. Back from it removes the page and restores
     * the selected tab through refreshNavView().
     */
    public void showJf() {
        if (currentFrag != null && currentFrag == jfFragment) {
            return;
        }
        jfFragment = null;
        jfFragment = new JfFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.appframe, jfFragment).commit();
        this.getSupportFragmentManager().beginTransaction().show(jfFragment).addToBackStack(null).commit();
        currentFrag = jfFragment;
        UINavManager.getInstance().setCurrentFrag(currentFrag);
        bottomView.setVisibility(View.GONE);
        navPatrol.setVisibility(View.GONE);
        navBottomReport.setVisibility(View.GONE);
    }

    /**
     * Each popBackStack call queues one pop, so the loop schedules a pop for every entry; the pops
     * run later, not before the next line. The mine fragment is then hidden, and the report screen
     * is opened through the usual checks.
     */
    public void exitToReport() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            int backStackEntryCount = supportFragmentManager.getBackStackEntryCount();
            if (backStackEntryCount > 0) {
                for (int i = 0; i < backStackEntryCount; i++) {
                    supportFragmentManager.popBackStack();
                }
            }
        }
        if (mineFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(mineFragment).commit();
        }
        checkAndShowPlugin("report", false);
    }

    /**
     * Clears the back stack the same way, then clicks the home tab so onNavClick selects it and
     * shows the news fragment. The url is then passed to the NewsFragment. The taskId argument is
     * not read.
     */
    public void exitToNews(String taskId, String url) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            int backStackEntryCount = supportFragmentManager.getBackStackEntryCount();
            if (backStackEntryCount > 0) {
                for (int i = 0; i < backStackEntryCount; i++) {
                    supportFragmentManager.popBackStack();
                }
            }
        }
        if (mineFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(mineFragment).commit();
        }
        navHomeView.callOnClick();
        if (newsFragment != null && newsFragment instanceof NewsFragment) {
            NewsFragment newsFragment1 = ((NewsFragment) newsFragment);
            newsFragment1.showNews(url);
        }
    }

    @Override
    protected void bindClick() {
        tvSearchKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        jfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJf();
            }
        });
        // 云查询页（CLOUD_HOME）：代码把 "cloud" 归在 nav_search 下（refreshNavView、REQUEST_PERMISSION_CLOUD），
        // 却没有任何入口调用 checkAndShowPlugin("cloud")；长按该标签打开
        navSearchView.setOnLongClickListener(v -> {
            checkAndShowPlugin("cloud", false);
            return true;
        });
        // callOnClick reaches onNavClick only if ButterKnife has already attached the OnClick
        // handler in initView.
        navConfigTask.callOnClick();
        mPresenter.getJf();
        mPresenter.reportLocation();
    }

    /**
     * When signed in, a stored start time 4 hours old or more ends the patrol; otherwise a
     * one-second ticker shows the elapsed time. When not signed in, the ticker is stopped and the
     * clock reset to 00:00:00 and hidden. A start time of 0 while signed in shows the clock with
     * no ticker.
     */
    private void refreshPatrolTime() {
        //首先判断是否签到
        boolean isSignIn = (boolean) SharedPrefrencesUtil.getData(this,
                "user", CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "is_sign_in"
                , false);
        if (isSignIn) {
            navPatrolTime.setVisibility(View.VISIBLE);
            long batchTime = (long) SharedPrefrencesUtil.getData(this,
                    "user", CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "sign_in_batch_time"
                    , 0L);
            if (batchTime > 0) {
                //判断时间 是否超过四小时
                long dateDiff = System.currentTimeMillis() - batchTime;
                // Integer division rounds down, so 3 h 59 m gives 3 and keeps the patrol. 4 h 0 m
                // gives 4, which passes the greater-than-3 test.
                long hour = dateDiff / (1000 * 60 * 60);
                if (hour > 3) {
                    stopSignIn("巡田时间超过四小时，正在结束巡田，请稍后...", false);
                } else {
                    // Clearing first keeps a single ticker running across repeated onResume calls.
                    // It also cancels a pending report timer.
                    if (mCompositeDisposable != null) {
                        mCompositeDisposable.clear();
                    }
                    if (mCompositeDisposable == null) {
                        mCompositeDisposable = new CompositeDisposable();
                    }
                    mCompositeDisposable.add(Observable.interval(1, TimeUnit.SECONDS)
                            .compose(RxUtil.transToMain())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    boolean signedIn = (boolean) SharedPrefrencesUtil.getData(MainActivity.this,
                                            "user", CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "is_sign_in"
                                            , false);
                                    long dateDiff = System.currentTimeMillis() - batchTime;
                                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    String batchDate = TimeUtil.stampToDate(batchTime, dayFormat);
                                    long batchDateStamp = TimeUtil.dateToStamp(dayFormat, batchDate);
                                    // Adding the elapsed milliseconds to local midnight of the
                                    // start day turns them into a clock time, so HH:mm:ss shows
                                    // the elapsed time. For example, 3723000 ms elapsed prints
                                    // 01:02:03.
                                    long currentTime = dateDiff + batchDateStamp;
                                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                                    String timeStr = TimeUtil.stampToDate(currentTime, timeFormat);
                                    navPatrolTimeTV.setText(timeStr);

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            }));
                }
            }
        } else {
            // This also cancels a pending 200 ms report timer held in the same container.
            if (mCompositeDisposable != null) {
                mCompositeDisposable.clear();
            }
            navPatrolTimeTV.setText("00:00:00");
            navPatrolTime.setVisibility(View.GONE);
        }


    }

    /**
     * An offline login or a missing network only shows an error, and the patrol keeps running.
     * Otherwise a loading state is shown and the presenter uploads the track, then answers through
     * stopPatrol.
     */
    private void stopSignIn(String stateContent, boolean isLogoutFlag) {
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            showErrorMsg("离线登录状态，无法结束巡田!");
            return;
        }
        //先判断网络是否可用，不可用则不能结束巡田
        if (!NetworkUtils.isConnectInternet(this)) {
            showErrorMsg("当前网络连接不可用，无法结束巡田,请打开网络后再重试！");
            return;
        }
        stateLoading(stateContent);
        mPresenter.uploadTack(isLogoutFlag);
    }

    @Override
    public void stopPatrol(boolean isLogoutFlag) {
        SharedPrefrencesUtil.saveData(this,
                "user", CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "is_sign_in"
                , false);
        SharedPrefrencesUtil.saveData(this,
                "user", CommonArgs.USERID + TimeUtil.getYearOfDate(new Date()) + "sign_in_batch_time"
                , 0L);
        navPatrolTimeTV.setText("00:00:00");
        navPatrolTime.setVisibility(View.GONE);
        //抛消息去停止服务
        RxBus.getInstance().sendDataActoin("stopPatrolService");
        refreshPatrolTime();
        if (isLogoutFlag) {
            TaskDataManagerFactory.clear();
            ShortcutBadger.applyCount(mContext, 0);
            SharedPrefrencesUtil.saveData(mContext, "user", "login_token", "");
            SharedPrefrencesUtil.saveData(mContext, "user", "password", "");
            SharedPrefrencesUtil.saveData(mContext, "user", "isWxLogin", false);
            SharedPrefrencesUtil.saveData(mContext, "user", "loginmode", 0);
            Intent loginIntent = new Intent(mContext, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(loginIntent);
            ActivityController.getInstance().onAllFinish();
        }
    }

    private void initBottomNavView() {
    }

}
