/*
 * Builds explicit Intents that name target activities and services by package and class name from
 * NavigaCommon, and starts some services directly. Methods that return an Intent leave starting it
 * to the caller. The share-cloud flow is two steps. previewShareCloud or acceptShareCloud stores
 * the caller's listener under its requestId and starts the sync service. Later,
 * acceptShareCloudResult looks up that requestId, calls the listener with the outcome and removes
 * the entry. The chat and scanner Intents fill their extra objects by reflection, because those
 * bean classes are only loaded by name.
 */
package com.garralin.core.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.garralin.core.R;
import com.garralin.core.bean.GeoPoint;
import com.garralin.core.bean.ShareCloud;
import com.garralin.core.databus.RxBus;
import com.garralin.core.listener.AcceptShareCloudListener;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Single shared instance, obtained through getInstance, so every caller uses the same
 * pending-listener map.
 */
public class ARouterManager {
    /**
     * Pending share-cloud callbacks keyed by requestId. As a Hashtable it is synchronized and
     * rejects null keys and values. Entries are added by previewShareCloud and acceptShareCloud
     * and removed only when acceptShareCloudResult finds a match.
     */
    private Map<String, AcceptShareCloudListener> requestIdCloudListenerMap = new Hashtable<>();

    private static ARouterManager instance;

    /**
     * Lazy creation. The second null check inside the lock stops a thread that waited on the lock
     * from replacing the instance another thread just created.
     */
    public static ARouterManager getInstance() {
        if (instance == null) {
            synchronized (ARouterManager.class) {
                if (instance == null)
                    instance = new ARouterManager();
            }
        }
        return instance;
    }

    /**
     * 跳转到云查询主页面
     */
    public Intent startToCloudMain() {
        // Carries no extras; the target is named only by package and class name.
        Intent intent = new Intent();
        intent.setClassName(NavigaCommon.CLOUD_QUERY_PACKAGE, NavigaCommon.CLOUD_QUERY_MAIN);
        return intent;
    }

    /**
     * 跳转到云查询申报
     */
    public Intent startToCloudDeclare() {
        Intent intent = new Intent();
        intent.setClassName(NavigaCommon.CLOUD_QUERY_PACKAGE, NavigaCommon.CLOUD_QUERY_DECLARE);
        return intent;
    }

    /**
     * 云查询服务
     */
    public Intent startToCLoudService() {
        Intent intent = new Intent();
        intent.setClassName(NavigaCommon.CLOUD_QUERY_PACKAGE, NavigaCommon.CLOUD_SERVICE);
        return intent;
    }

    /**
     * 云查询结果服务
     */
    public Intent startToCloudResultService() {
        Intent intent = new Intent();
        intent.setClassName(NavigaCommon.CLOUD_QUERY_PACKAGE, NavigaCommon.CLOUD_RESULT_SERVICE);
        return intent;
    }

    /**
     * 启动巡查与云查询的重新登录服务
     *
     * @param mContext 上下文
     */
    public void reLogin(Context mContext) {
        // Starts the patrol re-login service first, then the cloud-query one. mContext is not
        // checked here, so a null context fails on the first startService call.
        Intent intent = new Intent();
        intent.setClassName(NavigaCommon.CONFIG_TASK_PACKAGE, NavigaCommon.CONFIG_TASK_RELOGIN_SERVICE);
        mContext.startService(intent);
        Intent intent2 = new Intent();
        intent2.setClassName(NavigaCommon.CLOUD_QUERY_PACKAGE, NavigaCommon.CLOUD_RELOGIN_SERVICE);
        mContext.startService(intent2);
    }

    public void sendSynCloud(Context mContext, String requestId) {
        // A null context is rejected before any Intent is built.
        if (mContext == null)
            throw new RuntimeException("上下文环境不能为NULL");
        Intent intent = new Intent();
        intent.setClassName(NavigaCommon.CLOUD_QUERY_PACKAGE, NavigaCommon.CLOUD_SYN_SERVICE);
        intent.putExtra("requestId", requestId);
        // The "tag" extra tells the shared sync service which operation to run; "syn" registers no
        // listener, so no callback follows.
        intent.putExtra("tag", "syn");
        mContext.startService(intent);
    }

