package com.garralin.cq_work.api;

import com.google.gson.JsonObject;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 办事申请
 */
public interface WorkApi {

    /**
     * 新业务编号：status, message, data（编号文本，提交申请时带回）
     */
    @GET("work/getBusiNumber.action")
    Observable<JsonObject> getBusiNumber(@Query("type") int type);

    /**
     * 点所在的最小政区：status, message, data{xzqdm, xzqmc} 或 null
     */
    @GET("region/getRegionByLocation.action")
    Observable<JsonObject> getRegionByLocation(@Query("lon") double lon, @Query("lat") double lat);

    /**
     * 提交申请（字段见 WorkApplyActivity.apply）：status, message, data{busiNumber, status}
     */
    @FormUrlEncoded
    @POST("work/apply.action")
    Observable<JsonObject> apply(@FieldMap Map<String, String> fields);
}
