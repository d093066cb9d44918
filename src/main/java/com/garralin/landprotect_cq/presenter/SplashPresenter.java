/*
 * Runs the app's startup sequence: it resolves the backend base URL, loads the virtual-location
 * app blacklist and map-layer settings, logs in, fetches object-storage credentials, copies
 * bundled web assets to storage, and checks, downloads or updates the plugin APKs. Each network
 * step runs on the IO scheduler and reports back on the main thread through a view callback, such
 * as checkVirtualLocation, afterCheck, afterLogin or pluginLoadSuccess. The view uses these
 * callbacks to start the next step. Results are shared through static fields in CommonArgs and
 * Common and the "user" SharedPreferences file, not through fields of the presenter. Most backend
 * calls read CommonArgs.BASEURL, so getAppServerUrl or getOfflineUrl must set it first.
 */
package com.garralin.landprotect_cq.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.base.DataHolder;
import com.garralin.base.PathConstant;
import com.garralin.configtasklib.util.IUnZipProgress;
import com.garralin.configtasklib.util.ZipUtils;
import com.garralin.core.base.RxPresenter;
import com.garralin.core.navigation.ARouterManager;
import com.garralin.core.navigation.NavigaCommon;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.net.OOSConfig;
import com.garralin.core.util.MD5;
import com.garralin.core.util.NetworkUtils;
import com.garralin.core.util.PhoneUtil;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.StringUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.landprotect_cq.Common;
import com.garralin.landprotect_cq.MyApp;
import com.garralin.landprotect_cq.api.AppConfigApi;
import com.garralin.landprotect_cq.api.LoginApi;
import com.garralin.landprotect_cq.api.OssApi;
import com.garralin.landprotect_cq.aspecj.NetOnlineCheck;
import com.garralin.landprotect_cq.bean.ApkInfo;
import com.garralin.landprotect_cq.bean.AppInfo;
import com.garralin.landprotect_cq.bean.GwLoginInfo;
import com.garralin.landprotect_cq.contract.SplashContract;
import com.garralin.landprotect_cq.util.AppInfoUtil;
import com.garralin.landprotect_cq.util.UpdateApkUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own. Every result lands in the static fields of CommonArgs, Common and
 * com.garralin.core.Common, in the "user" preferences, or in a view callback. Later steps read
 * those globals, so the order in which the view triggers these methods decides what they see.
 */
