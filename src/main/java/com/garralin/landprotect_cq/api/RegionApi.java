package com.garralin.landprotect_cq.api;

import com.garralin.core.net.HttpResponse;
import com.garralin.landprotect_cq.bean.CommunityBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 行政区划
 */
public interface RegionApi {

    /**
     * 下级行政区：status, message, data[{name, code, level}]
     */
    @GET("region/getRegionByPid.action")
    Observable<JsonObject> getRegionByPid(@Query("pid") String pid);

    /**
     * 乡镇下的村：status, message, data[{regionCode, regionName}]
     */
    @GET("region/getCommunityByVillageCode.action")
    Observable<HttpResponse<List<CommunityBean>>> getCommunityByVillageCode(@Query("regionCode") String regionCode);
}
