/*
 * Runs the launch sequence: it checks for an app update, resolves server settings, reports
 * plugin-load progress, screens the device and restores the saved login before opening the next
 * screen. The presenter's responses drive each step back through the view callbacks here. Update
 * handling calls initAppServerUrl, and that either asks the presenter for the server address
 * online or goes straight to the device checks offline. Device checks lead to map configuration
 * and then startLogin, whose result routes to MainActivity or LoginGuideActivity through a shared
 * delayed navigation helper. Any failed device check closes the screen instead.
 */
package com.garralin.landprotect_cq.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.BaseImmersivePermissionActivity;
import com.garralin.core.navigation.NavigaCommon;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.NetworkUtils;
import com.garralin.core.util.PhoneUtil;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.core.widget.GwContentWrapDialog;
import com.garralin.landprotect_cq.Common;
import com.garralin.landprotect_cq.MyApp;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.bean.AppInfo;
import com.garralin.landprotect_cq.bean.GwLoginInfo;
import com.garralin.landprotect_cq.contract.SplashContract;
import com.garralin.landprotect_cq.presenter.SplashPresenter;
import com.garralin.landprotect_cq.util.AppInfoUtil;
import com.garralin.landprotect_cq.util.UpdateApkUtil;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.VirtualApkCheckUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseImmersivePermissionActivity<SplashContract.SplashPresenterContract,SplashContract.SplashViewContract> implements SplashContract.SplashViewContract {

    /**
     * Built by startLogin from the "user" preferences and handed to the presenter's online login.
     */
    private GwLoginInfo loginInfo;

    //插件加载进度
    @BindView(R.id.activity_splash_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.activity_splash_progress)
    View progressView;
    @BindView(R.id.activity_splash_progress_tv)
    TextView tvProgress;
    @BindView(R.id.activity_splash_progress_label)
    TextView tvProgressLabel;
    /**
     * Set by showProgress; pluginLoadSuccess compares the finished-name count against it to detect
     * completion.
     */
    private int mTotalPluginCount;//要加载的插件总数
    /**
     * Created or cleared in showProgress, so pluginLoadSuccess expects showProgress to have run
     * first. Names are kept unique, so repeated reports of one plugin count once.
     */
    private List<String> mFinishedPlugins;//已加载完成的插件名称

    /**
     * Created lazily by checkVirtualLocation and reused across calls. It is retitled in afterCheck
     * and dismissed in afterGetAppMapConfig or onDestroy.
     */
    private ProgressDialog mProgressDialog;
    private GwContentWrapDialog prodIdDlg;
    private Unbinder unbinder;

    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.version_num)
    TextView version_num;
    /**
     * Storage read and write permissions, handed to the base class through getPermissions.
     */
    private String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected String[] getPermissions() {
        return permissions;
    }

    @Override
    protected void initView() {
        //创建插件目录
        File file = new File(NavigaCommon.PLUGIN_PATH);
        if(!file.exists()) {
            file.mkdirs();
        }

        // Resets the password-expired flag on every launch; loginSuccess sets it back to 1 when
        // the server message reports an expired password.
        SharedPrefrencesUtil.saveData(mContext,"user", "pwd_out_of_date", 0);
        // Binding must come before the version text, progress view and loading image are touched
        // below, since those fields stay null until bound.
        unbinder = ButterKnife.bind(this);

        // Product id later sent with both the version check and the server-address request.
        Common.PRODUCT_ID = "sc-tzz";

        version_num.setText("版本: V"+mPresenter.getLocalVersion()+"\nICP备案号：蜀ICP备2021029413号-3A");

        //隐藏插件加载进度
        progressView.setVisibility(View.GONE);
        startAnimation();

        // Currently empty; kept as the last step of view setup.
        onAppStart();
    }

    @Override
    protected void bindClick() {
        // Asks the presenter to copy the bundled assets.
        mPresenter.copyAssets();
    }

    private void onAppStart() {
    }

    //------------------------------------处理loading效果-------------------------------------
    private void startAnimation() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.splash_loading_animation);
        iv_loading.startAnimation(operatingAnim);
    }
    //-----------------------------版本升级相关逻辑-----------------------------------------------
    public void checkApkVersion() {
        //已经开始安装apk则不再检测更新
        if (UpdateApkUtil.isHandlingUpdate()) {
            // onResume calls this every time the screen returns, for example from the system
            // installer, so an update already in progress must not trigger a second check.
            return;
        }

        if(mPresenter == null)
            return;

        //服务器获取最新apk地址
        mPresenter.getApkVersion(AppInfoUtil.getVersionName(mContext),Common.PRODUCT_ID);
    }

    //请求更新version响应
    @Override
    public void afterCheckApkVersion() {
        // When an update is due, initialization resumes only once the update listener's dismiss
        // fires; otherwise it continues at once.
        if (UpdateApkUtil.needUpdate(this)) {
            setInstallPermission();
            //更新流程结束后继续初始化
            UpdateApkUtil.setOnUpdateApkListener(new UpdateApkUtil.OnUpdateApkListener() {
                @Override
                public void dismiss() {
                    initAppServerUrl();
                }
            });
        } else {
            initAppServerUrl();
        }
    }

    public void setInstallPermission(){
        // Android 8.0 (API 26) and later require the install-packages permission before
        // installing. Earlier versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try{
                PermissionX.init(this)
                        .permissions(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                                scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "允许", "拒绝");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // A denial shows the denied list and closes the splash, so startup
                                // stops there.
                                if(allGranted){
                                    installApk();
                                }else{
                                    Toast.makeText(SplashActivity.this, "您拒绝了如下权限：" + deniedList, Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        });
            }catch (Exception e){
                // If the request itself throws, neither branch runs and no install is started.
                e.printStackTrace();
            }
        }else{
            installApk();
        }
    }

    private void toInstallPermissionSettingIntent() {
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, 202);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code used when opening the unknown-sources settings screen for
            // this package; only an OK result proceeds to install.
            case 202:
                if(RESULT_OK == resultCode) {
                    installApk();
                }
                break;
            default:
                break;
        }
    }

    private void installApk() {
        //服务器版本高于本地,安装apk
        UpdateApkUtil.processVersion(this);
    }

    //-----------------------------验证逻辑及登录-----------------------------------------------
    @Override
    public void checkVirtualLocation() {
        //2.检测开发选项是否打开
        boolean isOpen = PhoneUtil.isDevelopModeOpen(mContext);
        // The checks run in this order: developer mode, root, then a cloned-app environment. The
        // first one that fails shows a message, closes the screen and returns, so later checks
        // never run.
        if(isOpen){
            ToastUtil.showMsgInCenterLong(mContext, "请关闭手机开发者选项！");
            finish();
            return;
        }
        //3. 检测Root权限
        boolean isRoot = EasyProtectorLib.checkIsRoot() || PhoneUtil.isRoot() || PhoneUtil.isRooted();
        if(isRoot){
            ToastUtil.showMsgInCenterLong(mContext, "手机已ROOT，禁止使用！");
            finish();
            return;
        }

        //1. 检测App是否运行在分身环境中
        boolean isRunInVirtual = PhoneUtil.isRunInVirtual(mContext);
        if(isRunInVirtual){
            ToastUtil.showMsgInCenterLong(mContext, "检测到App运行在分身环境中，禁止使用！");
            finish();
            return;
        }

        // Reused if it already exists, so repeated checks do not stack dialogs.
        if(mProgressDialog == null){
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setTitle("虚拟定位检测中…");
        mProgressDialog.show();
        //4.检测黑名单应用
        mPresenter.checkVirtualLocation();
    }

    //虚拟定位检测回调
    private StringBuffer strErr = new StringBuffer();
    /**
     * Builds one list of flagged apps from two sources, launcher-visible installs and entries in
     * this process's memory map, deduplicated by package name. Example: if the launcher scan finds
     * A and the map scan finds A, B, B, the merged list is A, B. Any match or any of the four
     * clone-environment checks shows the blocking dialog; otherwise map configuration is
     * requested.
     */
    @Override
    public void afterCheck(List<AppInfo> blackAppList_server){
        //1.虚拟定位软件检测
        List<AppInfo> refullAppInfoList = new ArrayList<>();
        // With a null or empty blacklist both scans are skipped, but the clone-environment checks
        // below still run.
        if(CollectionUtil.isNotEmpty(blackAppList_server)){
            List<AppInfo> installedBlackApps = getInstalledBlackApps(blackAppList_server);
            List<AppInfo> fenshenApps = getFenshenApps(blackAppList_server);
            refullAppInfoList.addAll(installedBlackApps);
            for(AppInfo fenshenInfo:fenshenApps){
                boolean contained = false;
                for(AppInfo addApp:refullAppInfoList){
                    // Checks against the growing merged list, so duplicates from the map scan are
                    // also dropped.
                    if(fenshenInfo.getPackagename().equals(addApp.getPackagename())){
                        contained = true;
                        break;
                    }
                }
                if(!contained){
                    refullAppInfoList.add(fenshenInfo);
                }
            }
        }

        //更新progressdialog标题
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.setTitle("获取图层服务配置信息…");
        }

        //2.多开/分身环境检测
        if(CollectionUtil.isNotEmpty(refullAppInfoList) ||
                VirtualApkCheckUtil.getSingleInstance().checkByPrivateFilePath(this,null) ||
                VirtualApkCheckUtil.getSingleInstance().checkByOriginApkPackageName(this,null) ||
                VirtualApkCheckUtil.getSingleInstance().checkByHasSameUid(null) ||
                VirtualApkCheckUtil.getSingleInstance().checkByMultiApkPackageName(null)){
            checkInventedLocationDialog(refullAppInfoList);
        }else {
            //获取app 地图服务配置信息
            mPresenter.getAppMapConfig();
        }
    }

    //获取app 地图服务配置信息回调
    @Override
    public void afterGetAppMapConfig(boolean bResult){
        //关闭progressdialog
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            // The dialog is closed whatever the result. On false no navigation is scheduled here
            // and the splash stays open.
            mProgressDialog.dismiss();
        }
        if(bResult){
            startLogin();
        }
    }

    private void initAppServerUrl(){
        //1.判断当前网络连接是否可用
        boolean isConnectInternet = NetworkUtils.isConnectInternet(mContext);
        // Offline, the presenter's stored offline address decides the path. If one is available,
        // the server request is skipped and the device checks start at once; if not, the process
        // is killed with exit code 10.
        if(!isConnectInternet){
            boolean bOffLine = mPresenter.getOfflineUrl();
            if(bOffLine) {
                checkVirtualLocation();
            }else{
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }
        }else {
            //获取APP服务地址
            mPresenter.getAppServerUrl(Common.AREACODE,Common.PRODUCT_ID);
        }
    }

    @Override
    public void startLogin() {
        SharedPreferences sharedPreferences = getSharedPreferences("user",MODE_PRIVATE);
        loginInfo = new GwLoginInfo();
        loginInfo.token = sharedPreferences.getString("login_token","");
        loginInfo.tel = sharedPreferences.getString("phone_num","");
        loginInfo.longMode = sharedPreferences.getInt("loginmode",0);
        loginInfo.loginName = sharedPreferences.getString("loginname","");
        if (sharedPreferences.getBoolean("isWxLogin",false)){
            loginInfo.type= "1";
        }
        loginInfo.passWord = sharedPreferences.getString("password","");
        // Login mode 0 means no saved login. Mode 1 needs a saved login name and mode 2 a saved
        // token. Example: mode 2 with an empty token goes to the login guide. Any other
        // combination tries an online login.
        if( loginInfo.longMode == 0 || (TextUtils.isEmpty(loginInfo.loginName) && loginInfo.longMode == 1)
                || (TextUtils.isEmpty(loginInfo.token) && loginInfo.longMode == 2)){
            // Waits 3 s before navigating, without blocking the calling thread.
            navigateDelayed(new Intent(SplashActivity.this, LoginGuideActivity.class));
        } else {
            // A saved login without a network shows a message and then kills the process 2 seconds
            // later, so the message can be read.
            if (!NetworkUtils.isConnectInternet(mContext)){
                ToastUtil.showMsg(mContext,"当前网络连接不可用，请打开网络后再重试！");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(10);
                    }
                },2000);
            }else{
                mPresenter.onlineLogin(loginInfo);
            }
        }
    }

    @Override
    public void afterLogin(boolean bResult,String strErr) {
        // The second argument is an error code or server message. On success it is still passed on
        // so loginSuccess can detect an expired password.
        if (bResult){
            loginSuccess(strErr);
        }else{
            try {
                loginFail(strErr);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    //插件开始加载
    @Override
    public void showProgress(int totalPluginCount) {
        // Each plugin gets 100 progress units. Example: 3 plugins give a maximum of 300, and after
        // increments totalling 150 the label shows 150 * 100 / 300 = 50%.
        this.mTotalPluginCount = totalPluginCount;
        if (mFinishedPlugins == null) {
            mFinishedPlugins = new ArrayList<>();
        } else {
            mFinishedPlugins.clear();
        }
        progressView.setVisibility(View.VISIBLE);
        tvProgressLabel.setText("插件加载中……");
        progressBar.setMax(totalPluginCount * 100);
        progressBar.setProgress(0);
        int progress =  progressBar.getProgress() * 100 / progressBar.getMax();
        tvProgress.setText(progress + "%");
    }

    @Override
    public void updateProgress(int currentProgress) {
        // Zero or negative increments are ignored. ProgressBar keeps the value within 0 to the
        // maximum.
        if (currentProgress > 0) {
            progressBar.setProgress(progressBar.getProgress() + currentProgress);
            int progress = progressBar.getProgress() * 100 / progressBar.getMax();
            tvProgress.setText(progress + "%");
        }
    }

    //加载成功
    @Override
    public void pluginLoadSuccess(String pluginName) {
        // Empty names and names already reported are not counted, so the completion test counts
        // distinct plugins.
        if (!TextUtils.isEmpty(pluginName) && !mFinishedPlugins.contains(pluginName)) {
            mFinishedPlugins.add(pluginName);
            String pluginId = NavigaCommon.getPluginApkName(pluginName);
            File pluginFile = new File(NavigaCommon.PLUGIN_PATH,pluginId);
            Boolean isLoad = NavigaCommon.pluginLoaded.get(pluginName);
            // Only plugins not yet marked in the shared loaded map are set to true.
            if (isLoad == null || !isLoad) {
                try {
                    NavigaCommon.pluginLoaded.put(pluginName,true);
                } catch (Exception e) {
                    e.printStackTrace();
                    NavigaCommon.pluginLoaded.put(pluginName,false);
                }
            }
        }
        // When the distinct count reaches the total, the bar is filled and the device checks
        // begin, which continues the launch sequence.
        if (mFinishedPlugins.size() == mTotalPluginCount) {
            Common.isFristLoadPluginFinish =true;
            tvProgressLabel.setText("插件加载完成");
            progressBar.setProgress(progressBar.getMax());
            tvProgress.setText("100%");
            checkVirtualLocation();
        }
    }

    @Override
    public void pluginLoadFail() {
    }

    //保存到Sp
    private void saveToSp(){
        // Writes the registration flag, user id and avatar URL. apply writes to disk in the
        // background without blocking.
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isRegist", true);
        editor.putString("userId", CommonArgs.USERID);
        editor.putString("user_imgurl", Common.USER_ICON_URL);
        editor.apply();
    }

    //登录NIM服务器
    private void loginNIM() {
        // 登录云信服务器
        LoginInfo info = new LoginInfo(CommonArgs.ACCID, CommonArgs.TOKEN);
        com.netease.nimlib.sdk.RequestCallback<LoginInfo> callback =
                new com.netease.nimlib.sdk.RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        LogUtils.i("test","成功");
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                };
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

    //在线登录成功
    private void loginSuccess(String strErr){
        //初始化数据库
        ((MyApp)getApplication()).initDbManager();
        //登录云信
        loginNIM();
        //存储登录信息
        saveToSp();

        // Copies the saved user name and phone number into the shared CommonArgs fields for later
        // screens.
        CommonArgs.USERNAME = (String) SharedPrefrencesUtil.getData(mContext,"user","username","");
        CommonArgs.PHONE = (String) SharedPrefrencesUtil.getData(mContext, "user","phone_num","");
        if(strErr != null && strErr.contains("密码已过期")) {
            SharedPrefrencesUtil.saveData(mContext, "user", "pwd_out_of_date", 1);
        }

        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        Intent messageNotifier = getIntent();
        // If the app was launched from a notification, only the first notification payload is
        // forwarded to MainActivity.
        if(messageNotifier != null){
            if(messageNotifier.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                ArrayList notifies = (ArrayList) messageNotifier.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                if (notifies != null && notifies.size() > 0) {
                    intent.putExtras(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) notifies.get(0)));
                }
            }
        }
        // Holds the splash for 3 s before MainActivity opens.
        navigateDelayed(intent);
    }

    /**
     * Posts to the main looper, so it can be called from any thread. Finishing right after
     * starting the next activity keeps Back from returning to the splash.
     */
    private void navigateDelayed(final Intent intent) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                finish();
            }
        }, 3000);
    }
    //用户登录失败
    private void loginFail(String strErr) throws InterruptedException {
        if(strErr.equals("1")){
            Intent intent = new Intent(SplashActivity.this, LoginGuideActivity.class);
            intent.putExtra("userIsExist", true);
            navigateDelayed(intent);
        }else if (strErr.equals("2")){
            ToastUtil.showMsg(SplashActivity.this,"用户名或密码错误");
            navigateDelayed(new Intent(SplashActivity.this,LoginGuideActivity.class));
        }else if (strErr.equals("3")){
            ToastUtil.showMsg(SplashActivity.this,"数据表中该用户没有simid");
            navigateDelayed(new Intent(SplashActivity.this, LoginGuideActivity.class));
        }else if (strErr.equals("4")){
            ToastUtil.showMsg(SplashActivity.this,"登录账户与设备已绑定，请修改账户信息！");
            navigateDelayed(new Intent(SplashActivity.this, LoginGuideActivity.class));
        }else if(strErr.equals("5")){
            ToastUtil.showMsg(SplashActivity.this,"该用户已绑定sim卡id");
            navigateDelayed(new Intent(SplashActivity.this, LoginGuideActivity.class));
        }else if (strErr.equals("6")){
            ToastUtil.showMsg(SplashActivity.this,"审核中...");
            navigateDelayed(new Intent(SplashActivity.this, LoginGuideActivity.class));
        }else if (strErr.startsWith("7")){
            ToastUtil.showMsg(SplashActivity.this,strErr.replace("7-",""));
            navigateDelayed(new Intent(SplashActivity.this, LoginGuideActivity.class));
        }else if (strErr.startsWith("0-")) {
            Intent intent = new Intent(SplashActivity.this, LoginGuideActivity.class);
            intent.putExtra("userIsExist", true);
            navigateDelayed(intent);
        }else if(strErr.equals("验证码不能为空,且长度必须是6位！")||strErr.equals("token已过期")){
            // With the token cleared, the next launch in mode 2 goes straight to the login guide.
            SharedPrefrencesUtil.saveData(mContext,"user","login_token","");
            navigateDelayed(new Intent(SplashActivity.this, LoginGuideActivity.class));
        }else if(strErr.contains("密码")&&strErr.contains("过期")){//密码过期还要正常用App
           loginSuccess(strErr);
        }else {
            SharedPrefrencesUtil.saveData(mContext,"user","login_token","");
            navigateDelayed(new Intent(SplashActivity.this, LoginGuideActivity.class));
        }
    }
    //离线登录
    public void offlineLogin(){
        ToastUtil.showMsg(SplashActivity.this,"离线登录，部分功能不能用！");
        SharedPreferences sharedPreferences = getSharedPreferences("user",MODE_PRIVATE);
        String userId  = sharedPreferences.getString("userId","");
        String username = sharedPreferences.getString("username","");
        String phoneNum = sharedPreferences.getString("phone_num","");
        String regionName = sharedPreferences.getString("region_name","");
        CommonArgs.USERNAME = username;
        CommonArgs.USERID = userId;
        // Tags crash reports with the restored user id.
        CrashReport.setUserId(CommonArgs.USERID);
        CommonArgs.PHONE = phoneNum;
        Common.UISTOKEN = "";
        CommonArgs.REGIONNAME = regionName;
        CommonArgs.IS_ONLINE_LOGIN = false;

        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading animation and closes any showing dialog, so neither stays tied to the
        // destroyed activity.
        if(iv_loading != null)
            iv_loading.clearAnimation();
        if(mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }
    @Override
    protected SplashContract.SplashPresenterContract getPresenter() {
        // Reuses the existing presenter and creates one only when none is set yet.
        return mPresenter == null ? new SplashPresenter(): mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public SplashContract.SplashViewContract getAction(){
        // The activity itself serves as the view contract the presenter reports to.
        return this;
    }

    /**
     * Matches the package of each launcher activity against the server blacklist. The installed
     * label is written into the matching server entry, and each launcher activity adds at most one
     * entry.
     */
    private List<AppInfo> getInstalledBlackApps(List<AppInfo> serverAppInfoList){
        List<AppInfo> blackAppList_UnInstall = new ArrayList<>();
        //读取模拟位置设置（Settings.Secure.ALLOW_MOCK_LOCATION）
        Settings.Secure.getInt(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0);
        //查询所有启动器应用，与服务端黑名单比对
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities = this.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : activities) {
            String packageName = info.activityInfo.packageName;
            CharSequence apkname = info.activityInfo.loadLabel(this.getPackageManager());

            for(AppInfo serverInfo:serverAppInfoList){
                if(packageName.equals(serverInfo.getPackagename())){
                    serverInfo.setApkname(apkname.toString());
                    blackAppList_UnInstall.add(serverInfo);
                    break;
                }
            }
        }

        return blackAppList_UnInstall;
    }

    /**
     * Reads this process's own memory map, /proc/self/maps, line by line and flags blacklisted
     * packages whose names appear in it. An entry is added once for each matching line, so
     * duplicates are possible; afterCheck removes them. Entries with empty package names never
     * match. A read error stops the scan and returns whatever was found so far.
     */
    private List<AppInfo> getFenshenApps(List<AppInfo> serverAppList) {
        List<AppInfo> fenshenAppInfoList = new ArrayList<AppInfo>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/maps"));
            String line;
            while ((line = reader.readLine()) != null) {
                for(AppInfo appInfo:serverAppList){
                    String packagename = appInfo.getPackagename();
                    boolean isFound = !TextUtils.isEmpty(packagename) && line.contains(packagename);
                    if(isFound){
                        fenshenAppInfoList.add(appInfo);
                    }
                }
            }
        } catch (Exception e) {
        }finally {
            try {
                if(reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }

        return fenshenAppInfoList;
    }

    /** 提示已安装虚拟定位软件，记录检测结果后退出 */
    private void checkInventedLocationDialog(List<AppInfo> refullAppInfoList){
        // App labels and package names are joined separately with "、", skipping empty values. Both
        // strings are saved when the user exits.
        final StringBuffer sbAppName = new StringBuffer();
        for(AppInfo appInfo:refullAppInfoList){
            String apkname = appInfo.getApkname();
            if(!TextUtils.isEmpty(apkname)){
                if(sbAppName.length() > 0){
                    sbAppName.append("、");
                }
                sbAppName.append(apkname);
            }
        }

        final StringBuffer sbPackageName = new StringBuffer();
        for(AppInfo appInfo:refullAppInfoList){
            String packagename = appInfo.getPackagename();
            if(!TextUtils.isEmpty(packagename)){
                if(sbPackageName.length() > 0){
                    sbPackageName.append("、");
                }
                sbPackageName.append(packagename);
            }
        }

        String inventedLocationMessage = "检测到您的手机安装了虚拟定位软件，请立刻卸载！";
        // The app list appears in the message only when at least one label was found.
        if(sbAppName.length() > 0){
            inventedLocationMessage = "检测到您的手机安装了虚拟定位软件("+sbAppName+")，请立刻卸载！";
        }
        SpannableString spanText = new SpannableString(inventedLocationMessage);
        spanText.setSpan(new ForegroundColorSpan(Color.RED), 0, inventedLocationMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        final GwContentWrapDialog dialog = new GwContentWrapDialog(mContext, null, spanText);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The window attributes are changed after show, and the width is set to the display width.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
        dialog.getWindow().setAttributes(layoutParams);
        // The left button text is cleared, leaving exit as the only action.
        dialog.setLeftButtonText("");
        dialog.setRightButtonText("退出");
        dialog.setOnGWDialogListener(new GwContentWrapDialog.OnGWDialogClickListener() {
            @Override
            public void onLeftButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
                //存储到SP
                SharedPreferences userInfoPref = getSharedPreferences("user", MODE_PRIVATE);
                SharedPreferences.Editor userPrefsEditor = userInfoPref.edit();
                userPrefsEditor.putBoolean("isInventedLocation", true);
                userPrefsEditor.putString("InventedLocationname", sbAppName.toString());
                userPrefsEditor.putString("InventedLocationname_package", sbPackageName.toString());
                // commit writes synchronously, so the flags are stored before the activity
                // finishes.
                userPrefsEditor.commit();

                dialog.dismiss();
                finish();
            }
        });
        // Any dismissal, not just the exit button, closes the splash, so startup cannot continue
        // past a detection.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs the update check on every resume, before the base class resume logic.
        checkApkVersion();
        super.onResume();
    }
}
