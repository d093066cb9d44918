/*
 * Fetches the current user's points total from the server and passes it to the view as an int.
 * getJf first checks the online-login flag and the base URL in CommonArgs, and on either failure
 * reports an error to the view instead of making the request. The request runs on the io
 * scheduler, its result is delivered on the main thread, and it is registered through
 * addSubscribe. A status other than ok is thrown as an exception, so server rejections and network
 * failures both reach the same error consumer.
 */
package com.garralin.landprotect_cq.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.RxPresenter;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.StringUtil;
import com.garralin.landprotect_cq.api.JfApi;
import com.garralin.landprotect_cq.contract.JfContract;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class JfPresenter extends RxPresenter<JfContract.JfViewContract,JfContract.JfModelContract,JfContract.JfPresenterContract> implements JfContract.JfPresenterContract {
    @Override
    public JfContract.JfPresenterContract getAction() {
        return this;
    }

    @Override
    protected JfContract.JfModelContract getModel() {
        // There is no model layer here; getJf builds the request directly through NetManager.
        return null;
    }

    @Override
    public void getJf() {
        // LoginPresenter sets this flag to true after a successful online login, so in offline
        // mode no request is ever sent.
        if(CommonArgs.IS_ONLINE_LOGIN==false){
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }

        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        addSubscribe(NetManager.getInstance()
                .getRetrofit(CommonArgs.BASEURL)
                .create(JfApi.class)
                .getJf()
                .subscribeOn(Schedulers.io())//指定在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//制定在主线程显示
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject root = new JSONObject(jsonObject.toString());
                        String state = root.getString("status");
                        if ("ok".equalsIgnoreCase(state)) {
                            // The data field is read as a string and converted with 0 as the
                            // default argument, so "12" becomes 12.
                            int jf = StringUtil.getInt(root.getString("data"), 0);
                            // The view may have been detached before the response arrives, so it
                            // is checked before each use.
                            if (getView() != null) {
                                getView().showJf(jf);
                            }
                        } else {
                            // Throwing here sends the server's message to the error consumer
                            // below, which adds its own prefix to it.
                            throw new Exception(root.getString("message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().showErrorMsg("获取积分失败：" + throwable.getMessage());
                        }
                    }
                }));
    }
}
