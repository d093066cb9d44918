package com.garralin.landprotect_cq.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 全局搜索、热搜，以及扫码登录网页端
 */
public interface SearchApi {

    /**
     * 搜索：status, message, data{news[{id, title, content, url, publishTime}]}
     */
    @GET("search/globalSearch.action")
    Observable<JsonObject> globalSearch(@Query("key") String key);

    /**
     * 热搜榜：status, message, data[{title}]
     */
    @GET("search/getHotSearch.action")
    Observable<JsonObject> getHotSearch();

    /**
     * 用手机端的登录确认网页端二维码：status, message
     * @param token 二维码中 "login:" 之后的内容
     */
    @FormUrlEncoded
    @POST("security/loginQRCode.action")
    Observable<JsonObject> loginQRCode(@Field("token") String token);
}
