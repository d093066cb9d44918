/*
 * Declares the Retrofit calls behind sign-in and account upkeep: SMS codes, password, phone,
 * saved-token and WeChat logins, WeChat registration and binding, phone change and avatar URL
 * upload, plus location and blacklist reporting and permission lookups. Every call returns an
 * RxJava Observable of a raw Gson JsonObject. The two /sns/ paths start with a slash, so Retrofit
 * joins them to the host of the base URL and drops its path, which fits WX_BASE_URL as their
 * documented base.
 */
package com.garralin.landprotect_cq.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {
    /** 微信开放平台接口地址（/sns/... 的基址） */
    String WX_BASE_URL = "https://api.weixin.example:5443/";

    /**
     * 获取登陆验证码
     * @param phone
     */
    @GET("login/sendsmscode")
    Observable<JsonObject> getLoginVerifyCode(@Query("phoneNumber") String phone);

    /**
     * 主要使用微信登录，用户名密码登录用同样的接口
     * @param username
     * @param password
     * @param imei
     * @param guid
     * @param version
     * @param type
     */
    @FormUrlEncoded
    @POST("security/loginMobileOther.action")
    Observable<JsonObject> loginApp(
            @Field("username") String username,
            @Field("password") String password,
            @Field("imei") String imei, @Field("guid") String guid, @Field("version") String version, @Field("type") String type,
            @Field("wx_access_token") String wx_access_token, @Field("openid") String openid);

    /**
     * 用手机号登录
     * @param mobile
     * @param vertifyCode
     * @param imei
     * @param guid
     * @param version
     */
    @FormUrlEncoded
    @POST("security/loginMobilePhoneSthx.action")
    Observable<JsonObject> loginAppByPhone(
            @Field("phoneNumber") String mobile,
            @Field("verifyCode") String vertifyCode,
            @Field("imei") String imei, @Field("guid") String guid, @Field("version") String version);

    /**
     * 自动登录(用保存token登录)
     * @param username
     * @param imei
     * @param token
     */
    @FormUrlEncoded
    @POST("security/loginMobileImei.action")
    Observable<JsonObject> loginAppByToken(@Field("phoneNumber") String username,@Field("imei") String imei, @Field("token") String token);

    /**
     * 未注册用户微信登录注册
     * @param username
     * @param password
     * @param type
     * @param wx_access_token
     * @param openid
     */
    @FormUrlEncoded
    @POST("security/registerOther.action")
    Observable<JsonObject> registerOther(
            @Field("username") String username,
            @Field("password") String password,
            @Field("type") String type, @Field("wx_access_token") String wx_access_token, @Field("openid") String openid);

    /**
     * 上传用户头像地址
     * @param url
     */
    @FormUrlEncoded
    @POST("user/uploadUserImgUrl.action")
    Observable<JsonObject> uploadHeadImgUrl(@Field("url") String url);


    /**
     * 获取验证码
     * @param mobile
     */
    @GET("security/sendVertifyCode3Sthx.action")
    Observable<JsonObject> sendVertifyCode(@Query("phone") String mobile);

    /**
     * 修改用户手机号
     * @param phone
     * @param verifyCode
     */
    @GET("security/renewPhoneNumSthx.action")
    Observable<JsonObject> renewPhoneNum(@Query("newPhoneNum") String phone, @Query("verifyCode") String verifyCode);

    /**
     * 绑定微信
     */
    @GET("userManager/bindWechatCode.action")
    Observable<JsonObject> bindWechatCode(@Query("wXcode") String wXcode, @Query("wxUserName") String wxUserName);

    /**
     * 获取微信access_token
     */
    @GET("/sns/oauth2/access_token")
    Observable<JsonObject> getWxAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * 获取微信用户信息
     */
    @GET("/sns/userinfo")
    Observable<JsonObject> getWxUser(@Query("access_token") String accessToken, @Query("openid") String openid);

    @GET("supervise/hasSupervision.action")
    Observable<JsonObject> hasSupervision();

    /**
     * Retrofit turns the doubles into text with toString, so 106.55 goes out as "106.55";
     * firstFlag is sent as its decimal number.
     */
    @FormUrlEncoded
    @POST("track/reportLocation.action")
    Observable<JsonObject> reportLocation(@Field("deviceId") String deviceId, @Field("lon") double longitude, @Field("lat") double latitude, @Field("firstFlag") int firstFlag);

    @POST("blacklist/report.action")
    Observable<JsonObject> reportInventedLocation(@Body RequestBody requestBody);

    @GET("security/changeWxcode.action")
    Observable<JsonObject> changeWxcode();


    /**
     * Although the path ends in .json, the response is read as a JsonObject like every other call
     * here.
     */
    @GET("taskManager/getRolePrevillage.json")
    Observable<JsonObject> initPatrolPermission();
}
