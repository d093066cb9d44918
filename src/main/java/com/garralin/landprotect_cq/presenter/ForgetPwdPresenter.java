/*
 * Resets a forgotten password by phone in two steps: getVerifyCode asks the server to send a code,
 * then forgetPwd submits the phone number, that code and an MD5 hash of the new password. Unlike
 * the other presenters, it checks only the base URL and not the online-login flag. Each request
 * subscribes on the io scheduler and observes on the Android main thread. A non-"ok" status is
 * thrown, so the error consumer reports it through the view's after-callbacks with a false flag
 * and the message.
 */
package com.garralin.landprotect_cq.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.RxPresenter;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.MD5;
import com.garralin.landprotect_cq.api.SecurityApi;
import com.garralin.landprotect_cq.contract.ForgetPwdContract;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class ForgetPwdPresenter extends RxPresenter<ForgetPwdContract.ForgetPwdViewContract,ForgetPwdContract.ForgetPwdModelContract,ForgetPwdContract.ForgetPwdPresenterContract> implements ForgetPwdContract.ForgetPwdPresenterContract {

    @Override
    public ForgetPwdContract.ForgetPwdPresenterContract getAction() {
        return this;
    }

    @Override
    protected ForgetPwdContract.ForgetPwdModelContract getModel() {
        return null;
    }

    /**
     * 获取验证码
     * @param phoneNum
     */
    @Override
    public void getVerifyCode(String phoneNum) {
        // An empty base URL is reported through showErrorMsg, not showAfterSendVerifyCode, so the
        // view's send-code result callback never fires in this case.
        if (TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        // No loading indicator is shown for sending the code; the view learns the outcome only
        // through showAfterSendVerifyCode.
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(SecurityApi.class)
                .sendVertifyCode(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // The Gson tree is re-parsed as an org.json JSONObject. Its getString
                        // throws JSONException when status or message is missing, and that
                        // exception also ends up in the error consumer.
                        JSONObject respJson = new JSONObject(jsonObject.toString());
                        String status = respJson.getString("status");
                        if ("ok".equalsIgnoreCase(status)){
                            // Success passes true with a null message; the error consumer passes
                            // false with the exception's message.
                            getView().showAfterSendVerifyCode(true,null);
                        }else{
                            String message = respJson.getString("message");
                            throw new Exception(message);
                        }
                    }}, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showAfterSendVerifyCode(false,throwable.getMessage());
                    }
                })
        );

    }

    /**
     * 忘记密码的重置
     * @param password
     * @param phoneNum
     * @param verifyCode
     */
    @Override
    public void forgetPwd(String password, String phoneNum, String verifyCode) {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        // showLoading is paired with hideLoading on both the success and failure paths below.
        getView().showLoading("请稍候……");
        // Only the hash from MD5.getMD5 is passed to resetPassword; the plain password is not used
        // anywhere else in this method.
        String md5Pwd = MD5.getMD5(password);
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(SecurityApi.class)
                .resetPassword(phoneNum,verifyCode,md5Pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject respJson = new JSONObject(jsonObject.toString());
                        String status = respJson.getString("status");
                        if ("ok".equalsIgnoreCase(status)){
                            getView().hideLoading();
                            getView().showAfterModify(true,null);
                        }else{
                            String message = respJson.getString("message");
                            throw new Exception(message);
                        }
                    }}, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                        getView().showAfterModify(false,throwable.getMessage());
                    }
                })
        );
    }

}
