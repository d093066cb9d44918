/*
 * Part of the backend stand-in (see StubServer): storage credentials (STS), the object stores
 * (Tencent COS, Aliyun OSS, Huawei OBS) and signed download URLs for stored files.
 */
package com.garralin.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * STS hands out a temporary key (accessKeyId, accessKeySecret, token) for the ossType set by
 * {@link StubServer#setOssType} and names the endpoint and bucket; uploads to that endpoint are
 * checked against the key and land in dataDir/objects/&lt;bucket&gt;/&lt;key&gt;. Files the server
 * builds itself live in dataDir/files/&lt;key&gt;. tempUrl/getUrl.action signs either kind into a
 * URL on center.example that expires after an hour.
 */
final class StorageHandlers {

    private static final long SIGNED_URL_LIFETIME_MS = 3600 * 1000L;

    private StorageHandlers() {
    }

    static void register(StubServer server) {
        server.route("/sts/applyOSSWritePermission.action", StorageHandlers::applyWritePermission);
        server.route("/tempUrl/getUrl.action", StorageHandlers::signUrl);
        server.hostRoute(StubHosts::isStorageHost, StorageHandlers::objectStore);
        server.prefixRoute("/files/", StorageHandlers::signedFile);
    }

    // ------------------------------------------------------------------ STS

    /** GET → identify{ossType, accessKeyId, accessKeySecret, token, endPoint, bucket, expiration}. */
    private static void applyWritePermission(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        StubState.StsCredential c = ex.state().issueStsCredential(user);
        JsonObject identify = new JsonObject();
        identify.addProperty("ossType", c.ossType);
        identify.addProperty("accessKeyId", c.accessKeyId);
        identify.addProperty("accessKeySecret", c.accessKeySecret);
        identify.addProperty("token", c.token);
        identify.addProperty("endPoint", c.endPoint);
        identify.addProperty("bucket", c.bucket);
        identify.addProperty("expiration", c.expiresAt);
        JsonObject answer = StubServer.answer("ok", "");
        answer.add("identify", identify);
        ex.json(answer);
    }

    // ------------------------------------------------------------------ object stores

    private static void objectStore(StubServer.Exchange ex) throws Exception {
        String host = ex.host();
        String path = ex.path();
        String bucket = StubHosts.virtualHostBucket(host);
        String key;
        if (bucket != null) {
            key = path.startsWith("/") ? path.substring(1) : path;
        } else {
            String rest = path.startsWith("/") ? path.substring(1) : path;
            int slash = rest.indexOf('/');
            bucket = slash < 0 ? rest : rest.substring(0, slash);
            key = slash < 0 ? "" : rest.substring(slash + 1);
        }
        if (bucket.isEmpty() || key.isEmpty() || key.contains("..")) {
            storageError(ex, 400, "InvalidArgument", "对象路径无效：" + path);
            return;
        }
        File file = objectFile(ex.state(), bucket, key);
        String method = ex.method();
        if ("PUT".equals(method)) {
            String refusal = checkWriteKey(ex, host, bucket, key);
            if (refusal != null) {
                storageError(ex, 403, refusal.substring(0, refusal.indexOf(':')), refusal.substring(refusal.indexOf(':') + 1));
                return;
            }
            // The body is written exactly as received; a Content-MD5 header is not checked here,
            // unlike COS, OSS and OBS, which reject an upload whose digest differs from that
            // header.
            byte[] bytes = ex.body();
            File parent = file.getParentFile();
            if (!parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("无法创建目录 " + parent);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            String etag = "\"" + StubState.hex(MessageDigest.getInstance("MD5").digest(bytes)).toUpperCase(Locale.ROOT) + "\"";
            ex.addHeader("ETag", etag);
            ex.addHeader("x-oss-request-id", ex.state().randomHex(12));
            ex.addHeader("x-obs-request-id", ex.state().randomHex(12));
            ex.addHeader("x-cos-request-id", ex.state().randomHex(12));
            StubServer.log("对象已存储：" + host + " " + bucket + "/" + key + "（" + bytes.length + " 字节）");
            ex.send(200, null, new byte[0]);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            if (!file.isFile()) {
                storageError(ex, 404, "NoSuchKey", "对象不存在：" + key);
                return;
            }
            ex.sendFile(file, contentType(key));
        } else if ("DELETE".equals(method)) {
            if (checkWriteKey(ex, host, bucket, key) != null) {
                storageError(ex, 403, "AccessDenied", "无权删除");
                return;
            }
            file.delete();
            ex.send(204, null, new byte[0]);
        } else {
            // This stub serves only PUT, GET, HEAD and DELETE on objects; the real COS, OSS and
            // OBS services also accept POST, for example for form uploads and multipart uploads,
            // which get 405 here.
            storageError(ex, 405, "MethodNotAllowed", "不支持的方法 " + method);
        }
    }

    /**
     * Null when the request's temporary key may write into the bucket, else "Code:message". COS
     * requests are checked down to the signature (the stand-in SDK's q-sign scheme); OSS and OBS
     * requests by key id, bucket and security token.
     */
    private static String checkWriteKey(StubServer.Exchange ex, String host, String bucket, String key) throws Exception {
        String authorization = ex.header("Authorization");
        if (authorization == null || authorization.isEmpty()) {
            return "AccessDenied:缺少签名";
        }
        if (StubHosts.isStorageHost(host) && host.startsWith("cos.")) {
            String ak = authField(authorization, "q-ak");
            String keyTime = authField(authorization, "q-key-time");
            String signature = authField(authorization, "q-signature");
            StubState.StsCredential c = ex.state().stsCredential(ak);
            if (c == null) {
                return "InvalidAccessKeyId:临时密钥无效或已过期";
            }
            if (!bucket.equals(c.bucket)) {
                return "AccessDenied:密钥无权写入存储桶 " + bucket;
            }
            if (!c.token.equals(ex.header("x-cos-security-token"))) {
                return "InvalidAccessKeyId:临时密钥令牌不匹配";
            }
            long now = System.currentTimeMillis() / 1000;
            String[] times = keyTime == null ? new String[0] : keyTime.split(";");
            if (times.length != 2 || now < Long.parseLong(times[0]) - 60 || now > Long.parseLong(times[1])) {
                return "RequestTimeTooSkewed:签名时间无效";
            }
            String signKey = hmacSha1Hex(c.accessKeySecret, keyTime);
            String httpString = "put\n/" + bucket + "/" + key + "\n\n\n";
            String stringToSign = "sha1\n" + keyTime + "\n"
                    + StubState.hex(MessageDigest.getInstance("SHA-1").digest(httpString.getBytes(StandardCharsets.UTF_8))) + "\n";
            if (!hmacSha1Hex(signKey, stringToSign).equals(signature)) {
                return "SignatureDoesNotMatch:签名不匹配";
            }
            return null;
        }
        // In this stub, OSS, OBS and S3-style requests pass on key id, bucket and token alone; the
        // signature after the colon is never computed or compared, unlike Aliyun OSS and Huawei
        // OBS, which recompute it from the secret key and refuse a mismatch.
        String[] schemeAndRest = authorization.trim().split(" ", 2);
        if (schemeAndRest.length != 2 || schemeAndRest[1].indexOf(':') < 0) {
            return "AccessDenied:签名格式无效";
        }
        String ak = schemeAndRest[1].substring(0, schemeAndRest[1].indexOf(':'));
        StubState.StsCredential c = ex.state().stsCredential(ak);
        if (c == null) {
            return "InvalidAccessKeyId:临时密钥无效或已过期";
        }
        if (!bucket.equals(c.bucket)) {
            return "AccessDenied:密钥无权写入存储桶 " + bucket;
        }
        String token = ex.header("x-oss-security-token");
        if (token == null) {
            token = ex.header("x-obs-security-token");
        }
        if (token == null) {
            token = ex.header("x-amz-security-token");
        }
        // A request carrying none of the three token headers also passes here, whereas OSS and OBS
        // refuse a temporary STS key that is sent without its security token.
        if (token != null && !token.equals(c.token)) {
            return "InvalidSecurityToken:临时密钥令牌不匹配";
        }
        return null;
    }

    private static String authField(String authorization, String name) {
        for (String part : authorization.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                return part.substring(eq + 1);
            }
        }
        return null;
    }

    private static void storageError(StubServer.Exchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message + "</Message><RequestId>" + ex.state().randomHex(12) + "</RequestId></Error>";
        ex.text(status, "application/xml", xml);
    }

    // ------------------------------------------------------------------ signed URLs

    /**
     * GET ?sourceUrl (an object URL, an object key, or a server file key such as
     * "config/EUMN_v1.db") → data: a signed https URL on center.example.
     */
    private static void signUrl(StubServer.Exchange ex) throws Exception {
        if (SecurityHandlers.requireUser(ex) == null) {
            return;
        }
        String source = ex.param("sourceUrl");
        String filesPath = resolve(ex.state(), source);
        if (filesPath == null) {
            ex.json(StubServer.fail("文件不存在：" + source));
            return;
        }
        long expires = System.currentTimeMillis() + SIGNED_URL_LIFETIME_MS;
        String url = "https://" + StubServer.CENTER_HOST + ":" + StubServer.PORT + encodePath(filesPath)
                + "?expires=" + expires + "&sign=" + ex.state().sign(filesPath + "\n" + expires);
        ex.json(StubServer.ok("ok", "", new JsonPrimitive(url)));
    }

    /** "/files/server/&lt;key&gt;" or "/files/objects/&lt;bucket&gt;/&lt;key&gt;", or null. */
    private static String resolve(StubState state, String source) {
        if (source == null || source.isEmpty() || source.contains("..")) {
            return null;
        }
        if (source.startsWith("http://") || source.startsWith("https://")) {
            URI uri;
            try {
                uri = URI.create(source.replace(" ", "%20"));
            } catch (IllegalArgumentException e) {
                return null;
            }
            String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
            String path = uri.getPath() == null ? "" : uri.getPath();
            String bucket = StubHosts.virtualHostBucket(host);
            if (bucket != null) {
                return existingObject(state, bucket, path.substring(1));
            }
            if (StubHosts.isStorageHost(host)) {
                String rest = path.substring(1);
                int slash = rest.indexOf('/');
                return slash < 0 ? null : existingObject(state, rest.substring(0, slash), rest.substring(slash + 1));
            }
            if (path.startsWith("/files/")) {
                return new File(state.dataDir, path.substring(1)).isFile() ? path : null;
            }
            source = path.startsWith("/") ? path.substring(1) : path;
        }
        while (source.startsWith("/")) {
            source = source.substring(1);
        }
        if (serverFile(state, source).isFile()) {
            return "/files/server/" + source;
        }
        for (String bucket : new String[]{StubHosts.COS_BUCKET, StubHosts.OSS_BUCKET, StubHosts.OBS_BUCKET}) {
            String found = existingObject(state, bucket, source);
            if (found != null) {
                return found;
            }
        }
        int slash = source.indexOf('/');
        if (slash > 0) {
            return existingObject(state, source.substring(0, slash), source.substring(slash + 1));
        }
        return null;
    }

    private static String existingObject(StubState state, String bucket, String key) {
        return !key.isEmpty() && objectFile(state, bucket, key).isFile() ? "/files/objects/" + bucket + "/" + key : null;
    }

    /** GET /files/...?expires=&sign=: a signed file, while the signature holds. */
    private static void signedFile(StubServer.Exchange ex) throws Exception {
        String path = ex.path();
        String expires = ex.param("expires");
        String sign = ex.param("sign");
        long until;
        try {
            until = Long.parseLong(expires);
        } catch (NumberFormatException e) {
            until = 0;
        }
        if (until < System.currentTimeMillis() || !ex.state().sign(path + "\n" + expires).equals(sign)) {
            storageError(ex, 403, "AccessDenied", "链接无效或已过期");
            return;
        }
        File file = new File(ex.state().dataDir, path.substring(1));
        if (path.contains("..") || !file.isFile()) {
            storageError(ex, 404, "NoSuchKey", "文件不存在");
            return;
        }
        ex.sendFile(file, contentType(path));
    }

    // ------------------------------------------------------------------ files

    static File objectFile(StubState state, String bucket, String key) {
        return new File(new File(new File(state.dataDir, "files/objects"), bucket), key);
    }

    /** A file the server builds or keeps itself, by key (e.g. "config/EUMN_v1.db"). */
    static File serverFile(StubState state, String key) {
        File file = new File(new File(state.dataDir, "files/server"), key);
        File parent = file.getParentFile();
        if (!parent.isDirectory()) {
            parent.mkdirs();
        }
        return file;
    }

    static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (lower.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        if (lower.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        if (lower.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private static String encodePath(String path) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            sb.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        }
        return sb.toString();
    }

    private static String hmacSha1Hex(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return StubState.hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
