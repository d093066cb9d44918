package com.garralin.configtasklib.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Web pages configured for the app.
 */
public interface NewsApi {

    /**
     * 应用的网页入口：data 为 [{name, url}] 数组（或其 JSON 文本）。
     */
    @GET("webInfo/getWebInfos.action")
    Observable<JsonObject> getWebInfos(@Query("code") String code);
}
