/*
 * Declares Retrofit endpoints for a user's task list, time-based and work-area-based message sync,
 * URL signing, message replies, task database addresses and drone results. Requests go out as GET
 * query strings or form-encoded POST fields. Every method except getFlyResultsByTbId returns a raw
 * JsonObject. That one method relies on the configured converter to map the body into
 * HttpListResponse of FlyResult.
 */
package com.garralin.configtasklib.config.api;

import com.garralin.configtasklib.config.bean.FlyResult;
import com.garralin.configtasklib.net.HttpListResponse;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Several IDs or area codes travel as one String query value, so callers decide how multiple
 * values are joined.
 */
public interface MessageApi {


    /**
     * The POST has no body parameters, so the request depends only on the endpoint path and
     * whatever the client adds.
     */
    @POST("taskManager/getMyBizList.action")
    Observable<JsonObject> getConfigTaskList();


    /**
     * 增量同步
     *
     * @param bizIds
     * @param time
     */
    @GET("taskNoticeNew/syncBizAll.json")
    Observable<JsonObject> getTaskMessageByBizIdAndTime(
            @Query("bizId") String bizIds,
            @Query("time") long time);


    /**
     * 根据作业区划过滤
     *
     * @param bizId
     * @param regionCode
     * @param time
     */
    @GET("taskNoticeNew/syncBizByOperArea.json")
    Observable<JsonObject> getTaskMessageByWorkArea(
            @Query("bizId") String bizId,
            @Query("regionCode") String regionCode,
            @Query("time") long time);

    /**
     * 根据作业区划过滤
     *
     * @param bizId
     * @param regionCodes
     */
    @GET("taskNoticeNew/syncBizByOperAreas.json")
    Observable<JsonObject> getTaskMessageByWorkAreas(
            @Query("bizId") String bizId,
            @Query("operAreas") String regionCodes);


    /**
     * 图片签名
     *
     * @param sourceUrl
     */
    @GET("tempUrl/getUrl.action")
    Observable<JsonObject> getSignUrl(
            @Query("sourceUrl") String sourceUrl);

    /**
     * 按发送时间获取任务消息
     *
     * @param bizId
     * @param time
     */
    @GET("notice/findTaskNoticesBySendTime.action")
    Observable<JsonObject> getZSTaskMessageByBizIdAndTime(
            @Query("bizId") String bizId,
            @Query("time") long time);


    /**
     * 获取系统消息
     */
    @POST("notice/findSysNotices.action")
    Observable<JsonObject> findSysNotices();

    /**
     * 获取工作组消息
     */
    @FormUrlEncoded
    @POST("taskNotice/getNoticeByTypeForApp.json")
    Observable<JsonObject> getWorkGroupMessageFromServer(@Field("type") int type);

    /**
     * 根据图斑id获取任务附件信息
     *
     * @param tbId
     */
    @GET("myDailyTask/getTaskAttahchInfo.action")
    Observable<JsonObject> getTaskAttahchInfo(@Query("tbId") String tbId);


    /**
     * 消息确认
     */
    @GET("notice/reply.action")
    Observable<JsonObject> confirmMessage(
            @Query("replyIds") String replyIds);

    /**
     * 根据id获取业务数据库的地址信息
     *
     * @param bizIds
     */
    @GET("taskManager/getTaskDbUrlsByBizIds.action")
    Observable<JsonObject> getTaskDbUrlsByBizIds(
            @Query("bizIds") String bizIds);


    /**
     * 获取飞行结果
     */
    @FormUrlEncoded
    @POST("drone/getResult.action")
    Observable<HttpListResponse<FlyResult>> getFlyResultsByTbId(
            @Field("jctbid") String tbId);

    /**
     * Hits the same endpoint with the same jctbid field as getFlyResultsByTbId, but returns the
     * raw JsonObject so the caller parses the body instead of the typed converter.
     */
    @FormUrlEncoded
    @POST("drone/getResult.action")
    Observable<JsonObject> getFlyResultsByTbId2(
            @Field("jctbid") String tbId);
}
