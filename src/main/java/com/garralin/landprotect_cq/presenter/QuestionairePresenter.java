/*
 * Fetches the server's list of web entries and gives the view the URL whose name matches the one
 * asked for. getUrl checks the base address and the network, shows a loading state, calls the
 * web-info endpoint, and hands the response's data string to parseUrl for the lookup. A status
 * other than OK is thrown inside the success handler, and RxJava sends it on to the error handler,
 * which shows the failure text. The view ends up with either showQuestionare(url) or an error
 * message.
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
import com.garralin.landprotect_cq.contract.QuestionaireContract;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONObject;

public class QuestionairePresenter extends RxPresenter<QuestionaireContract.QuestionaireViewContract, QuestionaireContract.QuestionaireModelContract, QuestionaireContract.QuestionairePresenterContract> implements QuestionaireContract.QuestionairePresenterContract{

    @Override
    public void getUrl(final String urlName) {
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
        } else {
            // With no connection no request is made and only the message is shown.
            if(ConnectUtil.isNetworkConnected(getView().getContxt())) {
                getView().stateLoading();
                addSubscribe(NetManager.getInstance()
                        .getRetrofit(CommonArgs.BASEURL)
                        .create(NewsApi.class)
                        .getWebInfos("GDBHGZBAPP")
                        .compose(RxUtil.<JsonObject>transToMain())
                        .subscribe(new Consumer<JsonObject>() {
                            @Override
                            public void accept(JsonObject result) throws Exception {
                                // The loading state is cleared before parsing, so a later throw
                                // still leaves the view in its main state; the error handler
                                // clears it as well.
                                getView().stateMain();
                                JSONObject jsonObject = new JSONObject(result.toString());
                                String status = jsonObject.getString("status");
                                // This is an exact, case-sensitive match on "OK", unlike the
                                // ignore-case checks in the other presenters.
                                if (!status.equals("OK")) {
                                    throw new Exception(jsonObject.getString("message"));
                                }
                                String dataStr = jsonObject.getString("data");
                                String url = parseUrl(dataStr, urlName);
                                // An empty result covers both a missing data string and a list
                                // with no entry of that name.
                                if (TextUtils.isEmpty(url)) {
                                    getView().showErrorMsg("获取信息为空");
                                } else {
                                    getView().showQuestionare(url);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().stateMain();
                                getView().showErrorMsg("获取信息失败：" + throwable.getLocalizedMessage());
                            }
                        })
                );
            }
            else {
                getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            }
        }
    }

    /**
     * Parses dataStr with fastjson as a WebInfo array and returns the URL of the first entry whose
     * name equals urlName. For example, with [{name:"a",url:"u1"},{name:"b",url:"u2"}] and urlName
     * "b" the result is "u2"; with no match the result is null.
     */
    private String parseUrl(String dataStr,String urlName){
        if(TextUtils.isEmpty(dataStr)){
            return null;
        }
        List<WebInfo> data = com.alibaba.fastjson.JSONObject.parseArray(dataStr,WebInfo.class);
        if(CollectionUtil.isEmpty(data)){
            return null;
        }
        for(WebInfo info : data){
            // A null urlName skips every entry, so the method returns null.
            if(urlName == null){
                continue;
            }
            if(urlName.equals(info.getName())){
                return info.getUrl();
            }
        }
        return null;
    }
    @Override
    public QuestionaireContract.QuestionairePresenterContract getAction() {
        return null;
    }

    /**
     * No model object is returned; the request is built straight from NetManager.
     */
    @Override
    protected QuestionaireContract.QuestionaireModelContract getModel() {
        return null;
    }
}
