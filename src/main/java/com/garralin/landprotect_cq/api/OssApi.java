package com.garralin.landprotect_cq.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * Object-storage write permission (the same call as configtasklib's ConfigUploadApi#getOOSinfo).
 */
public interface OssApi {

    /**
     * 申请OSS写权限：status, message, identify{ossType, accessKeyId, accessKeySecret, token, endPoint, bucket}
     */
    @GET("sts/applyOSSWritePermission.action")
    Observable<JsonObject> getapplyOSS();
}
