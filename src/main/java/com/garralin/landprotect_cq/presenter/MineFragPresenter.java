/*
 * Drives a profile screen through its view. It uploads a head image to object storage and then
 * registers that image's path with the server. It also confirms a QR-code login and fetches a
 * points total and a count of unsubmitted items. Every server request builds a Retrofit API from
 * NetManager for CommonArgs.BASEURL, and reports back through the view's stateLoading and
 * stateMain calls and its messages. The head upload has a fixed order: uploadHead stores the file
 * on a sub thread, and only its success callback calls uploadHeadImgUrl. The shared state is the
 * static CommonArgs values, read at call time: base URL, user id and storage credentials.
 */
package com.garralin.landprotect_cq.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.RxPresenter;
import com.garralin.core.net.HttpResponse;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.net.OOSClient;
import com.garralin.core.net.OOSConfig;
import com.garralin.core.util.RxUtil;
import com.garralin.core.util.StringUtil;
import com.garralin.core.util.ThreadUtil;
import com.garralin.landprotect_cq.api.JfApi;
import com.garralin.landprotect_cq.api.LoginApi;
import com.garralin.landprotect_cq.api.MineApi;
import com.garralin.landprotect_cq.api.SearchApi;
import com.garralin.landprotect_cq.contract.MineFragContract;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONObject;

/**
 * Holds no fields of its own, so a change to CommonArgs takes effect on the next call.
 */
public class MineFragPresenter extends RxPresenter<MineFragContract.MineFragViewContract,
        MineFragContract.MineFragModelContract, MineFragContract.MineFragPresenterContract> implements MineFragContract.MineFragPresenterContract {
    @Override
    public void uploadHead(String path) {
        // The loading state is set before work moves to the sub thread. It is cleared by
        // onFailure below, when the local file is missing, or by uploadHeadImgUrl.
        getView().stateLoading();
        // The user id fills both placeholders, so USERID 42 gives headImg/42/42.jpg, and a null id
        // gives headImg/null/null.jpg. The same string later goes to the server and to
        // refreshHeadImg.
        String serverPath = String.format("headImg/%s/%s.jpg", CommonArgs.USERID, CommonArgs.USERID);
        //线程处理
        ThreadUtil.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // Config and client are built fresh for each upload from the static OssInfo
                // fields, so the credentials current at upload time are used.
                OOSConfig mOOSConfig = new OOSConfig(CommonArgs.OssInfo.TYPE, CommonArgs.OssInfo.ACCESSKEYID, CommonArgs.OssInfo.ACCESSKEYSECRET, CommonArgs.OssInfo.TOKEN, CommonArgs.OssInfo.ENDPOINT, CommonArgs.OssInfo.BUCKET);
                OOSClient mOOSClient = new OOSClient(getView().getContxt(), mOOSConfig);
                //设置回调
                mOOSClient.setOnOOSClientListener(new OOSClient.OnOOSClientListener() {
                    // This is the only path into the second step. The file's stored path is
                    // registered with the server only after the storage upload succeeds.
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
                // The existence check runs after the listener is attached. A missing file skips
                // the upload, so no listener callback fires and the error is posted here instead.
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
     * Second step of the head upload, reached from the upload callback rather than the UI thread.
     * That is why its empty-base-URL exit posts the view calls to the UI thread, while the other
     * methods call the view directly.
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
                        // Status is compared case-insensitively. A missing status or message key
                        // makes get return null, and the exception thrown inside this consumer is
                        // delivered by RxJava to the error consumer below.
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
    public MineFragContract.MineFragPresenterContract getAction() {
        return this;
    }

    /**
     * No model object is supplied; every request here goes straight to a Retrofit API.
     */
    @Override
    protected MineFragContract.MineFragModelContract getModel() {
        return null;
    }

    @Override
    public void loginQRCode(String key) {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        // Loading is shown only after the base URL check passes, so a config error never leaves
        // the screen loading. Both branches of the success consumer, and the error consumer, call
        // stateMain.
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
                            // A message that is present but JSON null falls back to a plain
                            // failure text. An absent message key makes get return null, and the
                            // exception it causes ends in the error consumer.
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

    /**
     * Fetches the points total without a loading state, so its error path only shows a message.
     */
    @Override
    public void getJf() {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(JfApi.class)
                .getJf()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject json = new JSONObject(jsonObject.toString());
                        // A non-ok status is turned into an exception carrying the server message
                        // so that it reaches the error consumer. A missing key makes getString
                        // throw a JSONException with the same effect.
                        if ("ok".equalsIgnoreCase(json.getString("status"))) {
                            // The data field is read as a string and converted by
                            // StringUtil.getInt with 0 as its second argument.
                            int jf = StringUtil.getInt(json.getString("data"), 0);
                            getView().showJf(jf);
                        } else
                            throw new Exception(json.getString("message"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showErrorMsg("获取积分失败：" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getWorkNum() {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(MineApi.class)
                .getSum()
                .compose(RxUtil.<HttpResponse<JsonObject>>transToMain())
                .subscribe(new Consumer<HttpResponse<JsonObject>>() {
                    @Override
                    public void accept(HttpResponse<JsonObject> jsonObjectHttpResponse) throws Exception {
                        // The view is called only when three things hold: the status is ok, the
                        // result is non-null, and unsubmitted is non-empty. Any other case shows
                        // neither a count nor an error.
                        if ("ok".equalsIgnoreCase(jsonObjectHttpResponse.getStatus())) {
                            JsonObject result = jsonObjectHttpResponse.getResult();
                            if (result != null && !result.isJsonNull()) {
                                String unsubmitted = result.get("unsubmitted").getAsString();
                                if (!TextUtils.isEmpty(unsubmitted)) {
                                    // Integer.parseInt throws NumberFormatException for text such
                                    // as "3.0" or " 3", and the error consumer then reports it.
                                    getView().showWorkNum(Integer.parseInt(unsubmitted));
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showErrorMsg("获取办事数目失败：" + throwable.getMessage());
                    }
                }));
    }

}
