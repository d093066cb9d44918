/*
 * Part of the backend stand-in (see StubServer): the region tree, the organisations of a region,
 * the region database (Region.db) and region look-ups by location.
 */
package com.garralin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

/**
 * Regions: level 2 province (root "510000", parent "-1") down to level 6 village; Region.db keeps
 * them one lower (1 province … 5 village), as the screens reading it count.
 */
final class RegionHandlers {

    private RegionHandlers() {
    }

    static void register(StubServer server) {
        server.route("/region/getRegionByPid.action", RegionHandlers::regionsByPid);
        server.route("/zhuanbanGroup/getOrganizationByRegionWithOutPublicOrg.json", RegionHandlers::organizations);
        server.route("/configTask/findRegion.action", RegionHandlers::findRegionDb);
        server.route("/region/getRegionByLocation.action", RegionHandlers::regionByLocation);
        server.route("/region/getVillageCode.action", RegionHandlers::villageByLocation);
    }

    /** GET ?pid ("-1" = the roots) → data [{name, code, level, pcode}]. */
    private static void regionsByPid(StubServer.Exchange ex) throws Exception {
        String pid = ex.param("pid");
        if (pid.isEmpty()) {
            pid = "-1";
        }
        JsonArray list = new JsonArray();
        for (StubState.Region region : ex.state().regionChildren(pid)) {
            JsonObject r = new JsonObject();
            r.addProperty("name", region.name);
            r.addProperty("code", region.code);
            r.addProperty("level", region.level);
            r.addProperty("pcode", region.pcode);
            list.add(r);
        }
        ex.json(StubServer.ok("ok", "", list));
    }

    /** GET ?regionCode → data [{organizationId, organizationName, regionCode}] (no public unit). */
    private static void organizations(StubServer.Exchange ex) throws Exception {
        String regionCode = ex.param("regionCode");
        if (ex.state().region(regionCode) == null) {
            ex.json(StubServer.fail("区域不存在：" + regionCode));
            return;
        }
        JsonArray list = new JsonArray();
        for (StubState.Organization org : ex.state().organizationsOf(regionCode, false)) {
            JsonObject o = new JsonObject();
            o.addProperty("organizationId", org.organizationId);
            o.addProperty("organizationName", org.organizationName);
            o.addProperty("regionCode", org.regionCode);
            list.add(o);
        }
        ex.json(StubServer.ok("ok", "", list));
    }

    /** GET → data {version, path}: path is a server file key, signed by tempUrl/getUrl.action. */
    private static void findRegionDb(StubServer.Exchange ex) throws Exception {
        int version = ex.state().regionVersion();
        String key = "config/Region_v" + version + ".db";
        buildRegionDb(ex.state(), StorageHandlers.serverFile(ex.state(), key));
        JsonObject data = new JsonObject();
        data.addProperty("version", String.valueOf(version));
        data.addProperty("path", key);
        ex.json(StubServer.ok("ok", "", data));
    }

    /** GET ?lon, lat → data {xzqdm, xzqmc} of the smallest region around the point, or null. */
    private static void regionByLocation(StubServer.Exchange ex) throws Exception {
        StubState.Region region = smallestAround(ex.state(), number(ex.param("lon")), number(ex.param("lat")), 0);
        if (region == null) {
            ex.json(StubServer.ok("ok", "该位置不在任何行政区内", JsonNull.INSTANCE));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("xzqdm", region.code);
        data.addProperty("xzqmc", region.name);
        ex.json(StubServer.ok("ok", "", data));
    }

    /** GET ?lon, lat → data: the code of the village around the point, or null. */
    private static void villageByLocation(StubServer.Exchange ex) throws Exception {
        StubState.Region region = smallestAround(ex.state(), number(ex.param("lon")), number(ex.param("lat")), 6);
        if (region == null) {
            ex.json(StubServer.ok("OK", "该位置不在任何村内", JsonNull.INSTANCE));
            return;
        }
        ex.json(StubServer.ok("OK", "", new com.google.gson.JsonPrimitive(region.code)));
    }

    /** The deepest region whose box holds the point (only that level when level &gt; 0). */
    static StubState.Region smallestAround(StubState state, double lon, double lat, int level) {
        StubState.Region best = null;
        for (StubState.Region region : state.regions()) {
            boolean inside = Math.abs(lon - region.lon) <= region.halfSize && Math.abs(lat - region.lat) <= region.halfSize;
            if (inside && (level == 0 || region.level == level) && (best == null || region.level > best.level)) {
                best = region;
            }
        }
        return best;
    }

    /**
     * Region.db as RegionDbManager reads it: region(f_id, f_code, f_name, f_pcode, f_level,
     * f_xmin, f_xmax, f_ymin, f_ymax, f_lon, f_lat) and region_version(f_version).
     */
    static synchronized void buildRegionDb(StubState state, File file) throws Exception {
        if (file.isFile()) {
            return;
        }
        File tmp = new File(file.getPath() + ".tmp");
        tmp.delete();
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + tmp.getAbsolutePath())) {
            try (Statement st = db.createStatement()) {
                st.execute("CREATE TABLE region (f_id TEXT PRIMARY KEY, f_code TEXT NOT NULL, f_name TEXT, f_pcode TEXT,"
                        + " f_level INTEGER, f_xmin REAL, f_xmax REAL, f_ymin REAL, f_ymax REAL, f_lon REAL, f_lat REAL)");
                st.execute("CREATE INDEX region_pcode ON region (f_pcode)");
                st.execute("CREATE TABLE region_version (f_version TEXT)");
            }
            db.setAutoCommit(false);
            try (PreparedStatement insert = db.prepareStatement("INSERT INTO region (f_id, f_code, f_name, f_pcode,"
                    + " f_level, f_xmin, f_xmax, f_ymin, f_ymax, f_lon, f_lat) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
                for (StubState.Region region : state.regions()) {
                    insert.setString(1, region.code);
                    insert.setString(2, region.code);
                    insert.setString(3, region.name);
                    insert.setString(4, region.pcode);
                    insert.setInt(5, region.level - 1);
                    insert.setDouble(6, region.lon - region.halfSize);
                    insert.setDouble(7, region.lon + region.halfSize);
                    insert.setDouble(8, region.lat - region.halfSize);
                    insert.setDouble(9, region.lat + region.halfSize);
                    insert.setDouble(10, region.lon);
                    insert.setDouble(11, region.lat);
                    insert.executeUpdate();
                }
            }
            try (PreparedStatement version = db.prepareStatement("INSERT INTO region_version (f_version) VALUES (?)")) {
                version.setString(1, String.valueOf(state.regionVersion()));
                version.executeUpdate();
            }
            db.commit();
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("无法保存 " + file);
        }
        StubServer.log("已生成行政区库 " + file);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return Double.NaN;
        }
    }
}
