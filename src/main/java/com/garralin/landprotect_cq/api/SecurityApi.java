package com.garralin.landprotect_cq.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 找回/修改密码
 */
public interface SecurityApi {

    /**
     * 发送重置密码验证码：status, message
     */
    @GET("security/sendVertifyCode.action")
    Observable<JsonObject> sendVertifyCode(@Query("phone") String phone);

    /**
     * 重置密码：status, message
     * @param password MD5 后的新密码
     */
    @FormUrlEncoded
    @POST("security/resetPassword.action")
    Observable<JsonObject> resetPassword(@Field("phone") String phone, @Field("verifyCode") String verifyCode, @Field("password") String password);
}
