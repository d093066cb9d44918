/*
 * Drives the registration screen through three server calls: sending a verification code,
 * submitting the registration, and loading the organizations of a region. Each call first requires
 * a non-empty CommonArgs.BASEURL, then builds the RegistApi service for that address and
 * subscribes with a success and an error consumer. Each success consumer checks the response
 * status without regard to case and throws the server's message when the status is not ok, so
 * RxJava reroutes it to that call's error consumer. The view is told the outcome through
 * showAfterSendVerifyCode, showAfterRegist or showDeptPop, and the subscriptions are added through
 * addSubscribe.
 */
package com.garralin.landprotect_cq.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.RxPresenter;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.MD5;
import com.garralin.core.util.RxJavaUtil;
import com.garralin.landprotect_cq.api.RegistApi;
import com.garralin.landprotect_cq.bean.DeptBean;
import com.garralin.landprotect_cq.contract.RegistContract;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RegistPresenter extends RxPresenter<RegistContract.RegistViewContract, RegistContract.RegistModelContract, RegistContract.RegistPresenterContract> implements RegistContract.RegistPresenterContract{

    @Override
    public void getVerifyCode(String phoneNum) {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
        } else {
            // The request runs on the io scheduler and its result is handled on the Android main
            // thread, so the view calls are made on the UI thread.
            addSubscribe(NetManager.getInstance()
                    .getRetrofit(CommonArgs.BASEURL)
                    .create(RegistApi.class)
                    .sendRegistVertifyCode(phoneNum)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonObject>() {
                                   @Override
                                   public void accept(JsonObject result) throws Exception {
                                       JSONObject jsonObject = new JSONObject(result.toString());
                                       String status = jsonObject.getString("status");
                                       if (!"ok".equalsIgnoreCase(status)) {
                                           throw new Exception(jsonObject.getString("message"));
                                       }
                                       //发送成功
                                       getView().showAfterSendVerifyCode(true, null);
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // The message is either the server's own text, thrown above,
                                    // or the text of a network or parse error.
                                    getView().showAfterSendVerifyCode(false, throwable.getMessage());
                                }
                            })
            );
        }
    }

    @Override
    public void regist(String realName, String username, String password, String phoneNum, String verifyCode, String regionCode, String postId, String depNo, String post) {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
        } else {
            getView().showLoading("注册中，请稍候……");
            // Only the MD5 digest of the password is sent, never the plain text.
            String pwd = MD5.getMD5(password);
            // Each value goes to the form field RegistApi documents: sjsf = the identity "社会公众",
            // bizRegion = the chosen region, depName = the organization name (RegisterActivity
            // passes it as postId), postId = "" (no post chosen), depNo = the organization id.
            addSubscribe(NetManager.getInstance()
                    .getRetrofit(CommonArgs.BASEURL)
                    .create(RegistApi.class)
                    .regist(username, pwd, phoneNum, verifyCode, realName, "社会公众", regionCode, postId, "", depNo, post)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonObject>() {
                                   @Override
                                   public void accept(JsonObject result) throws Exception {
                                       JSONObject jsonObject = new JSONObject(result.toString());
                                       String status = jsonObject.getString("status");
                                       // A status such as "OK" or "ok" passes. Any other value
                                       // makes the error consumer hide the loading dialog and
                                       // report the server's message.
                                       if (!"ok".equalsIgnoreCase(status)) {
                                           throw new Exception(jsonObject.getString("message"));
                                       }
                                       // The dialog is hidden only after the status check passes;
                                       // on a failed check the error consumer hides it instead.
                                       getView().hideLoading();
                                       //注册成功
                                       getView().showAfterRegist(true, null);
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    getView().hideLoading();
                                    getView().showAfterRegist(false, throwable.getMessage());
                                }
                            })
            );
        }
    }

    @Override
    public RegistContract.RegistPresenterContract getAction() {
        // Unlike getModel, this returns the presenter itself as its action interface.
        return this;
    }

    @Override
    protected RegistContract.RegistModelContract getModel() {
        // No model object is used; every call builds its Retrofit service directly.
        return null;
    }

    @Override
    public void getOrganizationByRegion(String regionCode) {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
        } else {
            getView().stateLoading();
            addSubscribe(NetManager.getInstance()
                    .getRetrofit(CommonArgs.BASEURL)
                    .create(RegistApi.class)
                    .getOrganizationByRegion(regionCode)
                    .compose(RxJavaUtil.<JsonObject>transformerToMain())
                    .subscribe(new Consumer<JsonObject>() {
                                   @Override
                                   public void accept(JsonObject result) throws Exception {
                                       getView().stateMain();
                                       // If the status or message field is missing, the exception
                                       // raised here also ends up in the error consumer.
                                       String status = result.get("status").getAsString();
                                       if (!"ok".equalsIgnoreCase(status)) {
                                           throw new Exception(result.get("message").getAsString());
                                       }
                                       // The list stays null when data is JSON null or an empty
                                       // array, so showDeptPop must accept null.
                                       List<DeptBean> deptList = null;
                                       if(!result.get("data").isJsonNull()) {
                                           JsonArray array = result.get("data").getAsJsonArray();
                                           if (array.size() > 0) {
                                               Gson gson = new Gson();
                                               // The TypeToken keeps the generic element type, so
                                               // Gson builds DeptBean objects instead of untyped
                                               // maps.
                                               deptList = gson.fromJson(array, new TypeToken<ArrayList<DeptBean>>() {
                                               }.getType());
                                           }
                                       }
                                       getView().showDeptPop(deptList);
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    getView().stateMain();
                                    getView().showErrorMsg(throwable.getMessage());
                                }
                            })
            );
        }
    }
}
