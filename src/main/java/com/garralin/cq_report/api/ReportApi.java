package com.garralin.cq_report.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 举报
 */
public interface ReportApi {

    /**
     * 点所在的区县、乡镇、村：status, message, data{region, regionTown, regionVillage}
     * （各为 {code, name, level, fullName} 或 null）
     */
    @GET("report/getVillageInfoByPoint2.action")
    Observable<JsonObject> getVillageInfoByPoint2(@Query("lon") double lon, @Query("lat") double lat);

    /**
     * 提交举报：wkt 为 WGS84 图斑（可空），area 为亩，medias 为多媒体 JSON 数组文本（可空）；
     * status, message, data{id}
     */
    @FormUrlEncoded
    @POST("report/addReport.action")
    Observable<JsonObject> addReport(@Field("wkt") String wkt,
                                     @Field("area") double area,
                                     @Field("pattern") String pattern,
                                     @Field("type") String type,
                                     @Field("username") String username,
                                     @Field("phone") String phone,
                                     @Field("time") String time,
                                     @Field("location") String location,
                                     @Field("xzqdm") String xzqdm,
                                     @Field("desc") String desc,
                                     @Field("medias") String medias);
}
