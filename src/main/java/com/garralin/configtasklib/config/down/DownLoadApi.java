/*
 * Retrofit calls that stream a file from an absolute URL, with an optional Range header for
 * resuming.
 */
package com.garralin.configtasklib.config.down;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 按绝对地址下载文件
 */
public interface DownLoadApi {
    /** 断点续传：range 形如 "bytes=N-" */
    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithUrl(@Header("Range") String range, @Url String url);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithUrl(@Url String url);
}