    public void previewShareCloud(Context mContext, String requestId, String bhOrName,
                                  AcceptShareCloudListener listener) {
        if (mContext == null)
            throw new RuntimeException("上下文环境不能为NULL");
        if (listener == null)
            throw new RuntimeException("AcceptShareCloudListener 回调不能为空");
        // The listener is stored before the service starts so a result can always find it. A
        // repeated requestId replaces the earlier listener, and a null requestId makes
        // Hashtable.put throw NullPointerException.
        requestIdCloudListenerMap.put(requestId, listener);
        Intent intent = new Intent();
        intent.setClassName(NavigaCommon.CLOUD_QUERY_PACKAGE, NavigaCommon.CLOUD_SYN_SERVICE);
        intent.putExtra("requestId", requestId);
        intent.putExtra("tag", "previewCloud");
        intent.putExtra("bhOrName", bhOrName);
        mContext.startService(intent);
    }

    /**
     * Same steps as previewShareCloud; only the "tag" extra differs ("acceptCloud" instead of
     * "previewCloud").
     */
    public void acceptShareCloud(Context mContext, String requestId, String bhOrName,
                                 AcceptShareCloudListener listener) {
        if (mContext == null)
            throw new RuntimeException("上下文环境不能为NULL");
        if (listener == null)
            throw new RuntimeException("AcceptShareCloudListener 回调不能为空");
        requestIdCloudListenerMap.put(requestId, listener);
        Intent intent = new Intent();
        intent.setClassName(NavigaCommon.CLOUD_QUERY_PACKAGE, NavigaCommon.CLOUD_SYN_SERVICE);
        intent.putExtra("requestId", requestId);
        intent.putExtra("tag", "acceptCloud");
        intent.putExtra("bhOrName", bhOrName);
        mContext.startService(intent);
    }

    /**
     * 根据 requestId 响应回调结果
     *
     * @param requestId 请求唯一标识
     * @param result    结果成功失败标识
     * @param errorMgs  异常信息
     */
    public void acceptShareCloudResult(String requestId, boolean result, String errorMgs) {
        // A null or empty requestId is ignored, and so is an ID with no stored listener. Because
        // the entry is removed after the callback, a second result for the same ID does nothing.
        // Example: after acceptShareCloud(ctx, "r1", ...), calling acceptShareCloudResult("r1",
        // false, "timeout") calls onError("timeout") once and clears "r1".
        if (!TextUtils.isEmpty(requestId)) {
            AcceptShareCloudListener listener = requestIdCloudListenerMap.get(requestId);
            if (listener != null) {
                if (result) {
                    listener.onSuccess(requestId);
                } else {
                    listener.onError(errorMgs);
                }
                requestIdCloudListenerMap.remove(requestId);
            }
        }
    }

    public void sendLocalCloudDatas(List<ShareCloud> shareClouds) {
        // Publishes the list on RxBus under the action key "getShareClouds"; only subscribers to
        // that key receive it.
        RxBus.getInstance().sendDataActoin(shareClouds, "getShareClouds");
    }

    /**
     * 使用高德地图导航
     */
    public Intent startNavGaode(GeoPoint center) {
        final Intent intent = new Intent();
        // Destination coordinates are joined into the URI by string concatenation, so a null
        // center throws NullPointerException. Only the data URI is set, so which app opens it
        // depends on what handles this scheme.
        intent.setData(Uri.parse("androidamap://route?sourceApplication=softname&dlat=" + center.getLat()
                + "&dlon=" + center.getLon() + "&dname=目的地&dev=0&m=0&t=2&showType=1"));
        return intent;
    }

    /**
     * 百度地图导航
     */
    public Intent startNavBaidu(GeoPoint center) {
        final Intent intent = new Intent();
        // The location parameter is latitude then longitude, e.g. lat 30.5 and lon 104.0 give
        // location=30.5,104.0.
        intent.setData(Uri.parse("baidumap://map/navi?location=" + center.getLat() + ","
                + center.getLon()));
        return intent;
    }

