/*
 * Sets up the process when the app starts and watches for audio/video call signals. onCreate gives
 * the network, download and cloud-query managers their context and registers the two cloud-result
 * receivers. It then marks five plugin names as loaded, reads the manifest meta-data, and
 * initialises Bugly, NIM and the map licence; each step copes with a missing value or a throw and
 * does not stop startup. initDbManager resets the per-user stores after login. startVideoService
 * registers a single observer for NIM custom notifications: a "call" signal stores the
 * notification and posts an ongoing notice, and a later non-call signal clears both.
 * getCustomNotification exposes the current call.
 */
package com.garralin.landprotect_cq;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.cloudlib.manager.CloudManager;
import com.garralin.configtasklib.config.TaskDataManagerFactory;
import com.garralin.configtasklib.config.down.DownLoadManager;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.configtasklib.networkobsever.NetworkManager;
import com.garralin.configtasklib.patrol.db.TrackDbManager;
import com.garralin.core.BaseApplication;
import com.garralin.core.databus.RxBus;
import com.garralin.core.navigation.NavigaCommon;
import com.garralin.core.receiver.NewAddCloudResultReceiver;
import com.garralin.core.receiver.NewCloudResultReceiver;
import com.garralin.core.util.LogUtils;
import com.garralin.cq_contacts.TubanShareIm;
import com.garralin.landprotect_cq.ui.MainActivity;
import com.garralin.mobile.ui.MapView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

import java.io.File;

/**
 * The app's Application: the process-wide set-up (network managers, NIM, Bugly, map licence),
 * the per-user databases after login, and the watch for audio/video call signals sent as NIM
 * custom notifications.
 */
public class MyApp extends BaseApplication {
    /**
     * Log tag used by every LogUtils call in this class.
     */
    private static final String TAG = "MyApp";
    /** 清单 meta-data 中的各 SDK 密钥（占位） */
    private static final String META_NIM_APP_KEY = "com.netease.nim.appKey";
    /**
     * Keys looked up in the application's manifest meta-data bundle.
     */
    private static final String META_BUGLY_APP_ID = "BUGLY_APPID";
    private static final String META_MAP_LICENSE = "MAP_SDK_LICENSE";

    /**
     * The same id names the channel and is passed to the notification builder, so the two must
     * match.
     */
    private static final String CALL_CHANNEL_ID = "av_call";
    /**
     * A fixed id, so a new call replaces the existing notice and a hang-up cancels that same
     * notice.
     */
    private static final int CALL_NOTIFICATION_ID = 0x7A12;

    /**
     * True only after initNim has finished without throwing; startVideoService does nothing until
     * then.
     */
    private boolean nimReady = false;
    /**
     * Set after the call observer is registered, so repeated startVideoService calls do not
     * register it again.
     */
    private boolean callObserverOn = false;
    /** 正在进行的音视频通话信令；没有通话时为 null */
    private CustomNotification customNotification;

    @Override
    public void onCreate() {
        super.onCreate();
        Context ctx = getApplicationContext();
        // 网络与下载（getInstance 前必须有 context）
        NetManager.initContext(ctx);
        DownLoadManager.initContext(ctx);
        NetworkManager.getDefalut().initContext(this);
        // 云查询库（原 CloudApp 的设置，按用户的部分在登录后由 cloudquery2 ReLoginService 做）及其结果广播的接收者；
        // 各模块已编入本 APK，插件视为已加载（主界面据此启动云查询服务，登录时启动 ReLoginService）
        CloudManager.initContext(ctx);
        // The receivers listen only to local broadcasts inside this process, on the two
        // cloud-result actions from core.Common.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(ctx);
        lbm.registerReceiver(new NewAddCloudResultReceiver(), new IntentFilter(com.garralin.core.Common.new_add_cloud_result_reciver));
        lbm.registerReceiver(new NewCloudResultReceiver(), new IntentFilter(com.garralin.core.Common.get_cloud_result_reciver));
        // Each of these five names is set to true in NavigaCommon.pluginLoaded.
        for (String plugin : new String[]{"report", "work", "cloud", "config", "contacts"}) {
            NavigaCommon.pluginLoaded.put(plugin, true);
        }
        Common.isFristLoadPluginFinish = true;

        // readMetaData never returns null, so each init method reads a missing key as a null
        // string instead of failing.
        Bundle meta = readMetaData();
        initBugly(meta);
        initNim(meta);
        initMap(meta);
    }

    private Bundle readMetaData() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data; an empty Bundle is used
            // instead.
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    private void initBugly(Bundle meta) {
        String appId = meta.getString(META_BUGLY_APP_ID);
        // Reporting stays off when the id is missing or still starts with the "YOUR_" placeholder
        // prefix.
        if (TextUtils.isEmpty(appId) || appId.startsWith("YOUR_")) {
            // 未配置 Bugly 帐号（清单中为占位）：不上报崩溃
            LogUtils.i(TAG, "Bugly app id not set, crash reporting off");
            return;
        }
        try {
            // The final false turns off Bugly's debug mode.
            CrashReport.initCrashReport(getApplicationContext(), appId, false);
        } catch (Throwable t) {
            // Catching Throwable keeps a Bugly failure from stopping the rest of onCreate.
            LogUtils.e(TAG, "Bugly init failed", t);
        }
    }

