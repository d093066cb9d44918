/*
 * Runs global search and the hot-search list against the server, and keeps a per-user search
 * history in shared preferences. search records the key in the history first, then checks the
 * online-login flag, the network and the base address before it calls the search endpoint. The
 * history is stored as one string with the newest entry last. getSearchHistory reads it back
 * newest first and pushes it to the view, addSearchToHistory writes it with at most five entries,
 * and clearHistory empties it. Network responses are parsed with org.json after a status check
 * that ignores case, and a failed check is thrown so the error consumer shows the message.
 */
package com.garralin.landprotect_cq.presenter;

import android.text.TextUtils;

import com.garralin.base.CommonArgs;
import com.garralin.core.base.RxPresenter;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.ConnectUtil;
import com.garralin.core.util.SharedPrefrencesUtil;
import com.garralin.landprotect_cq.api.SearchApi;
import com.garralin.landprotect_cq.bean.NewsBean;
import com.garralin.landprotect_cq.contract.SearchContract;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPresenter extends RxPresenter<SearchContract.SearchViewContract, SearchContract.SearchModelContract, SearchContract.SearchPresenterContract> implements SearchContract.SearchPresenterContract{

    /**
     * This literal text joins the history entries when they are stored.
     */
    private static final String HISTORY_SPLIT = "#*$#*";
    /**
     * This is the same separator escaped as a regular expression, because String.split treats '*'
     * and '$' as regex operators.
     */
    private static final String HISTORY_SPLIT_GET = "#\\*\\$#\\*";
    /**
     * The history holds at most five keys; adding a sixth new key drops the oldest one.
     */
    private static final int HISTORY_MAX_SIZE = 5;


    @Override
    public void search(String key) {
        // The key is saved before the online and network checks, so a search that is refused
        // offline still appears in the history.
        addSearchToHistory(key);

        if(!CommonArgs.IS_ONLINE_LOGIN){
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if(!ConnectUtil.isNetworkConnected(getView().getContxt())){
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }

        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
        } else {
            getView().stateLoading();
            addSubscribe(NetManager.getInstance()
                    .getRetrofit(CommonArgs.BASEURL)
                    .create(SearchApi.class)
                    .globalSearch(key)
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
                                       // The loading state is cleared only after a good status; a
                                       // failed status or a parse error clears it in the error
                                       // consumer.
                                       getView().stateMain();
                                       List<NewsBean> list = null;

                                       // The search results come from data.news, a JSON array
                                       // string that fastjson parses into NewsBean objects. The
                                       // list stays null when news is empty.
                                       JSONObject data = jsonObject.getJSONObject("data");
                                       if(data != null){
                                           String news = data.getString("news");
                                           if(!TextUtils.isEmpty(news)){
                                               list = com.alibaba.fastjson.JSONObject.parseArray(news, NewsBean.class);
                                           }
                                       }
                                       getView().showSearchResult(list);

                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    getView().stateMain();
                                    getView().showErrorMsg("搜索失败："+throwable.getMessage());
                                }
                            })
            );

        }
    }

    @Override
    public void getHostList() {
        if(!CommonArgs.IS_ONLINE_LOGIN){
            getView().showErrorMsg("离线登录状态，不支持使用该功能!");
            return;
        }
        if(!ConnectUtil.isNetworkConnected(getView().getContxt())){
            getView().showErrorMsg("当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        if (TextUtils.isEmpty(CommonArgs.BASEURL)) {
            getView().showErrorMsg("服务地址serverurl为空");
        } else {
            getView().stateLoading();
            addSubscribe(NetManager.getInstance()
                    .getRetrofit(CommonArgs.BASEURL)
                    .create(SearchApi.class)
                    .getHotSearch()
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
                                       // The list starts empty rather than null, so the view gets
                                       // an empty list when data has no entries.
                                       List<String> list = new ArrayList<String>();
                                       JSONArray data = jsonObject.getJSONArray("data");
                                       if(data != null && data.length() > 0){
                                           JSONObject object;
                                           String title;
                                           for(int i = 0;i < data.length();i++){
                                               object = data.getJSONObject(i);
                                               title = object.getString("title");
                                               // Entries with an empty title are left out, so the
                                               // list may be shorter than the data array.
                                               if(!TextUtils.isEmpty(title)){
                                                   list.add(title);
                                               }
                                           }
                                       }
                                       getView().stateMain();
                                       getView().showHotList(list);

                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    getView().stateMain();
                                    getView().showErrorMsg("获取热搜榜失败\n"+throwable.getMessage());
                                }
                            })
            );

        }
    }

    @Override
    public SearchContract.SearchPresenterContract getAction() {
        return this;
    }

    @Override
    protected SearchContract.SearchModelContract getModel() {
        return null;
    }

    @Override
    public void addSearchToHistory(String key) {
        if(TextUtils.isEmpty(key)){
            return;
        }
        List<String> history = getSearchHistory();
        if(history != null && history.contains(key)){
            return;
        }
        // The list as read back is newest first: at five entries the oldest (last) is dropped, the
        // new key goes first, and the list is stored oldest first again.
        if(history.size() == HISTORY_MAX_SIZE){
            history.remove(history.size() - 1);
        }
        history.add(0, key);
        Collections.reverse(history);
        // The store is named from "user_" and the current user id, so each user keeps a separate
        // history.
        SharedPrefrencesUtil.saveData(getView().getContxt(), "user_" + CommonArgs.USERID,"search_history", genHistoryStr(history));
        // Reading the history back again makes getSearchHistory push the updated list to the view.
        getSearchHistory();
    }

    @Override
    public List<String> getSearchHistory() {
        List<String> list = new ArrayList<String>();
        String history = (String) SharedPrefrencesUtil.getData(getView().getContxt(), "user_" + CommonArgs.USERID,"search_history", "");
        // An empty store returns an empty list without calling showHistory.
        if(TextUtils.isEmpty(history)){
            return list;
        }
        String[] arrs = history.split(HISTORY_SPLIT_GET);
        if(arrs.length == 0){
            return list;
        }
        // Walking the split array backwards turns the stored oldest-first order into newest first.
        for(int i= arrs.length -1;i >= 0; i--){
            list.add(arrs[i]);
        }
        getView().showHistory(list);
        return list;
    }

    @Override
    public void clearHistory() {
        SharedPrefrencesUtil.saveData(getView().getContxt(), "user_" + CommonArgs.USERID,"search_history", "");
        getView().showHistory(null);
    }

    /**
     * Joins the items in list order with HISTORY_SPLIT and skips empty items, for example [a, b]
     * becomes "a#*$#*b". An empty or null list gives "".
     */
    private String genHistoryStr(List<String> list){
        if(CollectionUtil.isEmpty(list)){
            return "";
        }
        StringBuilder result = new StringBuilder("");
        for(String item : list) {
            if (!TextUtils.isEmpty(item)) {
                // The separator is written only between entries, so the stored string never starts
                // or ends with it.
                if (result.length() > 0) {
                    result.append(HISTORY_SPLIT);
                }
                result.append(item);
            }
        }
        return result.toString();
    }
}