    /**
     * 跳转到聊天界面
     */
    public Intent startToChat(String id, String accid, String name, String post, String role) {
        Intent intent = new Intent();
        // The target is set before the reflection, so on failure the Intent is still returned with
        // its target but without the bundle.
        intent.setClassName(NavigaCommon.CONTACTS_PACKAGE, NavigaCommon.CONTACTS_CHAT);
        try {
            // The personal bean is created by its no-arg constructor and its fields are set by
            // declared name. setAccessible allows private fields. Any caught exception only prints
            // a stack trace.
            Class<?> clz = Class.forName(NavigaCommon.CONTACTS_BEAN_PERSONAL);
            Object obj = clz.newInstance();
            Field field = clz.getDeclaredField("id");
            field.setAccessible(true);
            field.set(obj, id);
            field = clz.getDeclaredField("accid");
            field.setAccessible(true);
            field.set(obj, accid);
            field = clz.getDeclaredField("name");
            field.setAccessible(true);
            field.set(obj, name);
            field = clz.getDeclaredField("post");
            field.setAccessible(true);
            field.set(obj, post);
            field = clz.getDeclaredField("zhuanBanRole");
            field.setAccessible(true);
            field.set(obj, role);
            Bundle bundle = new Bundle();
            // chatType and the bean travel in the bundle; "from" is added as a separate extra.
            bundle.putInt("chatType", 1);
            bundle.putSerializable("personal", (Serializable) obj);
            intent.putExtras(bundle);
            intent.putExtra("from", false);
        } catch (ClassNotFoundException | IllegalAccessException |
                InstantiationException | NoSuchFieldException e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * 跳转到二维码界面
     */
    public Intent startToScanQR() {
        Intent intent = new Intent();
        intent.setClassName(NavigaCommon.CONTACTS_PACKAGE, NavigaCommon.CONTACTS_CAPTURE);
        try {
            // Built the same way as the chat bean. Each color field receives the resource
            // identifier R.color.blue, an int, not a resolved color value.
            Class<?> clz = Class.forName(NavigaCommon.CONTACTS_CONFIG);
            Object zxingConfig = clz.newInstance();
            Field field1 = clz.getDeclaredField("isPlayBeep");
            field1.setAccessible(true);
            field1.set(zxingConfig, false); // 设置是否开启声音提示
            field1 = clz.getDeclaredField("reactColor");
            field1.setAccessible(true);
            field1.set(zxingConfig, R.color.blue); // 扫描框角的颜色
            field1 = clz.getDeclaredField("frameLineColor");
            field1.setAccessible(true);
            field1.set(zxingConfig, R.color.blue); // 扫描框边线颜色
            field1 = clz.getDeclaredField("scanLineColor");
            field1.setAccessible(true);
            field1.set(zxingConfig, R.color.blue); // 扫描线颜色
            field1 = clz.getDeclaredField("isFullScreenScan");
            field1.setAccessible(true);
            field1.set(zxingConfig, false); // 设置是否全屏扫描
            intent.putExtra("zxingConfig", (Serializable) zxingConfig);
        } catch (ClassNotFoundException | IllegalAccessException |
                InstantiationException | NoSuchFieldException e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * 启动地块列表选择界面
     */
    public Intent startConfigTaskTubanSelectList(String targetUserIds) {
        Intent intent = new Intent();
        intent.setClassName(NavigaCommon.CONFIG_TASK_PACKAGE, NavigaCommon.CONFIG_TASK_TUBAN_SELECT_LIST);
        // All target user IDs go as one string extra.
        intent.putExtra("targetUserIds", targetUserIds);
        return intent;
    }

    /**
     * 预览接收地块包
     *
     * @param bizId  业务id
     * @param tb     地块
     * @param medias 资源媒体ID集合
     */
    public Intent startConfigTaskTubanPreview(String bizId, String tb, String medias) {
        Intent intent = new Intent();
        intent.setClassName(NavigaCommon.CONFIG_TASK_PACKAGE, NavigaCommon.CONFIG_TASK_TUBAN_PREVIEW);
        intent.putExtra("bizId", bizId);
        intent.putExtra("tuban", tb);
        intent.putExtra("medias", medias);
        return intent;
    }

    /**
     * 打开接收的任务包
     *
     * @param bizId 任务包ID
     * @param tbId  地块ID
     */
    public Intent startConfigTaskTubanLocal(String bizId, String tbId) {
        Intent intent = new Intent();
        // Opens the same preview activity as startConfigTaskTubanPreview but sends "tbId" instead
        // of "tuban" and "medias", so the activity tells the two cases apart by which extras are
        // present.
        intent.setClassName(NavigaCommon.CONFIG_TASK_PACKAGE, NavigaCommon.CONFIG_TASK_TUBAN_PREVIEW);
        intent.putExtra("bizId", bizId);
        intent.putExtra("tbId", tbId);
        return intent;
    }

    /**
     * ConfigTask 主界面
     */
    public Intent startConfigTaskMain() {
        Intent intent = new Intent();
        intent.setClassName(NavigaCommon.CONFIG_TASK_PACKAGE, NavigaCommon.CONFIG_TASK_MAIN);
        return intent;
    }

    /**
     * 启动联系人选择界面
     */
    public Intent startContactsSelectPersonActivity() {
        Intent intent = new Intent();
        intent.setClassName(NavigaCommon.CONTACTS_PACKAGE, NavigaCommon.CONTACTS_SELECT_PERSON);
        return intent;
    }
}
