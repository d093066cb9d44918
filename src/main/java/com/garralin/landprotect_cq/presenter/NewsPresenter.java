/*
 * Loads the address of a page for the view to display. After checking the base URL and network
 * connectivity, it requests a web-info list under a fixed key. parseNewsUrl picks one entry's URL
 * from that list, and the view's showNews receives it. Loading is shown only once the request
 * starts, and it is cleared on both success and failure. A missing base URL or an unavailable
 * network ends with a message and no loading state.
 */
package com.garralin.landprotect_cq.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.RxPresenter;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.ConnectUtil;
import com.garralin.core.util.RxUtil;
import com.garralin.configtasklib.api.NewsApi;
import com.garralin.landprotect_cq.bean.WebInfo;
import com.garralin.landprotect_cq.contract.NewsFragContract;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONObject;

public class NewsPresenter extends RxPresenter<NewsFragContract.NewsViewContract, NewsFragContract.NewsModelContract, NewsFragContract.NewsPresenterContract> implements NewsFragContract.NewsPresenterContract {


    @Override
    public void getNewsUrl() {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
            return;
        }
        // Connectivity is checked before stateLoading, so the offline branch has nothing to clear.
        boolean connect = ConnectUtil.isNetworkConnected(getView().getContxt());
        if (connect) {
            getView().stateLoading();
            addSubscribe(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(NewsApi.class)
                    .getWebInfos("GDBHGZBAPP")
                    .compose(RxUtil.<JsonObject>transToMain())
                    .subscribe(new Consumer<JsonObject>() {
                        @Override
                        public void accept(JsonObject jsonObject) throws Exception {
                            // stateMain runs first, so every later branch, including the thrown
                            // exception, leaves the screen out of loading.
                            getView().stateMain();
                            JSONObject json = new JSONObject(jsonObject.toString());
                            // Here status must equal "OK" exactly, unlike the case-insensitive
                            // checks elsewhere. A missing status key throws JSONException, and any
                            // other value is rethrown with the server message; both end in the
                            // error consumer.
                            if (json.getString("status").equals("OK")) {
                                String data = json.getString("data");
                                String url = parseNewsUrl(data);
                                // An empty url covers three cases: an empty data string, an empty
                                // parsed list, and a list with no matching entry.
                                if (TextUtils.isEmpty(url)) {
                                    getView().showErrorMsg("获取信息为空");
                                } else {
                                    getView().showNews(url);
                                }
                            } else throw new Exception(json.getString("message"));

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            getView().stateMain();
                            getView().showErrorMsg("获取信息失败：" + throwable.getLocalizedMessage());

                        }
                    }));
        } else {
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
        }
    }

    /**
     * Returns the url of the first entry whose alias name equals 首页, or null. For example, entries
     * with alias names a, 首页, 首页 give the url of the second entry. data must be a JSON array
     * string, otherwise fastjson throws and the caller's error consumer reports it.
     */
    private String parseNewsUrl(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        List<WebInfo> webInfos = com.alibaba.fastjson.JSONObject.parseArray(data, WebInfo.class);
        if (CollectionUtil.isEmpty(webInfos)) {
            return null;
        }
        for (int i = 0; i < webInfos.size(); i++) {
            WebInfo webInfo = webInfos.get(i);
            if ("首页".equals(webInfo.getAliasname())) {
                return webInfo.getUrl();
            }
        }
        return null;
    }

    @Override
    public NewsFragContract.NewsPresenterContract getAction() {
        return this;
    }

    /**
     * No model object is supplied; the request goes straight to NewsApi.
     */
    @Override
    protected NewsFragContract.NewsModelContract getModel() {
        return null;
    }
}
