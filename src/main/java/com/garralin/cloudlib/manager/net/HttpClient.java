/*
 * Wraps one shared OkHttpClient for form POST, query GET and file download. post and get turn
 * every reply body into an HttpResponse, so a JSON error body with any HTTP code reaches the
 * caller, who checks getCode and isOk.
 */
package com.garralin.cloudlib.manager.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 云查询库的 HTTP 访问（同步，只在工作线程调用）。使用系统默认的证书与主机名校验。
 */
public class HttpClient {
    private static OkHttpClient client;

    /**
     * Built on first use, with a 10 s connect timeout and a 60 s read timeout.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** POST 表单，返回 JSON 应答 */
    public static HttpResponse post(String url, Map<String, String> form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            // A null form value is sent as an empty string.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return execute(new Request.Builder().url(url).post(body.build()).build());
    }

    /** GET 带查询参数，返回 JSON 应答 */
    public static HttpResponse get(String url, Map<String, String> query) throws IOException {
        return execute(new Request.Builder().url(withQuery(url, query)).get().build());
    }

    /** GET 下载到文件（先写临时文件，完整后再改名） */
    public static void download(String url, Map<String, String> query, File to) throws IOException {
        // Unlike post and get, a non-2xx status fails here whatever the body holds.
        try (Response response = client().newCall(new Request.Builder().url(withQuery(url, query)).get().build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("下载失败：HTTP " + response.code());
            }
            // Writing to a sibling .part file means the target name appears only once the whole
            // body is on disk.
            File tmp = new File(to.getPath() + ".part");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // && binds before ||, so this fails when an existing target cannot be deleted or the
            // rename fails; the .part file is left behind in that case.
            if (to.exists() && !to.delete() || !tmp.renameTo(to)) {
                throw new IOException("无法保存结果文件：" + to);
            }
        }
    }

    private static HttpUrl withQuery(String url, Map<String, String> query) throws IOException {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IOException("服务地址无效：" + url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            // addQueryParameter percent-encodes names and values.
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    private static HttpResponse execute(Request request) throws IOException {
        try (Response response = client().newCall(request).execute()) {
            ResponseBody body = response.body();
            // The body is read in full before the response closes. An empty or non-JSON body
            // becomes an IOException that names the HTTP code.
            String text = body == null ? "" : body.string();
            try {
                return new HttpResponse(response.code(), text);
            } catch (org.json.JSONException e) {
                throw new IOException("服务应答无法解析（HTTP " + response.code() + "）");
            }
        }
    }
}
