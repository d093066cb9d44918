/*
 * Writes one log entry before the call proceeds and one after it, timing the call in between with
 * System.nanoTime. A call that fails with IOException is logged at error level and the same
 * exception is rethrown, so callers still see it.
 */
package com.garralin.configtasklib.net.interceptor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and its answer. The method, URL, status and time are always logged; text
 * bodies up to MAX_BODY bytes only in a debuggable build.
 */
public class OkHttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";
    private static final long MAX_BODY = 4096;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final boolean logBody;

    public OkHttpLoggingInterceptor(Context context) {
        // Read once from the app's own ApplicationInfo, so body logging cannot change while this
        // instance lives.
        logBody = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder sb = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        RequestBody body = request.body();
        // An unknown request length of -1 also passes the size check. The body is written into a
        // scratch Buffer so it can be read back as UTF-8 text.
        if (logBody && body != null && isText(body.contentType()) && body.contentLength() <= MAX_BODY) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            sb.append('\n').append(buffer.readString(UTF_8));
        }
        Log.d(TAG, sb.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.e(TAG, "<-- 请求失败 " + request.url() + " : " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        sb = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        ResponseBody responseBody = response.body();
        if (logBody && responseBody != null && isText(responseBody.contentType())) {
            // peekBody copies at most MAX_BODY bytes without consuming the body, so the caller can
            // still read all of it.
            sb.append('\n').append(response.peekBody(MAX_BODY).string());
        }
        Log.d(TAG, sb.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }
}