    /** 云信：启动页登录成功后再登录帐号；被踢下线时通知主界面 */
    private void initNim(Bundle meta) {
        try {
            SDKOptions options = new SDKOptions();
            options.appKey = meta.getString(META_NIM_APP_KEY);
            // NIM keeps its files in a "nim" folder under PathConstant.ROOT_PATH.
            options.sdkStorageRootPath = PathConstant.ROOT_PATH + File.separator + "nim";
            // The null LoginInfo means no automatic login at start; the account signs in after the
            // splash-screen login.
            NIMClient.init(this, null, options);
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
                @Override
                public void onEvent(StatusCode status) {
                    // Both kick-out statuses post the message on RxBus under the action
                    // "showLogoutDialog".
                    if (status == StatusCode.KICKOUT || status == StatusCode.KICK_BY_OTHER_CLIENT) {
                        RxBus.getInstance().sendDataActoin("您的帐号已在其他设备登录", "showLogoutDialog");
                    }
                }
            }, true);
            // 巡查图斑列表的分享（RxBus sendConfigTubanInContactsApp）由 cq_contacts 发成云信消息
            TubanShareIm.register();
            // Set last, so a throw anywhere above leaves it false and keeps the call observer from
            // registering.
            nimReady = true;
        } catch (Throwable t) {
            LogUtils.e(TAG, "NIM init failed", t);
        }
    }

    private void initMap(Bundle meta) {
        String license = meta.getString(META_MAP_LICENSE);
        // A licence is registered only when one is present; a rejected licence is only logged.
        if (!TextUtils.isEmpty(license) && !MapView.registerLicense(license, this)) {
            LogUtils.e(TAG, "map licence not accepted");
        }
    }

    /** 在线登录成功后：按当前用户重新打开轨迹库，关闭上一用户的任务库 */
    public void initDbManager() {
        // Creates the current user's folder if it does not exist; if that fails, the error is only
        // logged and the resets still run.
        File userDir = new File(PathConstant.getUserPath());
        if (!userDir.exists() && !userDir.mkdirs()) {
            LogUtils.e(TAG, "cannot create " + userDir);
        }
        // Clears the task data managers and the track database instance so the next access opens
        // them for the new user.
        TaskDataManagerFactory.clear();
        TrackDbManager.getInstance().clearInstance();
        // Only logs when the track manager is null or CommonArgs.USERID is empty, so a maintainer
        // can see which user was affected.
        if (TrackDbManager.getInstance() == null || TextUtils.isEmpty(CommonArgs.USERID)) {
            LogUtils.e(TAG, "track db not opened for user " + CommonArgs.USERID);
        }
    }

    /**
     * 开始接收音视频通话信令（云信自定义通知，内容 {"type":"avchat","state":"call"|"hangup","name":...}）。
     * 主界面每次恢复时调用，只注册一次。
     */
    public void startVideoService() {
        // Returns early when NIM is not ready or the observer is already registered, so the main
        // screen can call this on every resume.
        if (!nimReady || callObserverOn) {
            return;
        }
        try {
            // The true argument registers the observer.
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(new Observer<CustomNotification>() {
                @Override
                public void onEvent(CustomNotification notification) {
                    onCallSignal(notification);
                }
            }, true);
            // Set only after registration succeeds, so a failed attempt is retried on the next
            // call.
            callObserverOn = true;
        } catch (Throwable t) {
            LogUtils.e(TAG, "observe call notifications failed", t);
        }
    }

    private void onCallSignal(CustomNotification notification) {
        // Ignores a null notification and one with empty content.
        if (notification == null || TextUtils.isEmpty(notification.getContent())) {
            return;
        }
        try {
            JSONObject content = new JSONObject(notification.getContent());
            // Notifications whose JSON "type" is not "avchat" are ignored.
            if (!"avchat".equals(content.optString("type"))) {
                return;
            }
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // A "call" signal stores the notification. The caller is the "name" field, or the
            // sender's account when "name" is absent: {"type":"avchat","state":"call"} shows the
            // account.
            if ("call".equals(content.optString("state"))) {
                customNotification = notification;
                String from = content.optString("name", notification.getFromAccount());
                showCallNotification(manager, from);
            } else if (customNotification != null) {
                // 挂断 / 结束
                customNotification = null;
                if (manager != null) {
                    manager.cancel(CALL_NOTIFICATION_ID);
                }
            }
        } catch (Exception e) {
            // Content that is not valid JSON is logged together with the raw text.
            LogUtils.e(TAG, "bad call signal: " + notification.getContent(), e);
        }
    }

    private void showCallNotification(NotificationManager manager, String from) {
        if (manager == null) {
            return;
        }
        // Channels exist from Android O onward; creating a channel that already exists with the
        // same id is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CALL_CHANNEL_ID, "音视频通话", NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(this, MainActivity.class);
        // NEW_TASK is needed to start an activity from outside an activity context; SINGLE_TOP
        // reuses MainActivity when it is already on top.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Marks the PendingIntent immutable from API 23 on.
        int piFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        // The notice is ongoing, so the user cannot swipe it away; it is removed by the cancel in
        // onCallSignal.
        Notification n = new NotificationCompat.Builder(this, CALL_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle("音视频通话")
                .setContentText(from + " 正在与您通话")
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, open, piFlags))
                .build();
        manager.notify(CALL_NOTIFICATION_ID, n);
    }

    /** 通话中返回当前通话信令，否则为 null */
    public CustomNotification getCustomNotification() {
        // Stays non-null from a "call" signal until the next non-call avchat signal.
        return customNotification;
    }
}
