/*
 * Declares Retrofit calls for update and plugin-update checks, the region's server address, a map
 * config file and a blacklist list, each returning an RxJava Observable of a raw Gson JsonObject
 * for callers to parse.
 */
package com.garralin.landprotect_cq.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 服务地址配置
 */
public interface AppConfigApi {

    /**
     * 更新检查
     * @param version 当前版本
     * @param proId 项目ID
     */
    @GET("/t/app/publish/findUpdate")
    Observable<JsonObject> findUpdate(@Query("version") String version, @Query("proId") String proId);

    @GET("/t/appconfig/findByRegionAndProId")
    Observable<JsonObject> getAppServer(@Query("region") String region, @Query("proId") String proId);

    /**
     * This path and the blacklist path lack a leading slash, so Retrofit resolves them against the
     * base URL's path, while the /t/ paths go to the host root.
     */
    @GET("data/app_mapconfig.json")
    Observable<JsonObject> getAppMapConfig();

    /**
     * 获取插件升级信息
     *
     * @param proId
     * @param proVersion
     * @param pluginId
     * @param pluginVersion
     */
    @GET("/t/appplugin/findPluginUpdateByProId.action")
    Observable<JsonObject> findPluginUpdate(@Query("proId") String proId, @Query("proVersion") String proVersion, @Query("pluginId") String pluginId, @Query("pluginVersion") String pluginVersion);

    @GET("blacklist/list.action")
    Observable<JsonObject> getInventedLocationAppList();
}
