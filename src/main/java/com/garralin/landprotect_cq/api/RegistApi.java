/*
 * Declares Retrofit calls for sign-up: organization lookup by region, SMS code, account
 * registration, role list by level, grid-member application and unregistration. Most return a raw
 * Gson JsonObject; the role list is typed as HttpResponse<List<UserRoleBean>>, so it relies on the
 * configured converter to map the response into beans. In regist, depName is marked encoded, so
 * Retrofit does not percent-encode it and the caller must pass an already encoded value.
 */
package com.garralin.landprotect_cq.api;

import com.garralin.core.net.HttpResponse;
import com.garralin.landprotect_cq.bean.UserRoleBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RegistApi {
    /**
     * The region code is the only query value; the path ends in .json but the body is still read
     * as a JsonObject.
     */
    @GET("zhuanbanGroup/getOrganizationByRegionWithOutPublicOrg.json")
    Observable<JsonObject> getOrganizationByRegion(@Query("regionCode") String regionCode);

    /**
     * 获取验证码
     * @param mobile
     */
    @FormUrlEncoded
    @POST("security/sendVertifyCode2.action")
    Observable<JsonObject> sendRegistVertifyCode(@Field("phone") String mobile);


    /**
     * 注册
     * @param name
     * @param password
     * @param phone
     * @param vertifyCode
     * @param rname
     * @param sjsf
     * @param bizRegionCode
     * @param depName
     * @param postId
     * @param depNo
     * @param post
     */
    @FormUrlEncoded
    @POST("security/registerYGB.action")
    Observable<JsonObject> regist(
            @Field("name") String name,
            @Field("password") String password,
            @Field("phone") String phone,
            @Field("vertify") String vertifyCode,//验证码
            @Field("rname") String rname,//姓名
            @Field("sjsf") String sjsf, //角色id 村级直接传面向农户
            @Field("bizRegion") String bizRegionCode,//办公区域编码 用户选择编码
            @Field(value = "depName", encoded = true) String depName, //部门名称
            @Field("postId") String postId, //部门多角色的id
            @Field("depNo") String depNo, //部门id
            @Field("post") String post); //部门的某个角色名称

    /**
     * The argument, though named roleBeanId, is sent as the level query parameter, so 3 becomes
     * level=3.
     */
    @GET("role/getRoleInfoListByLevel.json")
    Observable<HttpResponse<List<UserRoleBean>>> getUserRoleList(@Query("level") int roleBeanId);

    /**
     * Java parameter names differ from the form keys: regionCode goes as fRegioncode and fName as
     * rname; level is sent as its decimal number and the remaining strings as given.
     */
    @FormUrlEncoded
    @POST("userManager/applyToGridMember.json")
    Observable<JsonObject> applyToGridMember(@Field("fRegioncode") String regionCode,
                                                        @Field("fOrganizationid") String fOrganizationid,
                                                        @Field("fPost") String fPost,
                                                        @Field("userName") String userName,
                                                        @Field("rname") String fName,
                                                        @Field("level") int level,
                                                        @Field("fRoleinfoids") String fRoleinfoids,
                                                        @Field("fRegionCommunityids") String fRegionCommunityids);

    @GET("userManager/unregister.json")
    Observable<JsonObject> unregister();
}
