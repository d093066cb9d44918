package com.garralin.cq_contacts.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 个人信息与二维码名片
 */
public interface PersonQRApi {

    /** 修改真实姓名 */
    @FormUrlEncoded
    @POST("userManager/updateRname.action")
    Observable<JsonObject> updateRname(@Field("userId") String userId, @Field("rname") String rname);

    /** 修改当前用户的资料（phone、post、business、qqNumber、dept 中的一项或几项） */
    @FormUrlEncoded
    @POST("userManager/updateUserInfo.action")
    Observable<JsonObject> updateUserInfo(@FieldMap Map<String, Object> params);

    /** 用户的二维码图片（PNG 字节） */
    @GET("userManager/getQRCode.action")
    Observable<ResponseBody> getQRCodeById(@Query("userId") String userId);
}
