package com.garralin.configtasklib.config.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Config-task dictionaries, region database, task databases and work areas. Each answer carries
 * "status", "message" and "data".
 */
public interface ConfigApi {

    /**
     * 枚举库（EUMN.DB）：data 为 {path, version}，本地已是最新时 data 为 null。
     */
    @GET("configTask/getEnums.action")
    Observable<JsonObject> getEnums(@Query("version") int version);

    /**
     * 行政区库（Region.db）：data 为 {path, version}。
     */
    @GET("configTask/findRegion.action")
    Observable<JsonObject> findRegion();

    /**
     * 任务下发库的当前地址与版本：data 为 {dburl, version}，没有时为 null。
     */
    @GET("taskManager/getTaskDbUrl.action")
    Observable<JsonObject> getTaskDbUrl(@Query("bizId") String bizId);

    /**
     * 当前用户在任务中的作业区：data 为数组 [{code, ...}]。
     */
    @GET("taskManager/findBizArea.action")
    Observable<JsonObject> findBizArea(@Query("bizId") String bizId);

    /**
     * 申请作业区，codes 为逗号分隔的行政区代码。
     */
    @FormUrlEncoded
    @POST("taskManager/regTaskZyq.action")
    Observable<JsonObject> regTaskZyq(@Field("bizId") String bizId, @Field("codes") String codes);
}
