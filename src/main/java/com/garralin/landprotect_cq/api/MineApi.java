package com.garralin.landprotect_cq.api;

import com.garralin.core.net.HttpResponse;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * “我的”页统计
 */
public interface MineApi {

    /**
     * 待办数目：status, message, data{unsubmitted}（未提交的任务图斑数，数字文本）
     */
    @GET("mine/getSum.action")
    Observable<HttpResponse<JsonObject>> getSum();
}
