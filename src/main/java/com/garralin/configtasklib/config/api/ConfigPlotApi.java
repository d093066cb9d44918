package com.garralin.configtasklib.config.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Region look-ups by location for the plot map. Longitude comes first.
 */
public interface ConfigPlotApi {

    /**
     * 坐标所在行政区：data 为 {xzqdm, xzqmc}，找不到时为 null。
     */
    @GET("region/getRegionByLocation.action")
    Observable<JsonObject> getRegionFromServer(@Query("lon") double lon, @Query("lat") double lat);

    /**
     * 坐标所在村的代码：data 为代码文本。
     */
    @GET("region/getVillageCode.action")
    Observable<JsonObject> getVillageCode(@Query("lon") double lon, @Query("lat") double lat);

    /**
     * 坐标所在且属于任务作业区的行政区：data 为 {xzqdm, xzqmc}，不在作业区时为 null。
     */
    @GET("taskManager/checkXzqdmByLocation.action")
    Observable<JsonObject> checkXzqdmByLocation(@Query("bizId") String bizId, @Query("lon") double lon, @Query("lat") double lat);
}
