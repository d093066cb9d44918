/*
 * Runs the login requests against the server at CommonArgs.BASEURL and against the WeChat OAuth
 * endpoints, and reports each outcome to the view. login chooses one of three login endpoints. On
 * an OK reply it copies user, region, role and community data into static fields of Common and
 * CommonArgs, saves several of them to the "user" preferences, calls getOssInfo to fill
 * CommonArgs.OssInfo, and then tells the view. The WeChat path runs getWxToken and then
 * getWxUserInfo, and the result reaches the view through afterWxLogin. Every request runs on the
 * io scheduler, is observed on the main thread and is registered with addSubscribe.
 */
package com.garralin.landprotect_cq.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.RxPresenter;
import com.garralin.core.navigation.ARouterManager;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.net.OOSConfig;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.MD5;
import com.garralin.core.util.PhoneUtil;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.core.util.StringUtil;
import com.garralin.landprotect_cq.Common;
import com.garralin.landprotect_cq.api.LoginApi;
import com.garralin.landprotect_cq.api.OssApi;
import com.garralin.landprotect_cq.bean.GwLoginInfo;
import com.garralin.landprotect_cq.contract.LoginContract;
import com.google.gson.JsonObject;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends RxPresenter<LoginContract.LoginViewContract, LoginContract.LoginModelContract, LoginContract.LoginPresenterContract> implements LoginContract.LoginPresenterContract {

    @Override
    protected LoginContract.LoginModelContract getModel() {
        // There is no model object; every request is built directly through NetManager.
        return null;
    }

    @Override
    public LoginContract.LoginPresenterContract getAction() {
        return this;
    }

    /**
     * 获取本地app的版本号
     *
     * @return 版本名，获取失败时为null
     */
    @Override
    public String getLocalVersion() {
        // This needs an attached view, because the context comes from it. If the package is not
        // found the method returns null, and login then sends that null as the version.
        Context ctx = getView().getContxt();
        String localVersion = null;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    @Override
    public void login(GwLoginInfo loginInfo) {

        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        // The MD5 hash is computed before the mode is checked, so it is worked out in every mode,
        // but only the account branch sends it.
        String passWordMd5 = MD5.getMD5(loginInfo.passWord);
        Observable<JsonObject> observable = null;

        // A longMode of 1 selects account and password login. Any other value falls through to the
        // phone branches.
        if (loginInfo.longMode == 1) {//账户密码方式登录
            observable = NetManager.getInstance()
                    .getRetrofit(CommonArgs.BASEURL)
                    .create(LoginApi.class)
                    .loginApp(loginInfo.loginName, passWordMd5, PhoneUtil.getIMEI(getView().getContxt()), PhoneUtil.getMyUUID(getView().getContxt()), getLocalVersion(), loginInfo.type, loginInfo.wx_access_token, loginInfo.openid);
        } else {//手机验证码方式登录
            // If there is no verification code but a token is present, the token endpoint is used.
            // In every other case, including an empty code with an empty token, the code endpoint
            // is called.
            if (TextUtils.isEmpty(loginInfo.verifyCode) && !TextUtils.isEmpty(loginInfo.token)) {
                observable = NetManager.getInstance()
                        .getRetrofit(CommonArgs.BASEURL)
                        .create(LoginApi.class)
                        .loginAppByToken(loginInfo.tel, PhoneUtil.getIMEI(getView().getContxt()), loginInfo.token);
            } else {
                observable = NetManager.getInstance()
                        .getRetrofit(CommonArgs.BASEURL)
                        .create(LoginApi.class)
                        .loginAppByPhone(loginInfo.tel, loginInfo.verifyCode, PhoneUtil.getIMEI(getView().getContxt()), PhoneUtil.getMyUUID(getView().getContxt()), getLocalVersion());
            }
        }

        // One of the three branches above always assigns observable, so it is never null here.
        addSubscribe(observable
                .subscribeOn(Schedulers.io())//指定在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//指定在主线程显示
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject root = new JSONObject(jsonObject.toString());
                        String state = root.getString("status");
                        // Unlike the other handlers, this check is case-sensitive: only exactly
                        // "OK" counts as success. Any other status goes to afterOnlineLogin(false,
                        // message).
                        if(state.equals("OK")){
                            // getInt and getString throw JSONException when a required key is
                            // missing. RxJava routes that to the error consumer, so the login
                            // fails even though the fields written earlier in this block stay set.
                            int userId=root.getInt("userId");
                            // accid and token are written to both Common and CommonArgs, so code
                            // reading either holder sees the same session values.
                            Common.ACCID=StringUtil.getString(root.getString("accid"),"null","");
                            Common.TOKEN=StringUtil.getString(root.getString("token"),"null","");

                            CommonArgs.ACCID = StringUtil.getString(root.getString("accid"),"null","");
                            CommonArgs.TOKEN= StringUtil.getString(root.getString("token"),"null","");
                            CommonArgs.ACCESSTOKEN= StringUtil.getString(root.getString("accessToken"),"null","");

                            // The token is also saved under login_token in the "user" preferences,
                            // so it is kept after the process ends.
                            SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "login_token", Common.TOKEN);
                            CommonArgs.USERID = String.valueOf(userId);
                            // The crash reporter is tagged with this user id, so later crash
                            // reports can be tied to this user.
                            CrashReport.setUserId(CommonArgs.USERID);
                            CommonArgs.USERNAME = root.getString("username");
                            CommonArgs.PHONE=root.getString("tel");
                            Common.UISTOKEN=root.getString("uistoken");
                            CommonArgs.REGIONNAME = root.getString("regionName");
                            // Setting this flag enables features that require online login, such
                            // as JfPresenter.getJf.
                            CommonArgs.IS_ONLINE_LOGIN=true;

                            Common.USER_ICON_URL = root.getString("imgUrl");
                            CommonArgs.USER_ICON_URL = root.getString("imgUrl");
                            Common.institution = root.getString("dept");
                            Common.orgId = root.getString("orgId");

                            // The center point starts at 0,0. If centerPoint is missing or
                            // malformed, an exception is thrown inside the try and both values
                            // stay at 0, so the login still goes on. The doubles are narrowed to
                            // float.
                            float dCenterLon = 0.0f;
                            float dCenterLat = 0.0f;
                            try {
                                JSONObject jCenterPoint = root.getJSONObject("centerPoint");
                                if (jCenterPoint != null) {
                                    dCenterLon = (float) jCenterPoint.getDouble("centerX");
                                    dCenterLat = (float) jCenterPoint.getDouble("centerY");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            com.garralin.core.Common.dCenterLon = dCenterLon;
                            com.garralin.core.Common.dCenterLat = dCenterLat;
                            // The same float values go into the static fields and into the
                            // preferences.
                            SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "lon", dCenterLon);
                            SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "lat", dCenterLat);

                            CommonArgs.REGION_CODE = root.getString("regionCode");

                            // optString returns an empty string when the key is absent, so these
                            // two fields are optional. A missing key read with getString would
                            // instead fail the whole login.
                            CommonArgs.DUTY_REGION_CODE =  root.optString("dutyRegionCode");
                            CommonArgs.DUTY_REGION_NAME = root.optString("dutyRegionName");

                            // The text value of userLevel is converted with 6 as the default
                            // argument.
                            CommonArgs.USER_LEVER = StringUtil.getInt(root.getString("userLevel"),6);

                            //如果第一次登录插件初始化已完成,则manager重新登录
                            if (Common.isFristLoadPluginFinish) {
                                ARouterManager.getInstance().reLogin(getView().getContxt());
                            }

                            String username= StringUtil.getStringIgnoreCase(root.getString("username"),"null","");
                            SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "username", username);


                            // userId is read here a second time, as text, for the preferences. The
                            // int form read earlier is what goes into CommonArgs.USERID.
                            String userId2= StringUtil.getStringIgnoreCase(root.getString("userId"),"null","");
                            SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "userId", userId2);


                            String rname= StringUtil.getString(root.getString("rname"),"null","");
                            SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "rname", rname);
                            SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "role_name", root.optString("roleName"));



                            String wxCode= StringUtil.getString(root.getString("wxCode"),"null","");
                            SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "wxCode", wxCode);


                            String tel= StringUtil.getString(root.getString("tel"),"null","");
                            SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "phone_num", tel);


                            String region_name= StringUtil.getString(root.getString("regionName"),"null","");
                            SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "region_name", region_name);

                            //根据角色id设置roleFlag
                            JSONArray roles=root.getJSONArray("roles");
                            // roleFlag is first reset to false, and the loop sets it to true at
                            // the first role whose id matches one of the three listed ids, then
                            // stops. For example, roles [{id:"1"},{id:"11032"}] write false, then
                            // false, then true. An empty list leaves the flag false, and a missing
                            // roles key throws and fails the login.
                            SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "roleFlag", false);
                            if(roles!=null&&roles.length()>0){
                                try {
                                    for(int i=0;i<roles.length();i++){
                                        JSONObject jsonObject1=roles.getJSONObject(i);
                                        if(jsonObject1!=null){
                                            // optString gives an empty string for a role that has
                                            // no id, so such entries never match.
                                            if(jsonObject1.optString("id").equals("10007")||jsonObject1.optString("id").equals("11032")||jsonObject1.optString("id").equals("11039")){
                                                SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "roleFlag", true);
                                                break;
                                            }else {
                                                SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "roleFlag", false);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // outTime is optional. If it is absent, or holds a value that
                            // getBoolean cannot read, isOutTime stays false.
                            boolean isOutTime = false;
                            try {
                                if (root.has("outTime")) {
                                    isOutTime = root.getBoolean("outTime");
                                } else {
                                    isOutTime = false;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // This flag is stored as the int 1 or 0, not as a boolean, so readers
                            // must read it as an int.
                            SharedPrefrencesUtil.saveData(getView().getContxt(), "user", "pwd_out_of_date", isOutTime ? 1 : 0);

                            // Both community fields are cleared first, so the previous user's
                            // values do not remain when the list is absent, empty or fails to
                            // parse.
                            CommonArgs.COMMUNITY_CODE = "";
                            CommonArgs.COMMUNITY_NAME = "";
                            try {
                                if (root.has("userCommunityList")) {
                                    JSONArray jCommunityList = root.getJSONArray("userCommunityList");
                                    if (jCommunityList.length() > 0) {
                                        StringBuilder sbRegionCode = new StringBuilder();
                                        StringBuilder sbRegionName = new StringBuilder();
                                        // Codes and names are joined into separate comma-separated
                                        // strings. Entries that are empty or equal to "null" in
                                        // any case are skipped, so the two strings can hold
                                        // different counts. For example, the codes "5001", "null",
                                        // "5002" give "5001,5002".
                                        for (int i = 0; i < jCommunityList.length(); i++) {
                                            JSONObject jCommunity = jCommunityList.getJSONObject(i);

                                            String regionCode = jCommunity.getString("regionCode");
                                            if (!TextUtils.isEmpty(regionCode) && !"null".equalsIgnoreCase(regionCode)) {
                                                if (sbRegionCode.length() > 0) {
                                                    sbRegionCode.append(",");
                                                }
                                                sbRegionCode.append(regionCode);
                                            }

                                            String regionName = jCommunity.getString("regionName");
                                            if (!TextUtils.isEmpty(regionName) && !"null".equalsIgnoreCase(regionName)) {
                                                if (sbRegionName.length() > 0) {
                                                    sbRegionName.append(",");
                                                }
                                                sbRegionName.append(regionName);
                                            }
                                        }
                                        CommonArgs.COMMUNITY_CODE = sbRegionCode.toString();
                                        CommonArgs.COMMUNITY_NAME = sbRegionName.toString();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The OSS request is started here but not waited for, so the view
                            // learns of the login before OssInfo is filled.
                            getOssInfo();

                            getView().afterOnlineLogin(true, null);
                        }else{
                            String msg = root.getString("message");
                            getView().afterOnlineLogin(false, msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors, JSON parse errors, missing required keys and exceptions
                        // thrown in the success consumer all end here, passed on as the
                        // exception's message.
                        getView().afterOnlineLogin(false, throwable.getMessage());
                    }
                }));
    }

    /**
     * 获取登录验证码
     *
     * @param phoneNum 手机号
     */
    @Override
    public void getVerifyCode(String phoneNum) {

        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        addSubscribe(NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(LoginApi.class)
                .getLoginVerifyCode(phoneNum)
                .subscribeOn(Schedulers.io())//指定在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//指定在主线程显示
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject root = new JSONObject(jsonObject.toString());
                        String state = root.getString("status");
                        // Any case of "ok" counts as success. Otherwise the server message is
                        // thrown and reaches the view through showAfterSendVerifyCode(false,
                        // message).
                        if ("ok".equalsIgnoreCase(state)) {
                            getView().showAfterSendVerifyCode(true, null);
                        } else {
                            throw new Exception(root.getString("message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showAfterSendVerifyCode(false, throwable.getMessage());
                    }
                }));
    }

    /**
     * Fills CommonArgs.OssInfo from the identify object in the reply, and may rewrite
     * CommonArgs.USER_ICON_URL into a full URL. login calls it after a successful online login.
     */
    @Override
    public void getOssInfo() {

        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        addSubscribe(NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(OssApi.class)
                .getapplyOSS()
                .subscribeOn(Schedulers.io())//指定在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//指定在主线程显示
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject root = new JSONObject(jsonObject.toString());
                        String state = root.getString("status");
                        if ("ok".equalsIgnoreCase(state)) {
                            JSONObject joIdentify = root.getJSONObject("identify");
                            if (joIdentify != null) {
                                // "huawei" and "tx" select their own OOSConfig constants, and any
                                // other string selects A_LI. A missing ossType throws instead.
                                String ossType = joIdentify.getString("ossType");
                                if ("huawei".equals(ossType)) {
                                    CommonArgs.OssInfo.TYPE = OOSConfig.HUA_WEI;
                                } else if ("tx".equals(ossType)) {
                                    CommonArgs.OssInfo.TYPE = OOSConfig.TENCENT;
                                } else {
                                    CommonArgs.OssInfo.TYPE = OOSConfig.A_LI;
                                }
                                CommonArgs.OssInfo.ACCESSKEYID = joIdentify.getString("accessKeyId");
                                CommonArgs.OssInfo.ACCESSKEYSECRET = joIdentify.getString("accessKeySecret");
                                CommonArgs.OssInfo.TOKEN = joIdentify.getString("token");
                                CommonArgs.OssInfo.ENDPOINT = joIdentify.getString("endPoint");
                                CommonArgs.OssInfo.BUCKET = joIdentify.getString("bucket");

                                if (!TextUtils.isEmpty(CommonArgs.USER_ICON_URL)
                                        && !CommonArgs.USER_ICON_URL.contains(CommonArgs.OssInfo.BUCKET)) {
                                    CommonArgs.USER_ICON_URL = String.format(Locale.getDefault(), "http://%s.%s/%s",
                                            CommonArgs.OssInfo.BUCKET,
                                            CommonArgs.OssInfo.ENDPOINT,
                                            CommonArgs.USER_ICON_URL);
                                }
                            }
                        } else {
                            throw new Exception(root.getString("message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * 获取微信accesstoken
     *
     * @param appid 微信appid
     * @param secret 微信secret
     * @param code 授权code
     */
    @Override
    public void getWxToken(String appid, String secret, String code) {
        // This uses the WeChat base URL rather than BASEURL, so it skips the server-address check.
        // The grant type is fixed to authorization_code.
        addSubscribe(NetManager.getInstance()
                .getRetrofit(LoginApi.WX_BASE_URL)
                .create(LoginApi.class)
                .getWxAccessToken(appid, secret, code, "authorization_code")
                .subscribeOn(Schedulers.io())//指定在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//指定在主线程显示
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject root = new JSONObject(jsonObject.toString());
                        // A usable reply must carry a non-empty access_token. Otherwise errcode
                        // and errmsg are joined as errcode_errmsg and thrown. If either key is
                        // missing, the JSONException message is reported instead.
                        if (root.has("access_token") && !TextUtils.isEmpty(root.getString("access_token"))) {
                            String access_token = root.getString("access_token");
                            // On success the chain goes on into getWxUserInfo, which makes the
                            // final afterWxLogin call. This method reports to the view only on
                            // failure.
                            String openid = root.getString("openid");

                            //获取微信用户信息
                            getWxUserInfo(access_token, openid);
                        } else {
                            throw new Exception(root.getString("errcode") + "_" + root.getString("errmsg"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().afterWxLogin(false, null, null, null, null, throwable.getMessage());
                    }
                }));
    }

    /**
     * 获取微信用户信息
     *
     * @param access_token 微信access_token
     * @param openid 微信openid
     */
    @Override
    public void getWxUserInfo(String access_token, String openid) {
        addSubscribe(NetManager.getInstance()
                .getRetrofit(LoginApi.WX_BASE_URL)
                .create(LoginApi.class)
                .getWxUser(access_token, openid)
                .subscribeOn(Schedulers.io())//指定在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//指定在主线程显示
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        LogUtils.i("wxTest", "accept: " + jsonObject.toString());
                        JSONObject root = new JSONObject(jsonObject.toString());
                        // A non-empty nickname marks success. The nickname and unionid come from
                        // this reply, while the access token and openid passed on are the ones
                        // this method received.
                        if (root.has("nickname") && !TextUtils.isEmpty(root.getString("nickname"))) {
                            getView().afterWxLogin(true, root.getString("nickname"), root.getString("unionid"), access_token, openid, null);
                        } else {
                            throw new Exception(root.getString("errcode") + "_" + root.getString("errmsg"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures from the user-info step reach the view the same way as token
                        // failures, with every data argument set to null.
                        getView().afterWxLogin(false, null, null, null, null, throwable.getMessage());
                    }
                }));
    }

    /**
     * 第三方注册
     *
     * @param username 用户名
     * @param password 密码
     * @param type 类型
     * @param wx_access_token 微信access_token
     * @param openid 微信openid
     */
    @Override
    public void registerOther(String username, String password, String type, String wx_access_token, String openid) {

        // Registration needs the app server, so it checks the base URL, unlike the two WeChat
        // calls above.
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        addSubscribe(NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(LoginApi.class)
                .registerOther(username, password, type, wx_access_token, openid)
                .subscribeOn(Schedulers.io())//指定在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//指定在主线程显示
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject root = new JSONObject(jsonObject.toString());
                        String state = root.getString("status");
                        // An ok status triggers no view callback. Only failures reach the view,
                        // through showErrorMsg with the server or exception message.
                        if ("ok".equalsIgnoreCase(state)) {

                        } else {
                            throw new Exception(root.getString("message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showErrorMsg(throwable.getMessage());
                    }
                }));
    }
}
