/*
 * Backs a personal-info screen with server calls: account cancellation, a Wx binding chain, a
 * head-image upload and a QR-code login. The binding runs as three chained requests: getWxToken,
 * then getWxUserInfo, then bindWeCode, each started from the previous one's success consumer.
 * Loading is shown once at the start and is cleared only by the final result or by the first
 * failure. The head upload has two steps: it stores the file with OOSClient on a sub thread and,
 * on success, sends the stored path through uploadHeadImgUrl. Server calls read the static
 * CommonArgs values at call time.
 */
package com.garralin.landprotect_cq.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.RxPresenter;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.net.OOSClient;
import com.garralin.core.net.OOSConfig;
import com.garralin.core.util.ConnectUtil;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.MD5;
import com.garralin.core.util.RxUtil;
import com.garralin.core.util.ThreadUtil;
import com.garralin.landprotect_cq.api.LoginApi;
import com.garralin.landprotect_cq.api.RegistApi;
import com.garralin.landprotect_cq.api.SearchApi;
import com.garralin.landprotect_cq.contract.PersonInfoContract;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONObject;

public class PersonInfoPresenter extends RxPresenter<PersonInfoContract.PersonInfoViewContract, PersonInfoContract.PersonInfoModelContract
        , PersonInfoContract.PersonInfoPresenterContract> implements PersonInfoContract.PersonInfoPresenterContract {
    /**
     * Checks the base URL, then connectivity, before showing loading. An ok result gives the view
     * both a success message and unregisterSuccess, in that order.
     */
    @Override
    public void unregister() {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        boolean connect = ConnectUtil.isNetworkConnected(getView().getContxt());
        if (connect) {
            getView().stateLoading();
            addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(RegistApi.class)
                    .unregister()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonObject>() {
                        @Override
                        public void accept(JsonObject jsonObject) throws Exception {
                            JSONObject json = new JSONObject(jsonObject.toString());
                            if ("ok".equalsIgnoreCase(json.getString("status"))) {
                                getView().stateMain();
                                getView().showSuccessMsg("注销成功");
                                getView().unregisterSuccess();
                            } else {
                                // A non-ok status is rethrown with the server message, so the
                                // error consumer clears loading and reports it. A missing message
                                // key throws JSONException with the same result.
                                throw new Exception(json.getString("message"));
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            getView().stateMain();
                            getView().showErrorMsg("注销失败：" + throwable.getMessage());
                        }
                    }));
        } else {
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
        }
    }

    /**
     * Starts the binding chain. It skips the BASEURL check because the first two requests go to
     * LoginApi.WX_BASE_URL; the check is made later, in bindWeCode.
     */
    @Override
    public void getWxToken(String appid, String secret, String code) {
        getView().stateLoading();
        addSubscribe(NetManager.getInstance().getRetrofit(LoginApi.WX_BASE_URL).create(LoginApi.class)
                .getWxAccessToken(appid, secret, code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject json = new JSONObject(jsonObject.toString());
                        // A response that lacks access_token, or has an empty one, is an error. If
                        // errcode or errmsg is also absent, getString throws JSONException
                        // instead, which still ends in the error consumer.
                        if (!json.has("access_token") || TextUtils.isEmpty(json.getString("access_token"))) {
                            throw new Exception(json.getString("errcode") + "_" + json.getString("errmsg"));
                        }
                        String access_token = json.getString("access_token");
                        String openid = json.getString("openid");
                        // Loading stays on while the next request runs; this consumer never calls
                        // stateMain on success.
                        getWxUserInfo(access_token, openid);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("获取信息失败：" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Second link of the chain: fetches the user profile for this token and openid, and requires a
     * non-empty nickname.
     */
    private void getWxUserInfo(String access_token, String openid) {
        addSubscribe(NetManager.getInstance().getRetrofit(LoginApi.WX_BASE_URL).create(LoginApi.class)
                .getWxUser(access_token, openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // Logs the raw profile response under the tag wxTest before any check is
                        // made.
                        LogUtils.i("wxTest", "accept: " + jsonObject.toString());
                        JSONObject json = new JSONObject(jsonObject.toString());
                        if (!json.has("nickname") || TextUtils.isEmpty(json.getString("nickname"))) {
                            throw new Exception(json.getString("errcode") + "_" + json.getString("errmsg"));
                        }
                        // A missing unionid makes getString throw, so the error consumer reports
                        // it and bindWeCode is never reached.
                        bindWeCode(json.getString("unionid"), json.getString("nickname"));

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("获取信息失败：" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Last link of the chain, and the first point where the base URL is checked. Its early exit
     * therefore calls stateMain to clear the loading set in getWxToken.
     */
    private void bindWeCode(String unionid, String wxUserName) {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().stateMain();
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        // The unionid itself is not sent. Its MD5 string goes to the server with the nickname and,
        // on success, to bindWxSuccess.
        final String wxCode = MD5.getMD5(unionid);
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(LoginApi.class)
                .bindWechatCode(wxCode, wxUserName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // stateMain runs before the status check, so both outcomes clear loading.
                        // On a non-ok status the error consumer calls it again.
                        getView().stateMain();
                        if (!"ok".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                            String message = jsonObject.get("message").getAsString();
                            throw new Exception(message);
                        } else {
                            getView().bindWxSuccess(wxCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("绑定失败：" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void logout() {

    }

    /**
     * Shows loading, then builds the storage config and uploads on a sub thread. Loading ends in
     * one of three places: the failure callback, the missing-file branch, or uploadHeadImgUrl.
     */
    @Override
    public void uploadHead(String path) {
        getView().stateLoading();
        // Both placeholders take the user id; USERID 7 gives headImg/7/7.jpg. The same relative
        // path is sent to the server and to refreshHeadImg.
        String serverPath = String.format("headImg/%s/%s.jpg", CommonArgs.USERID, CommonArgs.USERID);
        //线程处理
        ThreadUtil.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // The config is read from the static OssInfo fields on each upload, so current
                // credentials apply.
                OOSConfig mOOSConfig = new OOSConfig(CommonArgs.OssInfo.TYPE, CommonArgs.OssInfo.ACCESSKEYID, CommonArgs.OssInfo.ACCESSKEYSECRET, CommonArgs.OssInfo.TOKEN, CommonArgs.OssInfo.ENDPOINT, CommonArgs.OssInfo.BUCKET);
                OOSClient mOOSClient = new OOSClient(getView().getContxt(), mOOSConfig);
                //设置回调
                mOOSClient.setOnOOSClientListener(new OOSClient.OnOOSClientListener() {
                    // The success callback hands off to uploadHeadImgUrl, which manages its own
                    // view updates, so nothing here touches the view.
                    @Override
                    public void onSuccess() {
                        //上传成功后 上传参数 头像路径
                        uploadHeadImgUrl(serverPath);
                    }

                    @Override
                    public void onFailure(final String Exception) {
                        //显示失败信息
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().stateMain();
                                getView().showErrorMsg("上传头像失败：" + Exception);
                            }
                        });

                    }

                    @Override
                    public void onProgress(long currentSize) {

                    }
                });
                // The file is checked after the listener is attached. A missing file skips
                // putOOSFile, so no listener callback fires and this branch alone clears loading.
                if (new File(path).exists()) {
                    mOOSClient.putOOSFile(path, serverPath, OOSClient.MEDIA_TYPE_PHOTO);
                } else {
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().stateMain();
                            getView().showErrorMsg("上传头像失败：文件不存在");
                        }
                    });
                }
            }
        });
    }


    /**
     * Registers the stored path with the server. It is reached from the upload callback, which is
     * why the empty-base-URL exit posts its view calls to the UI thread.
     */
    @Override
    public void uploadHeadImgUrl(final String serverPath) {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getView().stateMain();
                    getView().showErrorMsg("服务地址serverurl为空");
                }
            });
            return;
        }

        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(LoginApi.class)
                .uploadHeadImgUrl(serverPath).compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        getView().stateMain();
                        // On ok the view refreshes with the same relative path that was uploaded.
                        // A non-ok status shows the server message, and a missing message key
                        // throws into the error consumer.
                        if ("ok".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                            getView().refreshHeadImg(serverPath);
                        } else {
                            getView().showErrorMsg("更新头像失败：" + jsonObject.get("message").getAsString());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("更新头像失败：" + throwable.getMessage());
                    }
                }));
    }


    @Override
    public PersonInfoContract.PersonInfoPresenterContract getAction() {
        return this;
    }

    /**
     * No model object is supplied; each request goes straight to a Retrofit API.
     */
    @Override
    protected PersonInfoContract.PersonInfoModelContract getModel() {
        return null;
    }

    /**
     * Confirms a scanned QR key with the server. A config error is shown without ever entering
     * loading.
     */
    @Override
    public void loginQRCode(String key) {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        getView().stateLoading();
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(SearchApi.class)
                .loginQRCode(key)
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        if ("OK".equalsIgnoreCase(jsonObject.get("status").getAsString())) {
                            getView().stateMain();
                            getView().showSuccessMsg("登录成功!");
                        } else {
                            getView().stateMain();
                            // A message that is present but JSON null gives the plain failure
                            // text. An absent key makes get return null, and the exception it
                            // causes goes to the error consumer.
                            if (!jsonObject.get("message").isJsonNull()) {
                                getView().showErrorMsg("登录失败：" + jsonObject.get("message").getAsString());
                            } else {
                                getView().showErrorMsg("登录失败。");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("登录失败：" + throwable.getMessage());
                    }
                }));
    }
}
