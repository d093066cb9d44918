/*
 * Part of the backend stand-in (see StubServer): the report (举报) screen — the county, town and
 * village around a point, and reports with their media, which must already be in the object store.
 */
package com.garralin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ReportHandlers {

    /** Reports kept per server state, in arrival order. */
    private static final Map<StubState, List<JsonObject>> REPORTS = Collections.synchronizedMap(new WeakHashMap<StubState, List<JsonObject>>());

    private ReportHandlers() {
    }

    static void register(StubServer server) {
        server.route("/report/getVillageInfoByPoint2.action", ReportHandlers::villageInfo);
        server.route("/report/addReport.action", ReportHandlers::addReport);
    }

    /** The reports received so far (copies), for a look from outside (tests, the console). */
    public static List<JsonObject> reports(StubState state) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject report : list(state)) {
            copy.add(report.deepCopy());
        }
        return copy;
    }

    private static List<JsonObject> list(StubState state) {
        synchronized (REPORTS) {
            List<JsonObject> list = REPORTS.get(state);
            if (list == null) {
                list = Collections.synchronizedList(new ArrayList<JsonObject>());
                REPORTS.put(state, list);
            }
            return list;
        }
    }

    /** GET ?lon, lat → data {region, regionTown, regionVillage}: {code, name, level, fullName} or null. */
    private static void villageInfo(StubServer.Exchange ex) throws Exception {
        if (SecurityHandlers.requireUser(ex) == null) {
            return;
        }
        double lon = number(ex.param("lon"));
        double lat = number(ex.param("lat"));
        if (Double.isNaN(lon) || Double.isNaN(lat)) {
            ex.json(StubServer.fail("经纬度无效"));
            return;
        }
        JsonObject data = new JsonObject();
        data.add("region", region(ex.state(), RegionHandlers.smallestAround(ex.state(), lon, lat, 4)));
        data.add("regionTown", region(ex.state(), RegionHandlers.smallestAround(ex.state(), lon, lat, 5)));
        data.add("regionVillage", region(ex.state(), RegionHandlers.smallestAround(ex.state(), lon, lat, 6)));
        ex.json(StubServer.ok("ok", "", data));
    }

    private static JsonElement region(StubState state, StubState.Region region) {
        if (region == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject r = new JsonObject();
        r.addProperty("code", region.code);
        r.addProperty("name", region.name);
        r.addProperty("level", region.level);
        r.addProperty("fullName", state.regionFullName(region.code));
        return r;
    }

    /**
     * POST form wkt?, area, pattern, type, username, phone, time, location, xzqdm, desc, medias?
     * (JSON array of {type, serverpath, name, mediasize}) → data {id}.
     */
    private static void addReport(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        String wkt = ex.param("wkt");
        String type = ex.param("type");
        String location = ex.param("location");
        String xzqdm = ex.param("xzqdm");
        if (type.isEmpty()) {
            ex.json(StubServer.fail("违法类型不能为空"));
            return;
        }
        if (location.isEmpty()) {
            ex.json(StubServer.fail("位置不能为空"));
            return;
        }
        if (ex.state().region(xzqdm) == null) {
            ex.json(StubServer.fail("政区代码无效：" + xzqdm));
            return;
        }
        String upper = wkt.toUpperCase();
        if (!wkt.isEmpty() && !upper.startsWith("POLYGON") && !upper.startsWith("MULTIPOLYGON")) {
            ex.json(StubServer.fail("图斑不是面：" + wkt));
            return;
        }
        JsonArray medias = new JsonArray();
        String missing = readMedias(ex.state(), ex.param("medias"), medias);
        if (missing != null) {
            ex.json(StubServer.fail(missing));
            return;
        }
        JsonObject report = new JsonObject();
        List<JsonObject> list = list(ex.state());
        synchronized (list) {
            report.addProperty("id", list.size() + 1);
            report.addProperty("userId", user.id);
            report.addProperty("wkt", wkt);
            report.addProperty("area", number(ex.param("area")));
            for (String name : new String[]{"pattern", "type", "username", "phone", "time", "location", "xzqdm", "desc"}) {
                report.addProperty(name, ex.param(name));
            }
            report.add("medias", medias);
            report.addProperty("createTime", System.currentTimeMillis());
            list.add(report);
        }
        StubServer.log("收到举报 #" + report.get("id") + "：" + location + "，" + medias.size() + " 个多媒体");
        JsonObject data = new JsonObject();
        data.add("id", report.get("id"));
        ex.json(StubServer.ok("ok", "提交成功", data));
    }

    /**
     * Parses the medias JSON into {@code into}; null when every file is in the object store, else
     * the refusal. Shared with the work applications.
     */
    static String readMedias(StubState state, String text, JsonArray into) {
        if (text.isEmpty()) {
            return null;
        }
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return "多媒体格式错误";
        }
        if (!parsed.isJsonArray()) {
            return "多媒体格式错误";
        }
        for (JsonElement element : parsed.getAsJsonArray()) {
            if (!element.isJsonObject() || !element.getAsJsonObject().has("serverpath")) {
                return "多媒体格式错误";
            }
            String key = element.getAsJsonObject().get("serverpath").getAsString();
            if (!inObjectStore(state, key)) {
                return "多媒体未上传：" + key;
            }
            into.add(element);
        }
        return null;
    }

    private static boolean inObjectStore(StubState state, String key) {
        File[] buckets = new File(state.dataDir, "files/objects").listFiles(File::isDirectory);
        if (buckets == null || key.isEmpty() || key.contains("..")) {
            return false;
        }
        for (File bucket : buckets) {
            if (StorageHandlers.objectFile(state, bucket.getName(), key).isFile()) {
                return true;
            }
        }
        return false;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return Double.NaN;
        }
    }
}
