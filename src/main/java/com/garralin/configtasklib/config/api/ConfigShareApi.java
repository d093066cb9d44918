package com.garralin.configtasklib.config.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sharing a tuban with other users.
 */
public interface ConfigShareApi {

    /**
     * 分享图斑：json 为 {list:[媒体], tb:{图斑}}；data 为数组 [{id, image}]。
     */
    @FormUrlEncoded
    @POST("share/launchShare.action")
    Observable<JsonObject> launchShare(@Field("tbId") String tbId,
                                       @Field("targetUsers") String targetUsers,
                                       @Field("json") String json,
                                       @Field("type") String type);
}
