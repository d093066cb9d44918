/*
 * Part of the backend stand-in (see StubServer): the app store at cloud.appstore.example (and
 * update.example): version check, server address per product, plugin versions.
 */
package com.garralin.stub;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The store answers with what it holds; it starts with no published version or plugin, so the
 * app finds nothing to update. It never unlocks anything.
 */
final class AppStoreHandlers {

    private AppStoreHandlers() {
    }

    static void register(StubServer server) {
        server.route("/t/app/publish/findUpdate", AppStoreHandlers::findUpdate);
        server.route("/t/appconfig/findByRegionAndProId", AppStoreHandlers::findServer);
        server.route("/t/appplugin/findPluginUpdateByProId.action", AppStoreHandlers::findPluginUpdate);
    }

    /** GET ?version, proId → data: the published release {version, path, desc} or null. */
    private static void findUpdate(StubServer.Exchange ex) throws Exception {
        String proId = ex.param("proId");
        StubState.AppRelease release = ex.state().appRelease(proId);
        JsonObject answer = StubServer.ok("ok", "", release == null ? JsonNull.INSTANCE : StubServer.toJson(release));
        ex.json(answer);
    }

    /** GET ?region, proId → data{fServerurl, fProid, fRegion}. */
    private static void findServer(StubServer.Exchange ex) throws Exception {
        String proId = ex.param("proId");
        String region = ex.param("region");
        String url = ex.state().appServer(proId);
        if (url == null) {
            ex.json(StubServer.fail("未找到产品 " + proId + " 的服务地址"));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("fServerurl", url);
        data.addProperty("fProid", proId);
        data.addProperty("fRegion", region);
        ex.json(StubServer.ok("ok", "", data));
    }

    /**
     * GET ?proId, proVersion, pluginId, pluginVersion → {code "200", errorMessage, data}: data is
     * the published plugin when it is newer than pluginVersion, else null.
     */
    private static void findPluginUpdate(StubServer.Exchange ex) throws Exception {
        JsonObject answer = new JsonObject();
        String proId = ex.param("proId");
        String pluginId = ex.param("pluginId");
        if (proId.isEmpty() || pluginId.isEmpty()) {
            answer.addProperty("code", "400");
            answer.addProperty("errorMessage", "参数不完整：需要 proId 和 pluginId");
            answer.add("data", JsonNull.INSTANCE);
            ex.json(answer);
            return;
        }
        StubState.AppRelease release = ex.state().pluginRelease(proId, pluginId);
        boolean newer = release != null && number(release.version) > number(ex.param("pluginVersion"));
        answer.addProperty("code", "200");
        answer.addProperty("errorMessage", "");
        answer.add("data", newer ? StubServer.toJson(release) : JsonNull.INSTANCE);
        ex.json(answer);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0;
        }
    }
}
