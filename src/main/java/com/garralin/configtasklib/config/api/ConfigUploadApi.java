/*
 * Declares Retrofit endpoints for uploading files and fetching notices, storage write permission
 * and approval records. Each call returns an RxJava Observable of a raw Gson JsonObject that the
 * caller parses. Retrofit builds the implementation, and a request is sent only when the
 * Observable is subscribed.
 */
package com.garralin.configtasklib.config.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ConfigUploadApi {


    @Multipart
    @POST("myDailyTask/upload.action")
    Observable<JsonObject> upload(@Part MultipartBody.Part file,
                                  @Part MultipartBody.Part watermark);

    /**
     * Takes no parameters, and the response JSON is handed back unparsed.
     */
    @GET("sts/applyOSSWritePermission.action")
    Observable<JsonObject> getOOSinfo();


    /**
     * 获取系统消息
     */
    @POST("notice/findSysNotices.action")
    Observable<JsonObject> findSysNotices();


    /**
     * 获取项目消息
     */
    @FormUrlEncoded
    @POST("taskNotice/getNoticeByTypeForApp.json")
    Observable<JsonObject> findWorkGroupNotices(@Field("type") int type);

    /**
     * 获取不通过原因
     */

    @GET("review/queryApproveRecord.json")
    Observable<JsonObject> queryApproveRecord(
            @Query("taskId") String taskId,
            @Query("tbId") String tbId, // 图斑Id
            @Query("userRole") int userRole); // 用户的角色


}
