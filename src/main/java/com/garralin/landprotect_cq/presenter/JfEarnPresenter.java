/*
 * Backs the task screen with three calls. getJf fetches the user's total, getJfTasks fetches the
 * task list, and addTaskFraction reports one task as finished and then calls afterJfChanged. All
 * three share one shape: the online and base-URL guards, a request on the io scheduler observed on
 * the main thread, a status check that turns non-"ok" into an exception, and one error consumer.
 * Most view calls are wrapped in a null check on getView(), so a missing view at callback time is
 * skipped.
 */
package com.garralin.landprotect_cq.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.RxPresenter;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.StringUtil;
import com.garralin.core.util.ThreadUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.landprotect_cq.api.JfApi;
import com.garralin.landprotect_cq.bean.JfTaskInfo;
import com.garralin.landprotect_cq.contract.JfEarnContract;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

/**
 * 积分赚取处理业务类
 */
public class JfEarnPresenter extends RxPresenter<JfEarnContract.JfEarnViewContract, JfEarnContract.JfEarnModelContract, JfEarnContract.JfEarnPresenterContract> implements JfEarnContract.JfEarnPresenterContract{

    @Override
    public JfEarnContract.JfEarnPresenterContract getAction() {
        return this;
    }

    @Override
    protected JfEarnContract.JfEarnModelContract getModel() {
        return null;
    }

    /** 获取用户积分 */
    @Override
    public void getJf() {

        // The offline guard runs before the base-URL guard, so only one message is shown even when
        // both conditions hold.
        if(!CommonArgs.IS_ONLINE_LOGIN){
            if(getView()!=null){
                getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            }
            return ;
        }
        if(TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(JfApi.class)
                .getJf()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject jsonObj= new JSONObject(jsonObject.toString());
                        String status = jsonObj.getString("status");
                        if ("ok".equalsIgnoreCase(status)){
                            // org.json getString also accepts a numeric data field and returns its
                            // text, for example 120 becomes "120". That text is then converted by
                            // StringUtil.getInt, with 0 passed as its second argument.
                            int jfRes = StringUtil.getInt(jsonObj.getString("data"),0);
                            if(getView()!=null){
                                getView().showJf(jfRes);
                            }
                        }else{
                            String message = jsonObj.getString("message");
                            throw new Exception(message);
                        }
                    }}, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getView()!=null){
                            getView().showErrorMsg("获取积分失败："+throwable.getMessage());
                        }
                    }
                })
        );
    }

    /*获取任务列表*/
    @Override
    public void getJfTasks() {
        if(!CommonArgs.IS_ONLINE_LOGIN){
            if(getView()!=null){
                getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            }
            return ;
        }
        if(TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(JfApi.class)
                .getJfTasks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject jsonObj= new JSONObject(jsonObject.toString());
                        String status = jsonObj.getString("status");
                        if ("ok".equalsIgnoreCase(status)){
                            // Tasks are read from data. An empty string skips showJfTasks
                            // entirely, while an empty array arrives as "[]" and reaches the view
                            // as an empty list.
                            String taskListStr = jsonObj.getString("data");
                            if(!TextUtils.isEmpty(taskListStr)){
                                List<JfTaskInfo> taskInfos = com.alibaba.fastjson.JSONObject.parseArray(taskListStr,JfTaskInfo.class);
                                // The loop only logs each parsed task; the same list is then
                                // passed to showJfTasks unchanged.
                                if(CollectionUtil.isNotEmpty(taskInfos)){
                                    for (JfTaskInfo task:taskInfos) {
                                        LogUtils.i("haha","task: "+task.toString());
                                    }
                                }

                                if(getView()!=null){
                                    getView().showJfTasks(taskInfos);
                                }
                            }
                        }else{
                            String message = jsonObj.getString("message");
                            throw new Exception(message);
                        }
                    }}, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure is logged before the view check, so it is recorded even when
                        // no view is attached.
                        LogUtils.e("haha","获取任务失败："+throwable.getMessage());
                        if(getView()!=null){
                            getView().showErrorMsg("获取任务失败："+throwable.getMessage());
                        }
                    }
                })
        );
    }

    /**添加积分*/
    @Override
    public void addTaskFraction(String taskId) {
        // After the guards, taskId is reported to finishJfTask. On "ok", the server's message,
        // when non-empty, is shown as a toast, and afterJfChanged then lets the view respond to
        // the change.
        if(!CommonArgs.IS_ONLINE_LOGIN){
            if(getView()!=null){
                getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            }
            return ;
        }
        if(TextUtils.isEmpty(CommonArgs.BASEURL)){
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }

        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL)
                .create(JfApi.class)
                .finishJfTask(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        JSONObject jsonObj= new JSONObject(jsonObject.toString());
                        String status = jsonObj.getString("status");
                        if ("ok".equalsIgnoreCase(status)){
                            // The final local lets the Runnable below capture the message. Because
                            // getString throws when the key is absent, a missing message sends an
                            // otherwise successful response to the error consumer.
                            final String message = jsonObj.getString("message");
                            if(!TextUtils.isEmpty(message)&&getView()!=null){
                                // The toast is posted through ThreadUtil.runOnUiThread, and run
                                // reads getView() again to get the context at the moment it
                                // executes; ToastUtil receives 0L as its last argument.
                                ThreadUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showMsg(getView().getContxt(),message,0L);
                                    }
                                });
                            }
                            // afterJfChanged runs whether or not a message was toasted, as long as
                            // a view is attached.
                            if(getView()!=null){
                                getView().afterJfChanged();
                            }
                        }else{
                            String message = jsonObj.getString("message");
                            throw new Exception(message);
                        }
                    }}, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("haha","添加任务积分失败："+throwable.getMessage());
                        if(getView()!=null){
                            getView().showErrorMsg("添加任务积分失败："+throwable.getMessage());
                        }
                    }
                })
        );
    }
}
