package com.garralin.core.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 文件地址签名
 */
public interface SignApi {

    /**
     * 获取带签名的访问地址，结果在 data 中
     *
     * @param sourceUrl 文件地址
     */
    @GET("tempUrl/getUrl.action")
    Observable<JsonObject> getSignUrl(
            @Query("sourceUrl") String sourceUrl);
}
