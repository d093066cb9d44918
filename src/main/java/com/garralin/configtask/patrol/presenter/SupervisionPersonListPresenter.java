/*
 * Loads the supervision users for an area and submits a supervision for a chosen user, both
 * through Retrofit calls on PatrolApi. Each method first checks online login and connectivity; if
 * either fails it resets the view to its main state and shows an error. Results arrive on the main
 * thread through transToMain and are tracked by addSubscribe. Each response is reparsed from Gson
 * into org.json, and a case-insensitive "ok" status counts as success, while any other status or a
 * thrown error is shown with the server's or the exception's message after a fixed prefix.
 */
package com.garralin.configtask.patrol.presenter;

import com.garralin.base.CommonArgs;
import com.garralin.configtask.patrol.api.PatrolApi;
import com.garralin.configtask.patrol.bean.SupervisionPersonNetBean;
import com.garralin.configtask.patrol.contract.SupervisionPersonListContract;
import com.garralin.core.base.RxPresenter;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.NetworkUtils;
import com.garralin.core.util.RxUtil;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SupervisionPersonListPresenter extends RxPresenter<SupervisionPersonListContract.SupervisionPersonListViewContract,SupervisionPersonListContract.SupervisionPersonListModelContract,SupervisionPersonListContract.SupervisionPersonListPresenterContract> implements SupervisionPersonListContract.SupervisionPersonListPresenterContract {

    @Override
    public SupervisionPersonListContract.SupervisionPersonListPresenterContract getAction() {
        return null;
    }

    @Override
    protected SupervisionPersonListContract.SupervisionPersonListModelContract getModel() {
        return null;
    }

    @Override
    public void getSupervisionPersonList(String areaCode) {
        // stateMain clears any loading state the view set before calling, since this method never
        // calls stateLoading itself.
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            getView().stateMain();
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if (!NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().stateMain();
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                .getSupervisionUsers(areaCode)
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        getView().stateMain();
                        JSONObject object = new JSONObject(jsonObject.toString());
                        String status = object.optString("status");
                        if ("ok".equalsIgnoreCase(status)) {
                            // optJSONArray gives null when "data" is missing or is not an array,
                            // and an empty array is skipped too, so in both cases the view gets
                            // the empty list rather than null.
                            JSONArray array = object.optJSONArray("data");
                            List<SupervisionPersonNetBean> beans = new ArrayList<>();
                            if (array != null && array.length() > 0)
                                beans = com.alibaba.fastjson.JSONObject.parseArray(object.getString("data"), SupervisionPersonNetBean.class);
                            getView().showSupervisionPersonList(beans);
                        } else {
                            // optString returns "" when "message" is absent, so only the prefix is
                            // shown.
                            getView().showErrorMsg("获取督办人员失败：" + object.optString("message"));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        // getMessage can be null, and string concatenation then shows the word
                        // "null" after the prefix.
                        getView().showErrorMsg("获取督办人员失败：" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void submitSupervision(int userId, int type) {
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            getView().stateMain();
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if (!NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().stateMain();
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        // Unlike the list request, submission puts the view into loading first, and each callback
        // below returns it to main.
        getView().stateLoading();
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                .submitSupervision(userId,type)
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        getView().stateMain();
                        JSONObject object = new JSONObject(jsonObject.toString());
                        String status = object.optString("status");
                        if ("ok".equalsIgnoreCase(status)) {
                            // The server's message goes to the success callback as it is, or as ""
                            // when the response has none.
                            getView().submitSupervisionSuccess(object.optString("message"));
                        } else {
                            getView().showErrorMsg("提交督办失败：" + object.optString("message"));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().stateMain();
                        getView().showErrorMsg("提交督办失败：" + throwable.getMessage());
                    }
                }));
    }
}