public class SplashPresenter extends RxPresenter<SplashContract.SplashViewContract, SplashContract.SplashModelContract, SplashContract.SplashPresenterContract>
        implements SplashContract.SplashPresenterContract {

    /**
     * The presenter serves as its own contract action object, so callers holding the action reach
     * these same methods.
     */
    @Override
    public SplashContract.SplashPresenterContract getAction() {
        return this;
    }

    @Override
    protected SplashContract.SplashModelContract getModel() {
        return null;
    }

    /**
     * Login is excluded from the online-check aspect (isNeedCheckOnline = false), so the request
     * is attempted even when the device reports no network. A failure then goes through the error
     * callback below and reaches afterLogin(false, ...).
     */
    @NetOnlineCheck(isNeedCheckOnline = false)
    @Override
    public void onlineLogin(GwLoginInfo loginInfo) {

        // BASEURL is only set by getAppServerUrl or getOfflineUrl. Without it no Retrofit instance
        // can be built, so the view gets an error message and no afterLogin call.
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        Observable<JsonObject> ob;
        // Mode 2 logs in with the phone number, device IMEI and a saved token. Every other mode
        // sends the login name, a hashed password, IMEI, UUID, app version, login type and the
        // WeChat token and openid fields.
        if (loginInfo.longMode == 2) {
            ob = NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(LoginApi.class)
                    .loginAppByToken(loginInfo.tel, PhoneUtil.getIMEI(getView().getContxt()),
                            loginInfo.token);
        } else {
            // The password is sent as the MD5 digest from the shared MD5 helper, never as plain
            // text in this request.
            String pwd = MD5.getMD5(loginInfo.passWord);
            ob = NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(LoginApi.class)
                    .loginApp(loginInfo.loginName, pwd,
                            PhoneUtil.getIMEI(getView().getContxt()), PhoneUtil.getMyUUID(getView().getContxt()),
                            getLocalVersion(), loginInfo.type, loginInfo.wx_access_token, loginInfo.openid);
        }

        // The request runs on the IO scheduler and the handler runs on the main thread.
        // addSubscribe registers the subscription with the RxPresenter base class, which holds it
        // for this presenter.
        addSubscribe(ob.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    JSONObject root = new JSONObject(jsonObject.toString());
                    // The status must equal "OK" exactly, including case. Every
                    // getString/getInt/getJSONArray below throws JSONException when its key is
                    // absent. That exception goes to the error handler, which shows
                    // afterLogin(false). Globals already assigned before the missing key keep
                    // their new values.
                    if (root.getString("status").equals("OK")) {
                        String token = root.getString("token");
                        int userId = root.getInt("userId");
                        Common.ACCID = root.getString("accid");
                        Common.TOKEN = root.getString("token");
                        CommonArgs.ACCID = root.getString("accid");
                        CommonArgs.TOKEN = root.getString("token");
                        CommonArgs.ACCESSTOKEN = StringUtil.getString(root.getString("accessToken"), "null", "");
                        //用来唯一标识用户id
                        CommonArgs.USERID = String.valueOf(userId);
                        //给bugly设置唯一标识id
                        CrashReport.setUserId(CommonArgs.USERID);
                        CommonArgs.USERNAME = root.getString("username");
                        CommonArgs.PHONE = root.getString("tel");

                        Common.UISTOKEN = root.getString("uistoken");
                        CommonArgs.REGIONNAME = root.getString("regionName");

                        Common.USER_ICON_URL = root.getString("imgUrl");

                        CommonArgs.USER_ICON_URL = root.getString("imgUrl");
                        CommonArgs.IS_ONLINE_LOGIN = true;
                        Common.institution = root.getString("dept");
                        Common.orgId = root.getString("orgId");

                        // When "centerPoint" or either coordinate is missing or malformed, the
                        // exception is swallowed and the map centre falls back to 0, 0. That value
                        // is still written to the globals and to preferences.
                        float dCenterX = 0, dCenterY = 0;
                        try {
                            JSONObject jsCenter = root.getJSONObject("centerPoint");
                            if (jsCenter != null) {
                                dCenterX = (float) jsCenter.getDouble("centerX");
                                dCenterY = (float) jsCenter.getDouble("centerY");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The centre is published both to the static map-centre fields and to the
                        // "user" preferences, under "lon" and "lat".
                        com.garralin.core.Common.dCenterLon = dCenterX;
                        com.garralin.core.Common.dCenterLat = dCenterY;
                        SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "lon", dCenterX);
                        SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "lat", dCenterY);


                        //区域编码
                        CommonArgs.REGION_CODE = root.getString("regionCode");
                        //值班区域编码
                        String dutyRegionCode = root.optString("dutyRegionCode");
                        CommonArgs.DUTY_REGION_CODE = dutyRegionCode;
                        String dutyRegionName = root.optString("dutyRegionName");
                        CommonArgs.DUTY_REGION_NAME = dutyRegionName;
                        //用户级别，缺省为6
                        int level = StringUtil.getInt(root.getString("userLevel"), 6);
                        CommonArgs.USER_LEVER = level;

                        // Once the first plugin load has finished, the router is told to log in
                        // again so it picks up the new session. Before that, nothing is sent to
                        // the router.
                        if (Common.isFristLoadPluginFinish)
                            ARouterManager.getInstance().reLogin(getView().getContxt());

                        String username = root.getString("username");
                        username = StringUtil.getStringIgnoreCase(username, "null", "");
                        SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "username",
                                username);

                        String mcode = root.getString("userId");
                        mcode = StringUtil.getStringIgnoreCase(mcode, "null", "");
                        SharedPrefrencesUtil
                                .saveData(getView().getContxt(), "user", "userId", mcode);

                        String rolecodeNmae = root.getString("rname");
                        rolecodeNmae = StringUtil.getString(rolecodeNmae, "null", "");
                        SharedPrefrencesUtil.saveData(getView().getContxt(), "user",
                                "rname", rolecodeNmae);

                        String role_name = root.optString("roleName");
                        SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "role_name", role_name);

                        String phone = root.getString("tel");
                        phone = StringUtil.getString(phone, "null", "");
                        SharedPrefrencesUtil.saveData(getView().getContxt(), "user",
                                "phone_num", phone);

                        String dept = root.getString("dept");
                        dept = StringUtil.getString(dept, "null", "");
                        SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "dept", dept);

                        String regionName = root.getString("regionName");
                        //权限区域
                        regionName = StringUtil.getStringIgnoreCase(regionName, "null", "");
                        SharedPrefrencesUtil
                                .saveData(getView().getContxt(), "user", "xqfw", regionName);
                        SharedPrefrencesUtil
                                .saveData(getView().getContxt(), "user", "userLevel", level);
                        String qq = root.getString("qqNumber");
                        qq = StringUtil.getString(qq, "null", "");
                        SharedPrefrencesUtil
                                .saveData(getView().getContxt(), "user", "qq", qq);
                        String wx = root.getString("wxCode");
                        wx = StringUtil.getString(wx, "null", "");
                        SharedPrefrencesUtil
                                .saveData(getView().getContxt(), "user", "wxCode", wx);
                        String bz = root.getString("desc");
                        bz = StringUtil.getString(bz, "null", "");
                        SharedPrefrencesUtil
                                .saveData(getView().getContxt(), "user", "bz", bz);
                        //行政区划名称
                        String regionNameAll = root.getString("regionName");
                        regionNameAll = StringUtil.getString(regionNameAll, "null", "");
                        SharedPrefrencesUtil
                                .saveData(getView().getContxt(), "user", "region_name", regionNameAll);

                        //根据角色id设置roleFlag
                        SharedPrefrencesUtil
                                .saveData(getView().getContxt(), "user", "roleFlag", false);
                        // roleFlag is first reset to false, so a response with an empty or null
                        // role list always leaves it false. getJSONArray throws for a missing
                        // "roles" key before this point is reached.
                        JSONArray roles = root.getJSONArray("roles");
                        if (roles != null && roles.length() > 0) {
                            try {
                                for (int i = 0; i < roles.length(); i++) {
                                    JSONObject object = roles.getJSONObject(i);
                                    if (object != null) {
                                        // Each non-matching role writes false, and the first
                                        // matching id writes true and stops the loop. The final
                                        // value is therefore true exactly when any role carries
                                        // one of the three listed ids. For example, roles with ids
                                        // "1" then "11032" write false, then true, and then break.
                                        if (object.optString("id").equals("10007") || object.optString("id").equals("11032") || object.optString("id").equals("11039")) {
                                            SharedPrefrencesUtil
                                                    .saveData(getView().getContxt(), "user", "roleFlag", true);
                                            break;
                                        } else {
                                            SharedPrefrencesUtil
                                                    .saveData(getView().getContxt(), "user", "roleFlag", false);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        //密码是否过期
                        boolean isPwdOutOfDate = false;
                        // A missing "outTime" key or a non-boolean value counts as a password that
                        // has not expired.
                        try {
                            if (root.has("outTime")) {
                                isPwdOutOfDate = root.getBoolean("outTime");
                            } else {
                                isPwdOutOfDate = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            isPwdOutOfDate = false;
                        }

                        // The expiry flag is stored as an int, 1 for expired and 0 otherwise, not
                        // as a boolean.
                        SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "pwd_out_of_date", isPwdOutOfDate ? 1 : 0);

                        // Both community fields are cleared before parsing. A response without
                        // "userCommunityList", an empty list, or any exception inside the loop
                        // therefore leaves them as empty strings.
                        CommonArgs.COMMUNITY_CODE = "";
                        CommonArgs.COMMUNITY_NAME = "";
                        try {
                            if (root.has("userCommunityList")) {
                                JSONArray userCommunityArr = root.getJSONArray("userCommunityList");
                                if (userCommunityArr.length() > 0) {
                                    // Codes and names are joined with commas in their own
                                    // builders. Each skips entries that are empty or the text
                                    // "null" in any case. Example: entries (c1, A), ("null", B)
                                    // and (c3, "") give codes "c1,c3" and names "A,B".
                                    StringBuilder sbCodeAll = new StringBuilder();
                                    StringBuilder sbNameAll = new StringBuilder();
                                    for (int i = 0; i < userCommunityArr.length(); ++i) {
                                        JSONObject userCommunity = userCommunityArr.getJSONObject(i);
                                        String code = userCommunity.getString("regionCode");
                                        if (!TextUtils.isEmpty(code) && !"null".equalsIgnoreCase(code)) {
                                            if (sbCodeAll.length() > 0)
                                                sbCodeAll.append(",");
                                            sbCodeAll.append(code);
                                        }
                                        String regionNm = userCommunity.getString("regionName");
                                        if (!TextUtils.isEmpty(regionNm) && !"null".equalsIgnoreCase(regionNm)) {
                                            if (sbNameAll.length() > 0)
                                                sbNameAll.append(",");
                                            sbNameAll.append(regionNm);
                                        }
                                    }

                                    // These assignments come after the loop, so a half-read list
                                    // never reaches CommonArgs.
                                    CommonArgs.COMMUNITY_CODE = sbCodeAll.toString();
                                    CommonArgs.COMMUNITY_NAME = sbNameAll.toString();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //获取oss信息
                        getOssInfo();
                        // getOssInfo only starts its own asynchronous request. The view is told
                        // login succeeded before the OSS credentials and the rewritten
                        // USER_ICON_URL arrive, and an OSS failure does not undo the login.
                        getView().afterLogin(true, null);
                    } else {
                        // A non-OK status reports the server's "message" to the view as the reason
                        // for failure. A missing "message" key instead takes the error path.
                        String msg = root.getString("message");
                        getView().afterLogin(false, msg);
                    }
                }, throwable -> {
                    // 网络错误或应答缺字段：按登录失败处理（转登录引导页），不停在启动页
                    ToastUtil.showMsg(getView().getContxt(), "自动登录失败：" + throwable.getMessage());
                    // The failure reason is shown only in the toast. The view receives a fixed
                    // failure text, so network errors and missing response fields look the same to
                    // it.
                    getView().afterLogin(false, "自动登录失败");
                }));
    }


    /**
     * With no subscribeOn, Observable.just delivers synchronously, so the copy runs on the thread
     * that calls copyAssets. Errors reaching the subscriber are dropped. copyWebResource already
     * catches its own exceptions.
     */
    @Override
    public void copyAssets() {
        addSubscribe(Observable.just(1)
                .subscribe(integer -> copyWebResource(), throwable -> {

                }));
    }

    /**
     * 拷贝web内置文件到存储
     */
    private void copyWebResource() {
        try {
            // The whole copy only happens when the target directory does not exist yet. Once it
            // has been created, later launches skip this method's work even if some files failed
            // to copy the first time.
            File pathFile = new File(PathConstant.WEB_RESOURCE_PATH);
            if (!pathFile.exists()) {
                pathFile.mkdirs();

                AssetManager am = getView().getContxt().getAssets();
                String[] files = am.list("webRes");
                // Assets are listed from the "webRes" folder. A null or empty listing leaves the
                // new directory empty.
                if (files != null && files.length > 0) {
                    for (String file : files) {
                        File saveFile = new File(PathConstant.WEB_RESOURCE_PATH, file);
                        // A file already present under the same name is neither overwritten nor
                        // extracted again.
                        if (!saveFile.exists()) {
                            try (InputStream is = am.open("webRes/" + file);
                                 OutputStream os = new FileOutputStream(saveFile)) {
                                int byteCount = 0;
                                // Bytes are streamed through a 1 KB buffer until read returns -1.
                                // try-with-resources closes both streams even when a write throws.
                                byte[] buffer = new byte[1024];
                                while ((byteCount = is.read(buffer)) != -1) {
                                    os.write(buffer, 0, byteCount);
                                }
                                os.flush();
                            }
                            // ".zip" and ".rar" archives are extracted into the same web resource
                            // directory after copying. The archive itself stays there, and the
                            // progress callbacks are empty, so extraction results are not
                            // reported.
                            if (file.endsWith(".zip")) {
                                //解压缩
                                ZipUtils.UnZipFolder(PathConstant.WEB_RESOURCE_PATH + File.separator + file, PathConstant.WEB_RESOURCE_PATH, new IUnZipProgress() {
                                    @Override
                                    public void onStart(long fileSize) {
                                    }

                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onProgress(long currentSize, long totalSize) {
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                    }
                                });
                            } else if (file.endsWith(".rar")) {
                                //解压缩
                                ZipUtils.UnRarFolder(PathConstant.WEB_RESOURCE_PATH + File.separator + file, PathConstant.WEB_RESOURCE_PATH, new IUnZipProgress() {
                                    @Override
                                    public void onStart(long fileSize) {
                                    }

                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onProgress(long currentSize, long totalSize) {
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                    }
                                });
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops the remaining assets from being copied. Because the directory
            // was already created, they are not retried on a later run.
            e.printStackTrace();
        }
    }

    /**
     * Returns the installed package's versionName. The result is null if the package manager
     * cannot find this app's own package name.
     */
    @Override
    public String getLocalVersion() {
        Context cxt = getView().getContxt();
        String localVersion = null;

        try {
            PackageInfo packageInfo = cxt.getApplicationContext()
                    .getPackageManager().getPackageInfo(cxt.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }


    /**
     * Runs only with a connection. Offline, the view is told the check is done straight away, and
     * no "appinfo" entry is written here.
     */
    @Override
    public void getApkVersion(String versionName, String productId) {
        if (NetworkUtils.isConnectInternet(getView().getContxt())) {
            addSubscribe(NetManager.getInstance().getRetrofit("https://cloud.appstore.example:5443").create(AppConfigApi.class)
                    .findUpdate(versionName, productId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(jsonObject -> {
                        MyApp myApp = (MyApp) getView().getContxt().getApplicationContext();
                        JSONObject object = new JSONObject(jsonObject.toString());
                        String data = object.getString("data");
                        // On Android, org.json's getString returns the text "null" for a JSON
                        // null. A "data" of null therefore stores an ApkInfo carrying only the
                        // installed version, which marks no update.
                        if (data == null || "null".equals(data)) {
                            ApkInfo info = new ApkInfo();
                            info.version = AppInfoUtil.getVersionName(getView().getContxt().getApplicationContext());
                            DataHolder.getInstance().setData("appinfo", info);
                        } else {
                            ApkInfo info = new Gson().fromJson(data, ApkInfo.class);
                            // compareVersion above 0 means the server version is newer than the
                            // installed one. Only then is the full ApkInfo with its download
                            // details stored under "appinfo".
                            if (UpdateApkUtil.compareVersion(info.version,
                                    AppInfoUtil.getVersionName(getView().getContxt().getApplicationContext())) > 0) {
                                DataHolder.getInstance().setData("appinfo", info);
                            } else {
                                // When no newer version exists, only the server's version number
                                // is kept in memory. The raw "data" JSON is cached in preferences
                                // under "apk_version_info".
                                ApkInfo latestInfo = new ApkInfo();
                                latestInfo.version = info.version;
                                DataHolder.getInstance().setData("appinfo", latestInfo);
                                SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "apk_version_info", data);
                            }
                        }
                        // Every outcome of this method ends with afterCheckApkVersion, whether
                        // success, request error or no network, so the startup sequence always
                        // continues past the version check.
                        getView().afterCheckApkVersion();
                    }, throwable -> {
                        if (getView() != null) {
                            getView().showErrorMsg("获取应用版本信息失败：" + throwable.getMessage());
                            getView().afterCheckApkVersion();
                        }
                    }));
        } else {
            getView().afterCheckApkVersion();
        }
    }

    /**
     * The request uses Common.AREACODE and Common.PRODUCT_ID, not the areaCode and productId
     * arguments. The productId argument only decides what gets cached, and getOfflineUrl later
     * compares that cached value with Common.PRODUCT_ID.
     */
    @Override
    public void getAppServerUrl(String areaCode, String productId) {
        addSubscribe(
                NetManager.getInstance().getRetrofit("https://cloud.appstore.example:5443").create(AppConfigApi.class)
                        .getAppServer(Common.AREACODE, Common.PRODUCT_ID)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(jsonObject -> {
                            JSONObject object = new JSONObject(jsonObject.toString());
                            // Any thrown Exception here goes to the error handler below. It treats
                            // a non-"ok" status, an empty "data" and an empty URL the same way as
                            // a network failure.
                            if (!"ok".equalsIgnoreCase(object.getString("status")))
                                throw new Exception(object.getString("message"));

                            String data = object.getString("data");
                            data = StringUtil.getString(data, "null", "");
                            if (TextUtils.isEmpty(data))
                                throw new Exception("服务地址为空");

                            // getJSONObject throws if "data" is present but not an object. That
                            // also lands in the error handler.
                            JSONObject root = object.getJSONObject("data");
                            String url = root.getString("fServerurl");
                            if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
                                url = url + "/";
                            }

                            if (TextUtils.isEmpty(url))
                                throw new Exception("服务地址为空");

                            // BASEURL is the shared root used by login, the blacklist, map config
                            // and OSS requests.
                            CommonArgs.BASEURL = url;

                            // The product id and URL are cached together so that getOfflineUrl can
                            // reuse the URL only for the same product.
                            SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "productid", productId);
                            SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "serverurl", url);

                            // Success moves straight on to the blacklist check by calling the
                            // view's checkVirtualLocation.
                            getView().checkVirtualLocation();
                        }, throwable -> {
                            getView().showErrorMsg("获取服务地址失败：" + throwable.getMessage());
                            // Falls back to the cached URL. With no usable cache, the process
                            // kills itself after a 1000 ms delay posted to the main looper, which
                            // leaves the error message time to appear.
                            boolean hasOfflineCache = getOfflineUrl();
                            if (!hasOfflineCache) {
                                new Handler(Looper
                                        .getMainLooper())
                                        .postDelayed(() -> {
                                            android.os.Process.killProcess(android.os.Process.myPid());
                                            System.exit(10);
                                        }, 1000);
                            } else {
                                //检测应用黑名单列表
                                getView().checkVirtualLocation();
                            }
                        }));
    }

    /**
     * Restores BASEURL from preferences. It returns false, with a toast, when the cached product
     * id differs from Common.PRODUCT_ID or the cached URL is empty.
     */
    @Override
    public boolean getOfflineUrl() {
        String productid = (String) SharedPrefrencesUtil.getData(getView().getContxt(), "user", "productid", "");
        // A missing cache entry reads as "", which never equals a non-empty PRODUCT_ID, so a first
        // run without a cache fails here.
        if (!productid.equals(Common.PRODUCT_ID)) {
            ToastUtil.showMsg(getView().getContxt(), "获取serverurl失败");
            return false;
        }
        String serverurl = (String) SharedPrefrencesUtil.getData(getView().getContxt(), "user", "serverurl", "");

        if (TextUtils.isEmpty(serverurl)) {
            ToastUtil.showMsg(getView().getContxt(), "缓存serverurl为空");
            return false;
        }
        // Only the URL is restored. The product id is not written back.
        CommonArgs.BASEURL = serverurl;
        return true;
    }

    /**
     * Produces the list of package and APK names to check against, from the server when online or
     * from the last cached response when offline. It hands the list to the view through
     * afterCheck.
     */
    @Override
    public void checkVirtualLocation() {
        // The list is shared by the callbacks below. An error can deliver whatever was added
        // before it failed, or an empty list.
        List<AppInfo> list = new ArrayList<AppInfo>();
        if (NetworkUtils.isConnectInternet(getView().getContxt())) {
            // An empty BASEURL returns without calling afterCheck, so the view receives only the
            // error message for this step.
            if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
                getView().showErrorMsg("服务地址serverurl为空");
                return;
            }

            addSubscribe(
                    NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(AppConfigApi.class)
                            .getInventedLocationAppList().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(jsonObject -> {
                                JSONObject object = new JSONObject(jsonObject.toString());
                                String status = object.optString("status");
                                if ("ok".equalsIgnoreCase(status)) {
                                    // The whole successful response is stored under
                                    // "InventedLocationJson". commit() writes synchronously, so
                                    // the offline branch can read it on a later start.
                                    SharedPreferences sharedPreferences = getView().getContxt().getSharedPreferences("user", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = sharedPreferences.edit();
                                    edit.putString("InventedLocationJson", jsonObject.toString());
                                    edit.commit();

                                    // Each array entry becomes one AppInfo with its "packagename"
                                    // and "apkname". Missing keys become empty strings through
                                    // optString.
                                    JSONArray array = object.optJSONArray("data");
                                    if (array != null && array.length() > 0) {
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject appInfoObj = array.optJSONObject(i);
                                            String pkgName = appInfoObj.optString("packagename");
                                            String apkName = appInfoObj.optString("apkname");

                                            AppInfo info = new AppInfo();
                                            info.setApkname(apkName);
                                            info.setPackagename(pkgName);
                                            list.add(info);
                                        }
                                    }
                                    getView().afterCheck(list);
                                } else {
                                    // A non-"ok" status is reported, and the view still gets
                                    // afterCheck with the empty list, so startup continues.
                                    if (getView() != null) {
                                        String msg = object.optString("message");
                                        getView().showErrorMsg("获取虚拟定位黑名单失败：" + msg);
                                        getView().afterCheck(list);
                                    }
                                }
                            }, throwable -> {
                                if (getView() != null) {
                                    getView().showErrorMsg("解析后台返回数据rows失败：" + throwable.getMessage());
                                    getView().afterCheck(list);
                                }
                            }));

        } else {
            // Offline mode parses the cached copy in the same format. With no cache, the view gets
            // an empty list.
            SharedPreferences sharedPreferences =
                    getView().getContxt().getSharedPreferences("user", Context.MODE_PRIVATE);
            String InventedLocationJson =
                    sharedPreferences.getString("InventedLocationJson", "");
            if (!TextUtils.isEmpty(InventedLocationJson)) {
                try {
                    JSONObject rootObj = new JSONObject(InventedLocationJson);
                    JSONArray array = rootObj.optJSONArray("data");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject appInfoObj = array.getJSONObject(i);
                            String pkgName = appInfoObj.optString("packagename");
                            String apkName = appInfoObj.optString("apkname");

                            AppInfo appInfo = new AppInfo();
                            appInfo.setApkname(apkName);
                            appInfo.setPackagename(pkgName);
                            list.add(appInfo);
                        }
                    }
                } catch (Exception e) {
                    // A corrupt cache reports an error and delivers the entries parsed before the
                    // failure. The return prevents a second afterCheck call below.
                    getView().showErrorMsg("解析后台返回数据rows失败：" + e.toString());
                    getView().afterCheck(list);
                    return;
                }
            }
            getView().afterCheck(list);
        }
    }

    /**
     * Loads map-layer URL and field-name settings into CommonArgs.ConfigLayerInfo. When offline,
     * nothing happens and no afterGetAppMapConfig call is made.
     */
    @Override
    public void getAppMapConfig() {
        if (NetworkUtils.isConnectInternet(getView().getContxt())) {
            // As with the blacklist, an empty BASEURL gives only an error message and no
            // afterGetAppMapConfig callback.
            if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
                getView().showErrorMsg("服务地址serverurl为空");
                return;
            }

            addSubscribe(
                    NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(AppConfigApi.class)
                            .getAppMapConfig().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(jsonObject -> {
                                JSONObject object = new JSONObject(jsonObject.toString());
                                String status = object.optString("status");
                                if ("ok".equalsIgnoreCase(status)) {
                                    JSONObject dataobj = object.optJSONObject("data");
                                    if (dataobj != null) {
                                        CommonArgs.ConfigLayerInfo.MAP_PREURL =
                                                dataobj.optString("mapPreurl");
                                        CommonArgs.ConfigLayerInfo.MAP_SUFFIX_PREURL =
                                                dataobj.optString("mapSuffixPreurl");
                                        CommonArgs.ConfigLayerInfo.MAP_URL =
                                                CommonArgs.ConfigLayerInfo.MAP_PREURL +
                                                        CommonArgs.ConfigLayerInfo.MAP_SUFFIX_PREURL;

                                        CommonArgs.ConfigLayerInfo.SJXZQ_NAME =
                                                dataobj.optString("sjxzqName");
                                        CommonArgs.ConfigLayerInfo.SZXZQ_NAME =
                                                dataobj.optString("szxzqName");
                                        CommonArgs.ConfigLayerInfo.XJXZQ_NAME =
                                                dataobj.optString("xjxzqName");
                                        CommonArgs.ConfigLayerInfo.XZXZQ_NAME =
                                                dataobj.optString("xzxzqName");
                                        CommonArgs.ConfigLayerInfo.CJXZQ_NAME =
                                                dataobj.optString("cjxzqName");
                                        CommonArgs.ConfigLayerInfo.XZQ_DM =
                                                dataobj.optString("xzqDm");

                                        CommonArgs.ConfigLayerInfo.JBNT_NAME =
                                                dataobj.optString("jbntName");
                                        CommonArgs.ConfigLayerInfo.JBNT_DM =
                                                dataobj.optString("jbntDm");

                                        CommonArgs.ConfigLayerInfo.XCDK_NAME =
                                                dataobj.optString("xcdkName");
                                        CommonArgs.ConfigLayerInfo.XCDK_DM =
                                                dataobj.optString("xcdkDm");
                                    }

                                    // Success is reported even when "data" is missing, in which
                                    // case ConfigLayerInfo keeps its earlier values.
                                    getView().afterGetAppMapConfig(true);
                                } else {
                                    if (getView() != null) {
                                        String msg = object.optString("message");
                                        getView().showErrorMsg("获取图层服务配置信息失败：" + msg);
                                        getView().afterGetAppMapConfig(false);
                                    }
                                }
                            }, throwable -> {
                                if (getView() != null) {
                                    getView().showErrorMsg("解析后台返回数据失败：" + throwable.getMessage());
                                    getView().afterGetAppMapConfig(false);
                                }
                            }));

        }
    }

    /**
     * Fetches object-storage credentials into CommonArgs.OssInfo. It is called from onlineLogin
     * after a successful login. Success gives no view callback, and only failures reach the view
     * as an error message.
     */
    @Override
    public void getOssInfo() {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        addSubscribe(
                NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(OssApi.class).getapplyOSS()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(obj -> {
                            JSONObject baseObj = new JSONObject(obj.toString());
                            String status = baseObj.getString("status");
                            // The status check is case-insensitive here. A non-"ok" status throws
                            // the server message, which the error handler shows.
                            if ("ok".equalsIgnoreCase(status)) {
                                JSONObject root = baseObj.getJSONObject("identify");
                                if (root != null) {
                                    // "huawei" and "tx" select their own storage types, and any
                                    // other value, including an empty one, selects the A_LI type.
                                    String type = root.getString("ossType");
                                    if ("huawei".equals(type)) {
                                        CommonArgs.OssInfo.TYPE = OOSConfig.HUA_WEI;
                                    } else if ("tx".equals(type)) {
                                        CommonArgs.OssInfo.TYPE = OOSConfig.TENCENT;
                                    }
                                    else {
                                        CommonArgs.OssInfo.TYPE = OOSConfig.A_LI;
                                    }
                                    CommonArgs.OssInfo.ACCESSKEYID = root.getString("accessKeyId");
                                    CommonArgs.OssInfo.ACCESSKEYSECRET = root.getString("accessKeySecret");
                                    CommonArgs.OssInfo.TOKEN = root.getString("token");
                                    CommonArgs.OssInfo.ENDPOINT = root.getString("endPoint");
                                    CommonArgs.OssInfo.BUCKET = root.getString("bucket");


                                    // 拼接当前用户头像图片的完整路径
                                    if (!TextUtils.isEmpty(CommonArgs.USER_ICON_URL) && !CommonArgs.USER_ICON_URL.contains(CommonArgs.OssInfo.BUCKET)) {
                                        CommonArgs.USER_ICON_URL = String.format(Locale.getDefault(), "http://%s.%s/%s",
                                                CommonArgs.OssInfo.BUCKET, CommonArgs.OssInfo.ENDPOINT, CommonArgs.USER_ICON_URL);
                                    }
                                }
                            } else {
                                String msg = baseObj.getString("message");
                                throw new Exception(msg);
                            }
                        }, throwable -> {
                            if (getView() != null) {
                                getView().showErrorMsg("获取OSS信息失败：" + throwable.getMessage());
                            }
                        }));
    }

    /**
     * Checks the five fixed plugin ids. Each check starts its own request, so results reach the
     * view per plugin and in no set order.
     */
    @Override
    public void checkPlugin() {
        List<String> pluginList = new ArrayList<>();
        pluginList.add("report");
        pluginList.add("work");
        pluginList.add("cloud");
        pluginList.add("config");
        pluginList.add("contacts");
        // The view is told how many plugins to expect before any check starts, so it can count the
        // success and failure callbacks against that total.
        getView().showProgress(pluginList.size());

        for (String pluginId : pluginList) {
            checkPlugin(pluginId);
        }
    }

    /**
     * A plugin APK that is not yet on disk is reported with version "0". Otherwise the versionName
     * read from the stored APK file is sent.
     */
    private void checkPlugin(String pluginId) {
        String fileName = NavigaCommon.getPluginApkName(pluginId);
        File pathFile = new File(NavigaCommon.PLUGIN_PATH, fileName);
        if (!pathFile.exists()) {
            getPlugin(pluginId, "0");
        } else {
            String versionName = AppInfoUtil.getVersionName(getView().getContxt(),
                    NavigaCommon.PLUGIN_PATH + File.separator + fileName);
            getPlugin(pluginId, versionName);
        }
    }

    /**
     * Asks the update service whether the given plugin version needs replacing, then either
     * reports it loaded or downloads a newer APK. Every failure here ends in pluginLoadFail for
     * that plugin.
     */
    public void getPlugin(String pluginId, String pluginVersion) {
        String appVersionName = AppInfoUtil.getVersionName(getView().getContxt());
        String productId = Common.PRODUCT_ID;

        addSubscribe(
                NetManager.getInstance().getRetrofit("https://cloud.appstore.example:5443").create(AppConfigApi.class)
                        .findPluginUpdate(productId, appVersionName, pluginId, pluginVersion).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(jsonObject -> {
                            JSONObject object = new JSONObject(jsonObject.toString());
                            // The response must carry a "code" of "200". Otherwise the server's
                            // "errorMessage" is thrown. If that key is also missing, the resulting
                            // JSONException is reported instead.
                            if (!object.has("code") || !"200".equalsIgnoreCase(object.getString("code")))
                                throw new Exception(object.getString("errorMessage"));
                            String data = object.getString("data");
                            if (TextUtils.isEmpty(data) || "null".equals(data)) {
                                // With no update info, the plugin counts as loaded only if a local
                                // copy exists, meaning its version parses above 0. Example: a
                                // missing file sent as "0" parses to 0 and fails with the "no
                                // plugin" message.
                                if (!(StringUtil.getDouble(pluginVersion, 0) > 0)) {
                                    throw new Exception("抱歉，未获取到插件！");
                                } else {
                                    getView().updateProgress(100);
                                    getView().pluginLoadSuccess(pluginId);
                                }
                            } else {
                                ApkInfo pluginInfo = new Gson().fromJson(data, ApkInfo.class);
                                if (pluginInfo == null)
                                    throw new Exception("解析插件信息失败！");

                                // Versions are compared as parsed doubles, with unparsable values
                                // treated as 0. Example: local "1.2" and server "1.3" trigger a
                                // download, while an equal or lower server version keeps the local
                                // file.
                                double curVersion = StringUtil.getDouble(pluginVersion, 0);
                                double newVersion = StringUtil.getDouble(pluginInfo.version, 0);
                                if (newVersion > curVersion) {
                                    // A newer version with no download path fails the plugin
                                    // rather than keeping the old copy.
                                    if (TextUtils.isEmpty(pluginInfo.path))
                                        throw new Exception("插件地址为空");
                                    downloadPlugin(pluginId, pluginInfo);
                                } else {
                                    getView().updateProgress(100);
                                    getView().pluginLoadSuccess(pluginId);
                                }
                            }
                        }, throwable -> {
                            getView().showErrorMsg("插件加载失败：" + throwable.getMessage());
                            getView().pluginLoadFail();
                        }));
    }

    /**
     * Downloads the plugin APK into the plugin directory under the file name that checkPlugin
     * looks for. It forwards progress, success and failure to the view.
     */
    public void downloadPlugin(String pluginId, ApkInfo pluginInfo) {
        UpdateApkUtil.downFile(getView().getContxt(), pluginInfo, NavigaCommon.getPluginApkName(pluginId),
                NavigaCommon.PLUGIN_PATH, false, new UpdateApkUtil.DownloadCallBack() {

                    @Override
                    public void downloadProgress(int progress) {
                        // All plugin downloads report through the same updateProgress call, with
                        // no plugin id attached.
                        getView().updateProgress(progress);
                    }

                    @Override
                    public void downloadSuccess() {
                        getView().pluginLoadSuccess(pluginId);
                    }

                    @Override
                    public void downloadFailed(String msg) {
                        getView().showErrorMsg("下载插件失败\n" + msg);
                        getView().pluginLoadFail();
                    }
                });
    }
}
