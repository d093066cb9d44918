/*
 * Backend stand-in: the servers the app talks to (the app store, the business server
 * center.example, WeChat OAuth and the object stores), answered by one JDK HttpsServer on
 * 127.0.0.1:5443. It is not part of the app; tests start it in-process, the README starts it on
 * its own.
 */
package com.garralin.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start, stop, TLS, routing and the request/answer helpers. The endpoints live in the area
 * classes ({@link AppStoreHandlers}, {@link SecurityHandlers}, {@link WeChatHandlers},
 * {@link RegionHandlers}, {@link StorageHandlers}, {@link MainScreenHandlers}); the state they
 * share is {@link StubState}.
 */
public final class StubServer {

    public static final int PORT = 5443;
    /** The business server the app store hands out as fServerurl. */
    public static final String CENTER_URL = "https://center.example:" + PORT + "/";
    public static final String APPSTORE_HOST = "cloud.appstore.example";
    public static final String UPDATE_HOST = "update.example";
    public static final String CENTER_HOST = "center.example";
    public static final String WEIXIN_HOST = "api.weixin.example";

    private static final String KEY_PASSWORD = "changeit";
    private static final String KEY_FILE = "stub-key.p12";
    private static final String TRUST_FILE = "stub-trust.p12";
    /** Keys made by this JVM: a restart in the same JVM keeps its key, so clients keep trusting it. */
    private static final java.util.Set<String> KEYS_MADE_THIS_RUN = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());
    private static final Gson GSON = new Gson();

    private static StubServer running;

    private final File dataDir;
    private final StubState state;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixRoutes = new ConcurrentHashMap<>();
    private final List<HostRoute> hostRoutes = Collections.synchronizedList(new ArrayList<HostRoute>());
    private HttpsServer server;
    private ExecutorService executor;
    private File keyStoreFile;
    private File trustStoreFile;

    /** One endpoint. */
    public interface Handler {
        void handle(Exchange ex) throws Exception;
    }

    private static final class HostRoute {
        final Predicate<String> hostMatcher;
        final Handler handler;

        HostRoute(Predicate<String> hostMatcher, Handler handler) {
            this.hostMatcher = hostMatcher;
            this.handler = handler;
        }
    }

    private StubServer(File dataDir) {
        this.dataDir = dataDir.getAbsoluteFile();
        this.state = new StubState(this.dataDir);
    }

    // ------------------------------------------------------------------ public API

    /**
     * Starts the server once per JVM; later calls return the running one (whatever dataDir they
     * pass).
     */
    public static synchronized StubServer start(File dataDir) throws Exception {
        if (running != null) {
            return running;
        }
        StubServer stub = new StubServer(dataDir);
        stub.startServer();
        running = stub;
        return stub;
    }

    /** The running server, or null. */
    public static synchronized StubServer get() {
        return running;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        synchronized (StubServer.class) {
            if (running == this) {
                running = null;
            }
        }
        log("已停止");
    }

    /** Starts the server and waits. Argument: the data folder (default target/stub-server). */
    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 0 ? args[0] : "target/stub-server");
        final StubServer stub = start(dir);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        log("后台替身已启动：https://127.0.0.1:" + PORT + "/ ，数据目录 " + stub.dataDir);
        log("演示账号：用户名 " + StubState.DEMO_USERNAME + " / 手机 " + StubState.DEMO_PHONE
                + " / 密码 " + StubState.DEMO_PASSWORD);
        log("主机名需映射到 127.0.0.1（-Djdk.net.hosts.file=stubs/hosts）");
        Thread.currentThread().join();
    }

    /** The last SMS code sent to this phone (registration, login or password reset), or null. */
    public static String lastSmsCode(String phone) {
        StubServer stub = get();
        return stub == null ? null : stub.state.lastSmsCode(phone);
    }

    /** The ossType the STS answer hands out: "tx" (default, Tencent COS), "huawei" or "ali". */
    public static void setOssType(String ossType) {
        StubState.setOssType(ossType);
    }

    public StubState state() {
        return state;
    }

    public File dataDir() {
        return dataDir;
    }

    /**
     * Points the JVM's default trust store at the trust store start(dataDir) writes, for clients
     * that check certificates (e.g. a plain OkHttpClient). Call it before the JVM's first TLS use.
     */
    public static void useTrustStoreProperties(File dataDir) {
        File file = new File(new File(dataDir.getAbsoluteFile(), "tls"), TRUST_FILE);
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", KEY_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** PKCS12 trust store (password "changeit") holding the server certificate. */
    public File trustStoreFile() {
        return trustStoreFile;
    }

    // ------------------------------------------------------------------ routing

    /** Registers a path (e.g. "/security/loginMobileOther.action") on every non-special host. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Registers a handler for every path that starts with the prefix (after exact paths). */
    public void prefixRoute(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    /** Registers a handler for every request whose host the matcher accepts (before paths). */
    public void hostRoute(Predicate<String> hostMatcher, Handler handler) {
        hostRoutes.add(new HostRoute(hostMatcher, handler));
    }

    private void dispatch(HttpExchange raw) {
        Exchange ex = new Exchange(this, raw);
        try {
            Handler handler = null;
            synchronized (hostRoutes) {
                for (HostRoute hr : hostRoutes) {
                    if (hr.hostMatcher.test(ex.host())) {
                        handler = hr.handler;
                        break;
                    }
                }
            }
            if (handler == null) {
                handler = routes.get(ex.path());
            }
            if (handler == null) {
                for (Map.Entry<String, Handler> entry : prefixRoutes.entrySet()) {
                    if (ex.path().startsWith(entry.getKey())) {
                        handler = entry.getValue();
                        break;
                    }
                }
            }
            if (handler == null) {
                log("404 " + ex.method() + " " + ex.host() + ex.path());
                JsonObject answer = fail("接口不存在：" + ex.path());
                ex.json(404, answer);
                return;
            }
            handler.handle(ex);
        } catch (Throwable t) {
            log("500 " + ex.method() + " " + ex.host() + ex.path() + " : " + t);
            t.printStackTrace(System.out);
            try {
                ex.json(500, fail("服务器内部错误：" + t.getMessage()));
            } catch (Exception ignored) {
                // answer already sent
            }
        } finally {
            raw.close();
        }
    }

    // ------------------------------------------------------------------ start-up and TLS

    private void startServer() throws Exception {
        if (!dataDir.isDirectory() && !dataDir.mkdirs()) {
            throw new IOException("无法创建数据目录：" + dataDir);
        }
        SSLContext sslContext = makeServerSslContext();
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), PORT);
        try {
            server = HttpsServer.create(address, 0);
        } catch (BindException e) {
            throw new IOException("端口 " + PORT + " 已被占用（另一个后台替身在运行？）", e);
        }
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);

        AppStoreHandlers.register(this);
        SecurityHandlers.register(this);
        WeChatHandlers.register(this);
        RegionHandlers.register(this);
        StorageHandlers.register(this);
        MainScreenHandlers.register(this);
        CloudHandlers.register(this);
        ReportHandlers.register(this);
        WorkHandlers.register(this);
        ContactsHandlers.register(this);
        ApprovalHandlers.register(this);
        PointsSearchHandlers.register(this);
        TaskHandlers.register(this);
        PatrolHandlers.register(this);
        PlotHandlers.register(this);
        ImHandlers.register(this);

        server.start();
        log("监听 127.0.0.1:" + PORT + "（" + String.join(", ", StubHosts.ALL) + "）");
    }

    /**
     * Makes a fresh key with keytool (SAN = every host name; once per JVM) and builds the server
     * context with the SunJSSE provider explicitly: Robolectric puts Conscrypt first among the
     * providers.
     */
    private SSLContext makeServerSslContext() throws Exception {
        File tlsDir = new File(dataDir, "tls");
        if (!tlsDir.isDirectory() && !tlsDir.mkdirs()) {
            throw new IOException("无法创建目录：" + tlsDir);
        }
        keyStoreFile = new File(tlsDir, KEY_FILE);
        trustStoreFile = new File(tlsDir, TRUST_FILE);
        File certFile = new File(tlsDir, "stub-cert.pem");
        boolean reuse = KEYS_MADE_THIS_RUN.contains(keyStoreFile.getPath()) && keyStoreFile.isFile() && trustStoreFile.isFile();
        if (!reuse) {
            keyStoreFile.delete();
            trustStoreFile.delete();
            certFile.delete();
            makeKey(certFile);
            KEYS_MADE_THIS_RUN.add(keyStoreFile.getPath());
        }

        KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, KEY_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, KEY_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        warmUpSunJsse(context);
        return context;
    }

    /** A new RSA key and certificate (SAN = every host name) and a trust store holding it. */
    private void makeKey(File certFile) throws Exception {
        StringBuilder san = new StringBuilder();
        for (String host : StubHosts.ALL) {
            san.append("dns:").append(host).append(',');
        }
        san.append("dns:localhost,ip:127.0.0.1");

        String keytool = new File(new File(System.getProperty("java.home"), "bin"), "keytool").getPath();
        runTool(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=center.example, O=stub",
                "-ext", "SAN=" + san, "-keystore", keyStoreFile.getPath(), "-storetype", "PKCS12",
                "-storepass", KEY_PASSWORD, "-keypass", KEY_PASSWORD);
        runTool(keytool, "-exportcert", "-rfc", "-alias", "stub", "-keystore", keyStoreFile.getPath(),
                "-storetype", "PKCS12", "-storepass", KEY_PASSWORD, "-file", certFile.getPath());
        runTool(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", certFile.getPath(),
                "-keystore", trustStoreFile.getPath(), "-storetype", "PKCS12", "-storepass", KEY_PASSWORD);
    }

    /**
     * SunJSSE sets up its table of named groups once per JVM, asking the first provider for EC
     * parameters of every curve. Under Robolectric that provider is Conscrypt, which refuses the
     * binary-field curves, so the set-up fails and every later handshake breaks (the connection
     * is reset). The table is therefore built here with Conscrypt moved out of the way for a
     * moment; handshakes afterwards only ask for the prime curves, which Conscrypt handles.
     */
    private static void warmUpSunJsse(SSLContext context) {
        Provider[] providers = Security.getProviders();
        List<Provider> moved = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < providers.length; i++) {
            if (!providers[i].getName().startsWith("Sun") && !"SUN".equals(providers[i].getName())
                    && !"XMLDSig".equals(providers[i].getName()) && !providers[i].getName().startsWith("Jdk")) {
                moved.add(providers[i]);
                positions.add(i + 1);
            }
        }
        synchronized (Security.class) {
            for (Provider provider : moved) {
                Security.removeProvider(provider.getName());
            }
            try {
                javax.net.ssl.SSLEngine engine = context.createSSLEngine();
                engine.setUseClientMode(false);
                engine.getSession();
            } catch (LinkageError e) {
                throw new IllegalStateException("SunJSSE 在本 JVM 中已初始化失败（此前有 TLS 调用在 Conscrypt 之下"
                        + "初始化了它）：请在该调用之前启动后台替身", e);
            } finally {
                for (int i = 0; i < moved.size(); i++) {
                    Security.insertProviderAt(moved.get(i), positions.get(i));
                }
            }
        }
    }

    private static void runTool(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = readAll(process.getInputStream());
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new IOException("keytool 失败：" + new String(output, StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------ JSON helpers

    /** {"status": status, "message": message}. */
    public static JsonObject answer(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    /** A success answer; each caller passes the status its client compares ("ok" or "OK"). */
    public static JsonObject ok(String status, String message, JsonElement data) {
        JsonObject o = answer(status, message);
        o.add("data", data);
        return o;
    }

    /** A refusal: status "error" and the message. */
    public static JsonObject fail(String message) {
        JsonObject o = answer("error", message);
        o.add("data", com.google.gson.JsonNull.INSTANCE);
        return o;
    }

    public static JsonElement toJson(Object value) {
        return GSON.toJsonTree(value);
    }

    static void log(String message) {
        System.out.println("[stub-server] " + message);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ one request

    /** A request and its answer. */
    public static final class Exchange {
        private final StubServer stub;
        private final HttpExchange raw;
        private byte[] body;
        private Map<String, String> params;

        Exchange(StubServer stub, HttpExchange raw) {
            this.stub = stub;
            this.raw = raw;
        }

        public StubState state() {
            return stub.state;
        }

        public StubServer server() {
            return stub;
        }

        public String method() {
            return raw.getRequestMethod();
        }

        /** Host name without port, lower case. */
        public String host() {
            String host = raw.getRequestHeaders().getFirst("Host");
            if (host == null) {
                return "";
            }
            int colon = host.lastIndexOf(':');
            if (colon > 0 && host.indexOf(']') < colon) {
                host = host.substring(0, colon);
            }
            return host.toLowerCase();
        }

        /** Decoded path. */
        public String path() {
            return raw.getRequestURI().getPath();
        }

        public String rawQuery() {
            return raw.getRequestURI().getRawQuery();
        }

        public String header(String name) {
            return raw.getRequestHeaders().getFirst(name);
        }

        public synchronized byte[] body() throws IOException {
            if (body == null) {
                body = readAll(raw.getRequestBody());
            }
            return body;
        }

        /** Query parameters plus url-encoded form fields (form wins). */
        public synchronized Map<String, String> params() throws IOException {
            if (params == null) {
                params = new LinkedHashMap<>();
                parseUrlEncoded(rawQuery(), params);
                String type = header("Content-Type");
                if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                    parseUrlEncoded(new String(body(), StandardCharsets.UTF_8), params);
                }
            }
            return params;
        }

        /** A parameter, trimmed, or "" when absent. */
        public String param(String name) throws IOException {
            String value = params().get(name);
            return value == null ? "" : value.trim();
        }

        public JsonObject jsonBody() throws IOException {
            String text = new String(body(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            try {
                JsonElement element = JsonParser.parseString(text);
                return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (com.google.gson.JsonParseException e) {
                return new JsonObject();
            }
        }

        /** The signed-in user of this request's session cookie, or null. */
        public StubState.User sessionUser() {
            String cookies = header("Cookie");
            if (cookies == null) {
                return null;
            }
            for (String part : cookies.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && StubState.SESSION_COOKIE.equals(kv[0])) {
                    StubState.User user = stub.state.userBySession(kv[1]);
                    if (user != null) {
                        return user;
                    }
                }
            }
            return null;
        }

        public void setCookie(String name, String value) {
            raw.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/; HttpOnly");
        }

        public void addHeader(String name, String value) {
            raw.getResponseHeaders().add(name, value);
        }

        public void json(JsonObject answer) throws IOException {
            json(200, answer);
        }

        public void json(int code, JsonObject answer) throws IOException {
            send(code, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        }

        public void text(int code, String contentType, String text) throws IOException {
            send(code, contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        public void send(int code, String contentType, byte[] bytes) throws IOException {
            if (contentType != null) {
                raw.getResponseHeaders().set("Content-Type", contentType);
            }
            boolean head = "HEAD".equals(method());
            raw.sendResponseHeaders(code, head || bytes.length == 0 ? -1 : bytes.length);
            if (!head && bytes.length > 0) {
                try (OutputStream out = raw.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }

        /** Streams a file; honours "Range: bytes=N-" (206) as the app's resuming download sends. */
        public void sendFile(File file, String contentType) throws IOException {
            long length = file.length();
            long start = 0;
            String range = header("Range");
            if (range != null && range.startsWith("bytes=")) {
                // Only the first byte position of the Range header is read. For "bytes=100-199"
                // the answer still runs from byte 100 to the end of the file, where HTTP range
                // rules would send just bytes 100 to 199. A suffix range such as "bytes=-500"
                // gives an empty number here, falls back to 0 and returns the whole file with 200,
                // where those rules would send the last 500 bytes.
                String from = range.substring(6, range.indexOf('-') > 0 ? range.indexOf('-') : range.length());
                try {
                    start = Long.parseLong(from.trim());
                } catch (NumberFormatException ignored) {
                    start = 0;
                }
            }
            if (start > length) {
                raw.getResponseHeaders().set("Content-Range", "bytes */" + length);
                send(416, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
            raw.getResponseHeaders().set("Content-Type", contentType);
            raw.getResponseHeaders().set("Accept-Ranges", "bytes");
            int code = 200;
            if (start > 0) {
                code = 206;
                raw.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (length - 1) + "/" + length);
            }
            long count = length - start;
            boolean head = "HEAD".equals(method());
            raw.sendResponseHeaders(code, head || count == 0 ? -1 : count);
            if (head || count == 0) {
                return;
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = raw.getResponseBody()) {
                long skipped = 0;
                while (skipped < start) {
                    long n = in.skip(start - skipped);
                    if (n <= 0) {
                        break;
                    }
                    skipped += n;
                }
                byte[] buffer = new byte[32 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }

        private static void parseUrlEncoded(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                String[] kv = pair.split("=", 2);
                into.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return text;
            }
        }
    }
}
