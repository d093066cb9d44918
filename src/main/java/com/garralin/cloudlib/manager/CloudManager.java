/*
 * Holds static setup (context, base address, current user directory) and one lazily made instance.
 * That instance owns the access token, a main-thread Handler and a daemon thread pool used by
 * Client. initContext must come first; setBaseUrl, initUserDataCachePath and initCloud then
 * prepare login. token() logs in on demand with the saved app key, and the token is cleared when
 * the user changes or a 401 arrives.
 */
package com.garralin.cloudlib.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garralin.cloudlib.callback.OnResultCallback;
import com.garralin.cloudlib.db.BaseDaoFactory;
import com.garralin.cloudlib.manager.net.HttpClient;
import com.garralin.cloudlib.manager.net.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 云查询库的环境：上下文、服务地址、当前用户的数据目录（本地库 cloud.db 和结果文件），
 * 以及向服务登记应用密钥后得到的访问令牌。
 */
public class CloudManager {
    private static Context mContext;
    private static String baseUrl;
    private static String userId;
    private static File userPath;
    private static volatile CloudManager instance;

    private String appKey;
    private volatile String token;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The cached pool adds threads as concurrent tasks need them; the cloudlib threads are
     * daemons.
     */
    private final ExecutorService worker = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "cloudlib");
        thread.setDaemon(true);
        return thread;
    });

    public static void initContext(Context context) {
        // Keeps the application context, so the static field holds no Activity.
        mContext = context.getApplicationContext();
    }

    public static void setBaseUrl(String url) {
        // Adds a trailing slash so paths can be appended: "srv/api" becomes "srv/api/". Null or
        // empty input is kept as given.
        baseUrl = TextUtils.isEmpty(url) || url.endsWith("/") ? url : url + "/";
    }

    /**
     * 换用该用户的数据目录；换了用户时清掉上一用户的令牌和本地库连接。
     */
    public static synchronized void initUserDataCachePath(String id) {
        // Requires initContext first. The directory is created even when the id is unchanged.
        File path = new File(mContext.getFilesDir(), "cloudlib" + File.separator + id);
        if (!path.exists() && !path.mkdirs()) {
            throw new IllegalStateException("无法创建云查询数据目录：" + path);
        }
        // Only a real change resets state. The old token is cleared and cloud.db is closed, so the
        // next token() logs in as the new user and the next DAO opens this user's database.
        if (!TextUtils.equals(id, userId)) {
            userId = id;
            userPath = path;
            if (instance != null) {
                instance.token = null;
            }
            BaseDaoFactory.getInstance().close();
        }
    }

    public static CloudManager getInstance() {
        if (mContext == null) {
            throw new IllegalArgumentException("CloudManager 未初始化环境!");
        }
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (CloudManager.class) {
                if (instance == null) {
                    instance = new CloudManager();
                }
            }
        }
        return instance;
    }

    /**
     * 向服务登记应用密钥，取得当前用户的访问令牌（异步，主线程回调）。
     */
    public void initCloud(String appKey, OnResultCallback<String> callback) {
        // The key is saved before the async login, so token() can still log in later if this
        // attempt fails.
        this.appKey = appKey;
        worker.execute(() -> {
            try {
                HttpResponse response = login();
                mainHandler.post(() -> callback.onSuccess(response));
            } catch (IOException e) {
                mainHandler.post(() -> callback.onFail(e.getMessage()));
            }
        });
    }

    /**
     * Synchronized, so logins run one at a time; it needs both the base address and the user id.
     */
    private synchronized HttpResponse login() throws IOException {
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(userId)) {
            throw new IOException("云查询未设置服务地址或用户");
        }
        Map<String, String> form = new LinkedHashMap<>();
        form.put("appKey", appKey);
        form.put("userId", userId);
        HttpResponse response = HttpClient.post(baseUrl + "cloud/init.action", form);
        if (!response.isOk() || response.getDataObject() == null) {
            throw new IOException(TextUtils.isEmpty(response.getMessage()) ? "云查询初始化失败" : response.getMessage());
        }
        // optString gives "" for a missing token, which token() treats as absent, so it logs in
        // again.
        token = response.getDataObject().optString("token");
        return response;
    }

    /** 访问令牌；还没有时同步登记一次（工作线程调用） */
    String token() throws IOException {
        String current = token;
        if (TextUtils.isEmpty(current)) {
            // A null key means initCloud was never called.
            if (appKey == null) {
                throw new IOException("云查询未初始化");
            }
            login();
            current = token;
        }
        return current;
    }

    /** 令牌失效时清掉，下次重新登记 */
    void dropToken() {
        token = null;
    }

    /**
     * Throws IOException instead of building a bad address, so callers' catch blocks report the
     * problem.
     */
    static String url(String path) throws IOException {
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IOException("云查询未设置服务地址");
        }
        return baseUrl + path;
    }

    /** 当前用户的数据目录；还没有用户时用公共目录 */
    public static synchronized File getUserPath() {
        // Before any user is set, files go to a shared public directory. initUserDataCachePath
        // with a new id replaces it.
        if (userPath == null) {
            userPath = new File(mContext.getFilesDir(), "cloudlib" + File.separator + "public");
            userPath.mkdirs();
        }
        return userPath;
    }

    /** 结果文件目录 */
    public static File getResultDir() {
        File dir = new File(getUserPath(), "results");
        dir.mkdirs();
        return dir;
    }

    ExecutorService worker() {
        return worker;
    }

    Handler mainHandler() {
        return mainHandler;
    }
}
