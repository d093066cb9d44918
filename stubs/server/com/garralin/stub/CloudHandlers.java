/*
 * Part of the backend stand-in (see StubServer): the cloud-query service the app's cloudlib
 * client talks to — app-key sign-in, submitting a query area (one cloud query per polygon part),
 * the analysis state of each query and the download of its result file.
 */
package com.garralin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateFilter;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.io.WKTReader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class CloudHandlers {

    /** The app key the app's cloudlib registers with (cloudlib.bean.Common.APPKEY). */
    static final String APP_KEY = "cq2-landprotect-sctzz";
    /** How long the analysis of one cloud query takes. */
    static final long ANALYSE_MS = 3000;
    private static final String[] NODES = {"node-1", "node-2"};

    /** token → user id */
    private static final Map<String, Integer> TOKENS = new ConcurrentHashMap<>();
    /** cloud id → query */
    private static final Map<String, Cloud> CLOUDS = new ConcurrentHashMap<>();

    static final class Cloud {
        String id;
        String nodeid;
        String requestId;
        String bh;
        int type;
        int userId;
        Geometry geometry;
        double mj;
        long submitTime;
        File result;
    }

    private CloudHandlers() {
    }

    static void register(StubServer server) {
        server.route("/cloud/init.action", CloudHandlers::init);
        server.route("/cloud/addCloudQuery.action", CloudHandlers::add);
        server.route("/cloud/getCloudResult.action", CloudHandlers::result);
        server.route("/cloud/downloadResult.action", CloudHandlers::download);
    }

    /** All cloud queries submitted so far (tests). */
    static List<Cloud> clouds() {
        return new ArrayList<>(CLOUDS.values());
    }

    /** POST appKey, userId → data {token}. */
    private static void init(StubServer.Exchange ex) throws Exception {
        if (!APP_KEY.equals(ex.param("appKey"))) {
            ex.json(StubServer.fail("应用密钥无效"));
            return;
        }
        StubState.User user;
        try {
            user = ex.state().userById(Integer.parseInt(ex.param("userId")));
        } catch (NumberFormatException e) {
            user = null;
        }
        if (user == null || !user.enabled) {
            ex.json(StubServer.fail("用户不存在或已停用"));
            return;
        }
        String token = ex.state().randomHex(16);
        TOKENS.put(token, user.id);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        ex.json(StubServer.ok("ok", "", data));
    }

    /** The user of the request's token, or null after answering 401. */
    private static Integer user(StubServer.Exchange ex) throws Exception {
        Integer userId = TOKENS.get(ex.param("token"));
        if (userId == null) {
            ex.json(401, StubServer.fail("云查询令牌无效，请重新初始化"));
        }
        return userId;
    }

    /**
     * POST token, bh, requestId, type, wkt (WGS84 POLYGON/MULTIPOLYGON), centerLat, centerLon, mj
     * → data [{id, nodeid, wkt, mj}], one per polygon part.
     */
    private static void add(StubServer.Exchange ex) throws Exception {
        Integer userId = user(ex);
        if (userId == null) {
            return;
        }
        String requestId = ex.param("requestId");
        Geometry geometry;
        try {
            geometry = new WKTReader().read(ex.param("wkt"));
        } catch (Exception e) {
            geometry = null;
        }
        if (requestId.isEmpty() || geometry == null || geometry.isEmpty() || geometry.getDimension() != 2) {
            ex.json(StubServer.fail("查询范围必须是面"));
            return;
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < geometry.getNumGeometries(); i++) {
            Cloud cloud = new Cloud();
            cloud.id = ex.state().randomHex(16);
            cloud.nodeid = NODES[CLOUDS.size() % NODES.length];
            cloud.requestId = requestId;
            cloud.bh = ex.param("bh");
            cloud.type = parseInt(ex.param("type"), 2);
            cloud.userId = userId;
            cloud.geometry = geometry.getGeometryN(i);
            cloud.mj = squareMeters(cloud.geometry) / 666.66;
            cloud.submitTime = System.currentTimeMillis();
            CLOUDS.put(cloud.id, cloud);
            JsonObject item = new JsonObject();
            item.addProperty("id", cloud.id);
            item.addProperty("nodeid", cloud.nodeid);
            item.addProperty("wkt", cloud.geometry.toText());
            item.addProperty("mj", cloud.mj);
            data.add(item);
        }
        StubServer.log("云查询受理：" + ex.param("bh") + "，" + data.size() + " 个范围");
        ex.json(StubServer.ok("ok", "", data));
    }

    /** GET token, id, nodeid → data {status: "analysing", progress} or {status: "analysed", ext}. */
    private static void result(StubServer.Exchange ex) throws Exception {
        Cloud cloud = cloud(ex);
        if (cloud == null) {
            return;
        }
        if (!ex.param("nodeid").isEmpty() && !ex.param("nodeid").equals(cloud.nodeid)) {
            ex.json(StubServer.fail("处理节点不符"));
            return;
        }
        JsonObject data = new JsonObject();
        long elapsed = System.currentTimeMillis() - cloud.submitTime;
        if (elapsed < ANALYSE_MS) {
            data.addProperty("status", "analysing");
            data.addProperty("progress", (int) (elapsed * 100 / ANALYSE_MS));
        } else {
            analyse(ex, cloud);
            data.addProperty("status", "analysed");
            data.addProperty("ext", "json");
        }
        ex.json(StubServer.ok("ok", "", data));
    }

    /** GET token, id → the result file. */
    private static void download(StubServer.Exchange ex) throws Exception {
        Cloud cloud = cloud(ex);
        if (cloud == null) {
            return;
        }
        if (cloud.result == null) {
            ex.json(404, StubServer.fail("结果尚未生成"));
            return;
        }
        ex.sendFile(cloud.result, "application/json; charset=utf-8");
    }

    private static Cloud cloud(StubServer.Exchange ex) throws Exception {
        Integer userId = user(ex);
        if (userId == null) {
            return null;
        }
        Cloud cloud = CLOUDS.get(ex.param("id"));
        if (cloud == null || cloud.userId != userId) {
            ex.json(StubServer.fail("云查询不存在"));
            return null;
        }
        return cloud;
    }

    /**
     * The analysis: area, the regions the part touches, and its bounding box encrypted as the
     * app's WktEncryptUtil reads it (AES/ECB/PKCS5, key = middle 16 hex digits of MD5(cloud id)).
     */
    private static synchronized void analyse(StubServer.Exchange ex, Cloud cloud) throws Exception {
        if (cloud.result != null) {
            return;
        }
        Envelope env = cloud.geometry.getEnvelopeInternal();
        String box = "[[" + env.getMinX() + "," + env.getMinY() + "],[" + env.getMaxX() + "," + env.getMaxY() + "]]";
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(StubState.md5(cloud.id).substring(8, 24).getBytes(StandardCharsets.UTF_8), "AES"));
        String imgWkt = StubState.hex(cipher.doFinal(box.getBytes(StandardCharsets.UTF_8)));

        GeometryFactory factory = new GeometryFactory();
        List<StubState.Region> touched = new ArrayList<>();
        for (StubState.Region region : ex.state().regions()) {
            if (region.halfSize > 0 && cloud.geometry.intersects(factory.toGeometry(new Envelope(
                    region.lon - region.halfSize, region.lon + region.halfSize,
                    region.lat - region.halfSize, region.lat + region.halfSize)))) {
                touched.add(region);
            }
        }
        touched.sort(Comparator.comparingInt((StubState.Region r) -> r.level).thenComparing(r -> r.code));
        JsonArray regions = new JsonArray();
        for (StubState.Region region : touched) {
            JsonObject item = new JsonObject();
            item.addProperty("code", region.code);
            item.addProperty("name", region.name);
            item.addProperty("level", region.level);
            regions.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("cloudId", cloud.id);
        result.addProperty("bh", cloud.bh);
        result.addProperty("requestId", cloud.requestId);
        result.addProperty("type", cloud.type);
        result.addProperty("area", squareMeters(cloud.geometry));
        result.addProperty("mj", cloud.mj);
        result.addProperty("imgWkt", imgWkt);
        result.add("regions", regions);
        result.addProperty("analysedTime", System.currentTimeMillis());
        File dir = new File(ex.server().dataDir(), "cloud");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建目录：" + dir);
        }
        File file = new File(dir, cloud.id + ".json");
        Files.write(file.toPath(), result.toString().getBytes(StandardCharsets.UTF_8));
        cloud.result = file;
        StubServer.log("云查询分析完成：" + cloud.id + "，涉及 " + touched.size() + " 个政区");
    }

    /** Area in m² of a lon/lat polygon (local equirectangular projection at its centre). */
    private static double squareMeters(Geometry geometry) {
        Geometry projected = (Geometry) geometry.clone();
        final double cos = Math.cos(Math.toRadians(geometry.getEnvelopeInternal().centre().y));
        projected.apply(new CoordinateFilter() {
            @Override
            public void filter(Coordinate c) {
                c.x = c.x * 111320.0 * cos;
                c.y = c.y * 110574.0;
            }
        });
        projected.geometryChanged();
        return projected.getArea();
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
