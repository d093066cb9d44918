/*
 * Loads one page of JfInfo records, choosing the fraction filter by isIn, after the online-login
 * and base-URL checks. The request runs on the io scheduler and is observed on the main thread. On
 * "ok", the rows field is parsed with fastjson and handed to showJfList together with the caller's
 * isAppend flag. Any failure, including a non-"ok" status turned into an exception, is shown with
 * a fixed prefix before the message.
 */
package com.garralin.landprotect_cq.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.RxPresenter;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.landprotect_cq.api.JfApi;
import com.garralin.landprotect_cq.bean.JfInfo;
import com.garralin.landprotect_cq.contract.JfDetailContract;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class JfDetailPresenter extends RxPresenter<JfDetailContract.JfDetailViewContract, JfDetailContract.JfDetailModelContract, JfDetailContract.JfDetailPresenterContract> implements JfDetailContract.JfDetailPresenterContract {

    @Override
    public JfDetailContract.JfDetailPresenterContract getAction() {
        return null;
    }

    @Override
    protected JfDetailContract.JfDetailModelContract getModel() {
        return null;
    }

    /*获取积分列表*/
    @Override
    public void getJfList(boolean isIn, int pageIndex,int pageSize,boolean isAppend) {
        if(!CommonArgs.IS_ONLINE_LOGIN){
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return ;
        }
        if(TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        // The query string uses the GT-zero filter on fraction when isIn is true and the LT-zero
        // filter otherwise, so the two lists are fetched by separate calls with the same paging.
        StringBuilder querystr = new StringBuilder();
        if(isIn){
            querystr.append("Q_fraction_N_GT=0");
        }else{
            querystr.append("Q_fraction_N_LT=0");
        }

        // No loading state is shown here; pageIndex and pageSize are passed straight to
        // getJfDetailList.
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(JfApi.class)
                .getJfDetailList(querystr.toString(),pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject jsonObj= new JSONObject(jsonObject.toString());
                        String status = jsonObj.getString("status");
                        if ("ok".equalsIgnoreCase(status)){
                            // This reads rows, not data, and getString throws if rows is absent.
                            // If rows is an array, org.json returns its text, so an empty array
                            // arrives as "[]", parses to an empty list and still reaches
                            // showJfList.
                            String taskListStr = jsonObj.getString("rows");
                            if(!TextUtils.isEmpty(taskListStr)){
                                List<JfInfo> jfList = com.alibaba.fastjson.JSONObject.parseArray(taskListStr,JfInfo.class);
                                // isAppend is passed through unchanged, so the view decides how
                                // this page combines with what it already shows.
                                getView().showJfList(jfList,isAppend);
                            }
                        }else{
                            String message = jsonObj.getString("message");
                            throw new Exception(message);
                        }
                    }}, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showErrorMsg("获取数据失败："+throwable.getMessage());
                    }
                })
        );
    }
}
