/*
 * Presenter for the patrol statistics web page: it fetches a list of web entries from the server
 * and gives the view the URL of the entry named TZ_XTTJ. getNewsUrl first checks the server
 * address and the network, then shows a loading state. On either outcome it returns the view to
 * its main state before reporting. parseNewsUrl turns the data array into WebInfo objects and
 * picks the matching entry.
 */
package com.garralin.configtasklib.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.configtasklib.api.NewsApi;
import com.garralin.configtasklib.bean.WebInfo;
import com.garralin.configtasklib.contract.PatrolStatisticWebFragContract;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.configtasklib.ui.base.RxPresenter;
import com.garralin.configtasklib.util.RxUtil;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.ConnectUtil;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONObject;

public class PatrolStatisticWebPresenter extends RxPresenter<PatrolStatisticWebFragContract.PatrolStatisticWebViewContract, PatrolStatisticWebFragContract.PatrolStatisticWebModelContract,
        PatrolStatisticWebFragContract.PatrolStatisticWebPresenterContract> implements PatrolStatisticWebFragContract.PatrolStatisticWebPresenterContract{


    @Override
    protected PatrolStatisticWebFragContract.PatrolStatisticWebModelContract getModel() {
        // No model is used; getNewsUrl calls NewsApi directly.
        return null;
    }

    @Override
    public void getNewsUrl() {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
        } else {
            // Without a connection, no request and no loading state are started; only the offline
            // message is shown.
            if (ConnectUtil.isNetworkConnected(getView().getContxt())) {
                getView().stateLoading();
                addSubscribe(NetManager.getInstance()
                        .getRetrofit(CommonArgs.BASEURL)
                        .create(NewsApi.class)
                        .getWebInfos("GDBHGZBAPP")
                        .compose(RxUtil.transToMain())
                        .subscribe(
                                new Consumer<JsonObject>() {
                                    @Override
                                    public void accept(JsonObject allJson) throws Exception {
                                        // Both consumers clear the loading state first, so the
                                        // view leaves it after a reply as well as after a failure.
                                        getView().stateMain();
                                        // The Gson object is re-parsed as org.json so getString
                                        // can be used. getString returns data as its JSON text,
                                        // and it throws if status, data or message is missing;
                                        // that exception reaches the error consumer.
                                        JSONObject jsonObject = new JSONObject(allJson.toString());
                                        if (jsonObject.getString("status").equals("OK")) {
                                            String data = jsonObject.getString("data");
                                            String info = parseNewsUrl(data);
                                            if (TextUtils.isEmpty(info)) {
                                                getView().showErrorMsg("获取信息为空");
                                            } else {
                                                getView().showNews(info);
                                            }
                                        } else {
                                            throw new Exception(jsonObject.getString("message"));
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        getView().stateMain();
                                        getView().showErrorMsg("获取信息失败："+throwable.getLocalizedMessage());
                                    }
                                }));
            } else {
                getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            }
        }
    }

    @Override
    public PatrolStatisticWebFragContract.PatrolStatisticWebPresenterContract getAction() {
        return this;
    }

    private String parseNewsUrl(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // fastjson parses the text as an array of WebInfo; malformed text throws inside the
        // success consumer and is reported by the error consumer.
        List<WebInfo> webInfos = com.alibaba.fastjson.JSONObject.parseArray(data, WebInfo.class);
        if (CollectionUtil.isEmpty(webInfos)) {
            return null;
        }
        // The first entry named TZ_XTTJ wins. If none matches, the result is null and the caller
        // reports empty information.
        for (WebInfo e : webInfos) {
            if ("TZ_XTTJ".equals(e.getName())) {
                return e.getUrl();
            }
        }
        return null;
    }
}
