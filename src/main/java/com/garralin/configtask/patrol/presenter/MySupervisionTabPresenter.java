/*
 * Loads the user's supervision (督办) data for a given type from the patrol server. It parses the
 * response into two lists, info entries and record entries, and hands both to the view together.
 * The method first refuses offline logins and missing connectivity, then issues the Retrofit
 * request through `addSubscribe`. Results arrive on the main thread via `RxUtil.transToMain`.
 */
package com.garralin.configtask.patrol.presenter;

import com.garralin.base.CommonArgs;
import com.garralin.configtask.patrol.api.PatrolApi;
import com.garralin.configtask.patrol.bean.SupervisionNetBean;
import com.garralin.configtask.patrol.bean.SupervisionRecordNetBean;
import com.garralin.configtask.patrol.contract.MySupervisionTabContract;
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

public class MySupervisionTabPresenter extends RxPresenter<MySupervisionTabContract.MySupervisionTabViewContract, MySupervisionTabContract.MySupervisionTabModelContract, MySupervisionTabContract.MySupervisionTabPresenterContract>
        implements MySupervisionTabContract.MySupervisionTabPresenterContract {

    @Override
    public void getSupervisionDetailList(int type) {
        // Both early exits call `stateMain` and then show a message without making a request.
        if (CommonArgs.IS_ONLINE_LOGIN == false) {
            getView().stateMain();
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if (!NetworkUtils.isConnectInternet(getView().getContxt())) {
            getView().stateMain();
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }

        // Unlike the approval presenter, this method never calls `stateLoading` before the
        // request. The consumers still call `stateMain` when it finishes.
        addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class)
                .getMySupervision(type)
                .compose(RxUtil.<JsonObject>transToMain())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject json) throws Exception {
                        getView().stateMain();
                        // The Gson object is re-parsed into an `org.json` object so that the
                        // `opt*` getters can be used. These return defaults instead of throwing,
                        // so a missing `status` yields "" and falls to the error branch.
                        JSONObject jsonObject = new JSONObject(json.toString());
                        if ("ok".equalsIgnoreCase(jsonObject.optString("status"))) {
                            JSONObject dataObj = jsonObject.optJSONObject("data");
                            // Both lists start empty. A null `data`, or a missing or empty array,
                            // therefore reaches the view as an empty list rather than null.
                            List<SupervisionNetBean> infoList = new ArrayList<>();
                            List<SupervisionRecordNetBean> recordList = new ArrayList<>();
                            if (dataObj != null) {
                                JSONArray infoJSON = dataObj.optJSONArray("info");
                                JSONArray recordJSON = dataObj.optJSONArray("record");
                                if (infoJSON != null && infoJSON.length() > 0) {
                                    // `getString` returns the array's JSON text, which fastjson
                                    // then parses into beans. Each array is parsed only when it is
                                    // present and non-empty.
                                    infoList = com.alibaba.fastjson.JSONObject.parseArray(dataObj.getString("info"), SupervisionNetBean.class);
                                }
                                if (recordJSON != null && recordJSON.length() > 0) {
                                    recordList = com.alibaba.fastjson.JSONObject.parseArray(dataObj.getString("record"), SupervisionRecordNetBean.class);
                                }
                            }
                            // Both lists always go to the view together, even when one or both are
                            // empty.
                            getView().showSupervisionDetailList(infoList, recordList);
                        } else {
                            // If the server sends no `message`, `optString` returns "", so only
                            // the prefix "获取督办信息失败：" is shown.
                            getView().showErrorMsg("获取督办信息失败：" + jsonObject.optString("message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures use the same message prefix as a non-"ok"
                        // status, followed by the exception message.
                        getView().stateMain();
                        getView().showErrorMsg("获取督办信息失败：" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public MySupervisionTabContract.MySupervisionTabPresenterContract getAction() {
        return null;
    }

    @Override
    protected MySupervisionTabContract.MySupervisionTabModelContract getModel() {
        return null;
    }
}
