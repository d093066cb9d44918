package com.garralin.landprotect_cq.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 积分：余额、明细、赚积分任务
 */
public interface JfApi {

    /**
     * 当前用户积分：status, message, data（数字）
     */
    @GET("jf/getJf.action")
    Observable<JsonObject> getJf();

    /**
     * 积分明细（分页）：status, message, total, rows[{id, fraction, reason, createTime}]
     * @param filter "Q_fraction_N_GT=0" 收入 / "Q_fraction_N_LT=0" 支出
     * @param pageIndex 从 1 开始
     */
    @GET("jf/getJfDetailList.action")
    Observable<JsonObject> getJfDetailList(@Query("filter") String filter, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 赚积分任务：status, message, data[{id, name, type, fraction, finishedCount, maxCount, url}]
     */
    @GET("jf/getJfTasks.action")
    Observable<JsonObject> getJfTasks();

    /**
     * 完成任务加积分：status, message（提示文字）
     */
    @FormUrlEncoded
    @POST("jf/finishJfTask.action")
    Observable<JsonObject> finishJfTask(@Field("taskId") String taskId);
}
