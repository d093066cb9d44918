/*
 * Declares the HTTP endpoints used by the patrol, review and supervision features as a Retrofit
 * service interface, and Retrofit generates the implementation at runtime. Each method maps to one
 * path resolved against the client's base URL. Each returns an RxJava Observable, so a request is
 * issued only when a caller subscribes. The response arrives as a Gson tree rather than a typed
 * bean, so parsing is left to the caller. The interface keeps no state and requires no call order.
 */
package com.garralin.configtask.patrol.api;

import com.garralin.core.net.HttpResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Four request shapes appear. Most GET methods put every argument into the query string.
 * getPatrolApproveList and submitApproveRecord send a caller-built RequestBody as the raw body, so
 * that body sets the content type. rejectTask and submitSupervision post URL-encoded form fields,
 * and uploadTrackDb sends one multipart part. Retrofit drops a null String query or field
 * parameter, while primitive arguments are always sent. getMediaList appends galleryId after its
 * fixed isdecrypt=false. All methods yield a JsonObject except getUserListByCommunityCode, which
 * yields HttpResponse wrapping a JsonArray, and layerSpatialFilter, which yields a bare JsonArray.
 */
public interface PatrolApi {
    //获取巡查任务列表
    @GET("InspectRound/getTask.action")
    Observable<JsonObject> getPatrolTaskList(@Query("page") int page,
                                             @Query("rows") int rows,
                                             @Query("year") String year);

    //初始化巡查任务权限
    @GET("taskManager/getRolePrevillage.json")
    Observable<JsonObject> initPatrolPermission();

    //根据定位查询网格员信息
    @GET("grid/findAppGridManagerByLonAndLat.json")
    Observable<JsonObject> findGridManagerByLonAndLat(@Query("lon") double lon,
                                                      @Query("lat") double lat);

    //查询图斑上报审核日志
    @GET("review/queryApproveRecord.json")
    Observable<JsonObject> queryApproveRecord(@Query("taskId") String taskId,
                                              @Query("tbId") String tbId,
                                              @Query("userRole") int userRole);

    //根据区划代码查询网格员
    @GET("grid/findGridManagerByCode.json")
    Observable<JsonObject> findGridManagerByCode(@Query("regionCode") String regionCode);

    //判断当前用户是否能够审核
    @GET("grid/checkAuditUser.do")
    Observable<JsonObject> checkAuditUser(@Query("tbId") String tbId,
                                          @Query("type") int type);

    //问题上报(推送审核)
    @GET("grid/batchPushDatas.do")
    Observable<JsonObject> pushApprove(@Query("taskId") String taskId,
                                       @Query("tbIds") String tbIds);

    //上传追踪点数据库
    @Multipart
    @POST("grid/saveUserTracks.do")
    Observable<JsonObject> uploadTrackDb(@Part MultipartBody.Part cover);

    //发起巡查/停止巡查
    @GET("grid/userClockIn.do")
    Observable<JsonObject> patrolSignIn(@Query("lon") double lon,
                                        @Query("lat") double lat);

    //查询上报统计
    @GET("taskManager/queryTaskDataForListCount")
    Observable<JsonObject> queryTaskDataForListCount(@Query("taskId") String taskId,
                                                                @Query("regionCode") String regionCode);

    //查询单个图斑详情
    @GET("myDailyTask/findAppTbInfo.json")
    Observable<JsonObject> findAppTbInfo(@Query("bizId") String bizId,
                                         @Query("tbId") String tbId);

    //查询图斑列表（已审，未审）
    @POST("taskManager/queryTaskDataForListDisplay")
    Observable<JsonObject> getPatrolApproveList(@Body RequestBody body);

    //图斑详情媒体数据
    @GET("appMedia/getMediaList.action?isdecrypt=false")
    Observable<JsonObject> getMediaList(@Query("galleryId") String galleryId);

    //图斑详情巡查日志数据
    @GET("grid/findExternalInterfaceRecord")
    Observable<JsonObject> findExternalInterfaceRecord(@Query("taskId") String taskId,
                                                       @Query("tbId") String tbId);

    //巡查签到数据
    @GET("grid/findUserClockInDatas.do")
    Observable<JsonObject> getPatrolSignInList(@Query("startTime") String startTime,
                                               @Query("endTime") String endTime,
                                               @Query("pageIndex") int pageIndex,
                                               @Query("pageSize") int pageSize);

    //提交数据
    @POST("review/submitApproveRecord.do")
    Observable<JsonObject>submitApproveRecord(@Body RequestBody body);

    //驳回
    @POST("review/reject.do")
    @FormUrlEncoded
    Observable<JsonObject>rejectTask(@Field("taskId")String taskId,
                                     @Field("tbId")String tbId,
                                     @Field("remark")String remark,
                                     @Field("userName")String userName,
                                     @Field("stepName")String stepName);

    //生成编号
    @GET("grid/generateXsbh")
    Observable<JsonObject> generateXsbh(@Query("lon") double lon,
                                        @Query("lat") double lat);

    //查询社区任务进度
    @GET("screen/getOverallDatas.json")
    Observable<JsonObject> getOverallDatas(@Query("regionCode") String regionCode);

    //查询社区内所有用户列表
    @GET("region/getUserListByCommunityCode.json")
    Observable<HttpResponse<JsonArray>> getUserListByCommunityCode(@Query("code") String code);

    //提交用户巡查日志
    @GET("grid/submitInspection.do")
    Observable<JsonObject> submitInspection(@Query("regionCode") String regionCode);

    //查询督办记录
    @GET("supervise/getMySupervision.action")
    Observable<JsonObject> getMySupervision(@Query("type") int type);

    //查询督办人员
    @GET("supervise/getSupervisionUsers.action")
    Observable<JsonObject> getSupervisionUsers(@Query("regionCode") String regionCode);

    //提交督办记录
    @FormUrlEncoded
    @POST("supervise/submitSupervision.action")
    Observable<JsonObject> submitSupervision(@Field("userId") int userId,
                                             @Field("type") int type);

    //按空间条件查询图层要素
    @GET("query")
    Observable<JsonArray> layerSpatialFilter(@Query("spatialFilter")String spatialFilter,
                                             @Query("withGeometry") boolean withGeometry);
}
