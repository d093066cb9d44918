/*
 * Stand-in for the Tencent COS Android SDK (cos-android), which no registry serves.
 * Only the members the app calls.
 */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.crypto.ObjectMetadata;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.cos.xml.utils.StringUtils;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/**
 * Uploads objects with an HTTP PUT to scheme://host:port/bucket/cosPath of the config. The
 * request carries the COS signature in "Authorization" (q-ak is the secret id) and, for session
 * credentials, the token in "x-cos-security-token". An HTTP error becomes a
 * CosXmlServiceException, any local or network failure a CosXmlClientException.
 */
public class CosXmlService {

    private static final int INVALID_ARGUMENT = 10000;
    private static final int INVALID_CREDENTIALS = 10001;
    private static final int SINK_SOURCE_NOT_FOUND = 10003;
    private static final int POOR_NETWORK = 20001;

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Pattern XML_CODE = Pattern.compile("<Code>(.*?)</Code>");
    private static final Pattern XML_MESSAGE = Pattern.compile("<Message>(.*?)</Message>");

    private static OkHttpClient httpClient;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "cos-upload");
        thread.setDaemon(true);
        return thread;
    });

    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;

    /**
     * The context is neither kept nor used in this stub; requests go out through one shared OkHttp
     * client instead.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /**
     * Blocks until the file is uploaded.
     */
    public PutObjectResult putObject(PutObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        if (StringUtils.isEmpty(request.getBucket()) || StringUtils.isEmpty(request.getCosPath())
                || StringUtils.isEmpty(config.getRegion())) {
            throw new CosXmlClientException(INVALID_ARGUMENT, "bucket、cosPath 和 region 不能为空");
        }
        if (StringUtils.isEmpty(request.getSrcPath()) || !new File(request.getSrcPath()).isFile()) {
            throw new CosXmlClientException(SINK_SOURCE_NOT_FOUND, "上传文件不存在：" + request.getSrcPath());
        }
        QCloudLifecycleCredentials credentials;
        try {
            credentials = credentialProvider.getCredentials();
        } catch (QCloudClientException e) {
            throw new CosXmlClientException(INVALID_CREDENTIALS, e.getMessage(), e);
        }

        String cosPath = request.getCosPath();
        while (cosPath.startsWith("/")) {
            cosPath = cosPath.substring(1);
        }
        // The region is only checked for emptiness in this stub. The host comes from the config
        // and the bucket goes into the path, whereas the library by default names the bucket and
        // region in the host.
        HttpUrl url = new HttpUrl.Builder()
                .scheme(config.getScheme())
                .host(config.getHost())
                .port(config.getPort())
                .addPathSegment(request.getBucket())
                .addPathSegments(cosPath)
                .build();

        ObjectMetadata metadata = request.getMetadata();
        String contentType = metadata != null && !StringUtils.isEmpty(metadata.getContentType())
                ? metadata.getContentType() : "application/octet-stream";
        String token = credentials instanceof SessionQCloudCredentials
                ? ((SessionQCloudCredentials) credentials).getToken() : null;
        if (StringUtils.isEmpty(token) && metadata != null) {
            token = metadata.getSecurityToken();
        }

        Request.Builder builder = new Request.Builder()
                .url(url)
                .put(new FileBody(new File(request.getSrcPath()), MediaType.parse(contentType),
                        request.getProgressListener()))
                .header("Authorization", sign("put", "/" + request.getBucket() + "/" + cosPath, credentials));
        if (!StringUtils.isEmpty(token)) {
            builder.header("x-cos-security-token", token);
        }

        try (Response response = client().newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                ResponseBody body = response.body();
                String text = body == null ? "" : body.string();
                String errorCode = find(XML_CODE, text, String.valueOf(response.code()));
                String message = find(XML_MESSAGE, text, text.isEmpty() ? response.message() : text);
                throw new CosXmlServiceException(response.code(), errorCode, message);
            }
            PutObjectResult result = new PutObjectResult();
            result.httpCode = response.code();
            result.httpMessage = response.message();
            result.accessUrl = url.toString();
            result.eTag = response.header("ETag");
            return result;
        } catch (IOException e) {
            throw new CosXmlClientException(POOR_NETWORK, e.getMessage() == null ? e.toString() : e.getMessage(), e);
        }
    }

    /**
     * Uploads on a worker thread and reports there.
     */
    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        EXECUTOR.execute(() -> {
            PutObjectResult result;
            try {
                result = putObject(request);
            } catch (CosXmlClientException e) {
                listener.onFail(request, e, null);
                return;
            } catch (CosXmlServiceException e) {
                listener.onFail(request, null, e);
                return;
            } catch (RuntimeException e) {
                listener.onFail(request, new CosXmlClientException(INVALID_ARGUMENT, e.toString(), e), null);
                return;
            }
            listener.onSuccess(request, result);
        });
    }

    /**
     * The COS v5 signature with no signed headers or parameters: SignKey = HMAC-SHA1(secretKey,
     * keyTime), StringToSign = "sha1\n" + keyTime + "\n" + SHA1(method + "\n" + path + "\n\n\n") +
     * "\n", signature = HMAC-SHA1(SignKey, StringToSign), all in lower-case hex.
     */
    private static String sign(String method, String path, QCloudLifecycleCredentials credentials)
            throws CosXmlClientException {
        String keyTime = credentials.getKeyTime();
        try {
            String signKey = hmacSha1(credentials.getSecretKey(), keyTime);
            String httpString = method + "\n" + path + "\n\n\n";
            String stringToSign = "sha1\n" + keyTime + "\n"
                    + hex(MessageDigest.getInstance("SHA-1").digest(httpString.getBytes(UTF_8))) + "\n";
            return "q-sign-algorithm=sha1&q-ak=" + credentials.getSecretId()
                    + "&q-sign-time=" + keyTime + "&q-key-time=" + keyTime
                    + "&q-header-list=&q-url-param-list=&q-signature=" + hmacSha1(signKey, stringToSign);
        } catch (Exception e) {
            throw new CosXmlClientException(INVALID_CREDENTIALS, "签名失败：" + e.getMessage(), e);
        }
    }

    private static String hmacSha1(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA1"));
        return hex(mac.doFinal(data.getBytes(UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String find(Pattern pattern, String text, String fallback) {
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? matcher.group(1) : fallback;
    }

    /**
     * One client for all services, with the system's certificate and host name checks.
     */
    private static synchronized OkHttpClient client() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.MINUTES)
                    .writeTimeout(10, TimeUnit.MINUTES)
                    .build();
        }
        return httpClient;
    }

    /**
     * Streams the file and reports the bytes written after each chunk.
     */
    private static final class FileBody extends RequestBody {

        private final File file;
        private final MediaType contentType;
        private final CosXmlProgressListener listener;

        FileBody(File file, MediaType contentType, CosXmlProgressListener listener) {
            this.file = file;
            this.contentType = contentType;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return contentType;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long target = file.length();
            long complete = 0;
            byte[] buffer = new byte[32 * 1024];
            try (InputStream in = new FileInputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, read);
                    complete += read;
                    if (listener != null) {
                        listener.onProgress(complete, target);
                    }
                }
            }
        }
    }
}
