package com.garralin.cq_contacts.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 工作组
 */
public interface WorkGroupApi {

    /** 修改工作组名称 */
    @FormUrlEncoded
    @POST("workGroup/updateWorkGroupInfo.action")
    Observable<JsonObject> updateWorkGroupInfoToServer(@Field("accessToken") String accessToken,
                                                       @Field("groupId") String groupId,
                                                       @Field("name") String name);
}
