package com.garralin.cq_contacts.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 按政区的联系人（专班小组）
 */
public interface ContactsApi {

    /**
     * 政区的人员与下级政区：data {total, rows[人员], regionList[政区]}
     */
    @GET("zhuanbanGroup/getAppRegionTreeAndUsers.json")
    Observable<JsonObject> getAppRegionTreeAndUsers(@Query("accessToken") String accessToken,
                                                    @Query("regionCode") String regionCode,
                                                    @Query("page") String page,
                                                    @Query("rows") String rows);

    /**
     * 政区的路径：data {treeList[上级政区，自上而下], showList[同级政区]}
     */
    @GET("zhuanbanGroup/getSelectedAppRegion.json")
    Observable<JsonObject> getSelectedAppRegion(@Query("accessToken") String accessToken,
                                                @Query("regionCode") String regionCode);
}
