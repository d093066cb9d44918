/*
 * Part of the backend stand-in (see StubServer): what the splash and the main screen ask for —
 * the fake-location blacklist and its reports, the map layer config, role privileges,
 * supervision notices, the enum database, location and track reports, and the web entries and
 * pages of the news and statistics tabs.
 */
package com.garralin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class MainScreenHandlers {

    private MainScreenHandlers() {
    }

    static void register(StubServer server) {
        server.route("/blacklist/list.action", MainScreenHandlers::blacklist);
        server.route("/blacklist/report.action", MainScreenHandlers::reportInventedLocation);
        server.route("/data/app_mapconfig.json", MainScreenHandlers::mapConfig);
        server.route("/taskManager/getRolePrevillage.json", MainScreenHandlers::rolePrivileges);
        server.route("/supervise/hasSupervision.action", MainScreenHandlers::hasSupervision);
        server.route("/supervise/submitSupervision.action", MainScreenHandlers::submitSupervision);
        server.route("/configTask/getEnums.action", MainScreenHandlers::enums);
        server.route("/track/reportLocation.action", MainScreenHandlers::reportLocation);
        server.route("/grid/saveUserTracks.do", MainScreenHandlers::saveUserTracks);
        server.route("/webInfo/getWebInfos.action", MainScreenHandlers::webInfos);
        server.prefixRoute("/web/", MainScreenHandlers::webPage);
    }

    // ------------------------------------------------------------------ splash

    /** GET → data [{packagename, apkname}]: apps that fake the location. */
    private static void blacklist(StubServer.Exchange ex) throws Exception {
        ex.json(StubServer.ok("ok", "", StubServer.toJson(ex.state().blacklistApps())));
    }

    /** GET → data {mapPreurl, mapSuffixPreurl, sjxzqName, ..., xcdkDm}. */
    private static void mapConfig(StubServer.Exchange ex) throws Exception {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> entry : ex.state().mapConfig().entrySet()) {
            data.addProperty(entry.getKey(), entry.getValue());
        }
        ex.json(StubServer.ok("ok", "", data));
    }

    /** POST JSON {username, countyCode, time, InventedLocationName} → status "OK". */
    private static void reportInventedLocation(StubServer.Exchange ex) throws Exception {
        JsonObject body = ex.jsonBody();
        String username = string(body, "username");
        String appName = string(body, "InventedLocationName");
        if (username.isEmpty()) {
            ex.json(StubServer.fail("用户名不能为空"));
            return;
        }
        StubState.InventedLocationReport report = new StubState.InventedLocationReport();
        report.username = username;
        report.countyCode = string(body, "countyCode");
        report.time = body.has("time") && !body.get("time").isJsonNull() ? body.get("time").getAsLong() : System.currentTimeMillis();
        report.inventedLocationName = appName;
        StubState.User user = ex.sessionUser();
        report.reporterId = user == null ? 0 : user.id;
        ex.state().addInventedLocationReport(report);
        StubServer.log("虚拟定位上报：" + username + " 使用 " + appName);
        ex.json(StubServer.answer("OK", "上报成功"));
    }

    // ------------------------------------------------------------------ main screen

    /**
     * GET → status "OK", data {xunchaPrevillage, shenhePrevillage, hasOperate, hasPatrol,
     * hasPatrolTaskList, hasPatrolStatistic, hasTaskList, hasPatrolApproveList, hasSupervision,
     * userRole}: the union of the signed-in user's roles.
     */
    private static void rolePrivileges(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        StubState.Role all = privileges(ex.state(), user);
        JsonObject data = new JsonObject();
        data.addProperty("xunchaPrevillage", all.xunchaPrevillage);
        data.addProperty("shenhePrevillage", all.shenhePrevillage);
        data.addProperty("hasOperate", all.hasOperate);
        data.addProperty("hasPatrol", all.hasPatrol);
        data.addProperty("hasPatrolTaskList", all.hasPatrolTaskList);
        data.addProperty("hasPatrolStatistic", all.hasPatrolStatistic);
        data.addProperty("hasTaskList", all.hasTaskList);
        data.addProperty("hasPatrolApproveList", all.hasPatrolApproveList);
        data.addProperty("hasSupervision", all.hasSupervision);
        data.addProperty("userRole", all.userRole);
        ex.json(StubServer.ok("OK", "", data));
    }

    static StubState.Role privileges(StubState state, StubState.User user) {
        StubState.Role all = new StubState.Role();
        for (int roleId : user.roleIds) {
            StubState.Role role = state.role(roleId);
            if (role == null) {
                continue;
            }
            all.xunchaPrevillage |= role.xunchaPrevillage;
            all.shenhePrevillage |= role.shenhePrevillage;
            all.hasOperate |= role.hasOperate;
            all.hasPatrol |= role.hasPatrol;
            all.hasPatrolTaskList |= role.hasPatrolTaskList;
            all.hasPatrolStatistic |= role.hasPatrolStatistic;
            all.hasTaskList |= role.hasTaskList;
            all.hasPatrolApproveList |= role.hasPatrolApproveList;
            all.hasSupervision |= role.hasSupervision;
            all.userRole = Math.max(all.userRole, role.userRole);
        }
        return all;
    }

    /** GET → status "OK", data [message]: supervision notices not yet shown to the user. */
    private static void hasSupervision(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        JsonArray messages = new JsonArray();
        for (StubState.Supervision s : ex.state().takeUnnotifiedSupervisions(user.id)) {
            messages.add(s.message);
        }
        ex.json(StubServer.ok("OK", "", messages));
    }

    /** POST form userId, type (1 督促巡查, 2 督促审核, other 督办): a notice for that user. */
    private static void submitSupervision(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        if (!privileges(ex.state(), user).hasSupervision) {
            ex.json(StubServer.fail("没有督办权限"));
            return;
        }
        StubState.User target;
        int type;
        try {
            target = ex.state().userById(Integer.parseInt(ex.param("userId")));
            type = Integer.parseInt(ex.param("type"));
        } catch (NumberFormatException e) {
            ex.json(StubServer.fail("参数错误"));
            return;
        }
        if (target == null) {
            ex.json(StubServer.fail("被督办人不存在"));
            return;
        }
        String what = type == 1 ? "请尽快开展耕地保护巡查" : type == 2 ? "请尽快处理待审核的巡查记录" : "请尽快处理督办事项";
        StubState.Supervision s = new StubState.Supervision();
        s.fromUserId = user.id;
        s.toUserId = target.id;
        s.type = type;
        s.time = System.currentTimeMillis();
        s.message = user.rname + "（" + ex.state().regionFullName(user.regionCode) + "）于 "
                + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(s.time)) + " 督办您：" + what;
        ex.state().addSupervision(s);
        ex.json(StubServer.answer("ok", "督办成功"));
    }

    /**
     * GET ?version (the app's EUMN.DB user_version) → data null when the app is up to date, else
     * {path, version}; path is a server file key signed by tempUrl/getUrl.action.
     */
    private static void enums(StubServer.Exchange ex) throws Exception {
        int clientVersion;
        try {
            clientVersion = Integer.parseInt(ex.param("version"));
        } catch (NumberFormatException e) {
            clientVersion = 0;
        }
        int version = ex.state().enumVersion();
        if (clientVersion >= version) {
            ex.json(StubServer.ok("ok", "枚举库已是最新", JsonNull.INSTANCE));
            return;
        }
        String key = "config/EUMN_v" + version + ".db";
        buildEnumDb(ex.state(), StorageHandlers.serverFile(ex.state(), key), version);
        JsonObject data = new JsonObject();
        data.addProperty("path", key);
        data.addProperty("version", version);
        ex.json(StubServer.ok("ok", "", data));
    }

    /** EUMN.DB: tbdm_enumeratordomain as EnumDomain maps it, user_version = version. */
    static synchronized void buildEnumDb(StubState state, File file, int version) throws Exception {
        if (file.isFile()) {
            return;
        }
        File tmp = new File(file.getPath() + ".tmp");
        tmp.delete();
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + tmp.getAbsolutePath())) {
            try (Statement st = db.createStatement()) {
                st.execute("CREATE TABLE tbdm_enumeratordomain (f_id INTEGER PRIMARY KEY, f_code TEXT, f_name TEXT,"
                        + " f_pid INTEGER, f_dicno INTEGER, f_level INTEGER, f_corder INTEGER, f_remark TEXT)");
                st.execute("CREATE INDEX enum_dicno ON tbdm_enumeratordomain (f_dicno)");
                st.execute("PRAGMA user_version = " + version);
            }
            db.setAutoCommit(false);
            try (PreparedStatement insert = db.prepareStatement("INSERT INTO tbdm_enumeratordomain (f_id, f_code, f_name,"
                    + " f_pid, f_dicno, f_level, f_corder, f_remark) VALUES (?, ?, ?, ?, ?, ?, ?, ?)")) {
                for (StubState.EnumItem item : state.enumItems()) {
                    insert.setInt(1, item.id);
                    insert.setString(2, item.code);
                    insert.setString(3, item.name);
                    insert.setInt(4, item.pid);
                    insert.setInt(5, item.dicno);
                    insert.setInt(6, item.level);
                    insert.setInt(7, item.order);
                    insert.setString(8, item.remark);
                    insert.executeUpdate();
                }
            }
            db.commit();
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("无法保存 " + file);
        }
        StubServer.log("已生成枚举库 " + file);
    }

    /** POST form deviceId (= userId), lon, lat, firstFlag (1 on the first report). */
    private static void reportLocation(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        double lon;
        double lat;
        try {
            lon = Double.parseDouble(ex.param("lon"));
            lat = Double.parseDouble(ex.param("lat"));
        } catch (NumberFormatException e) {
            ex.json(StubServer.fail("坐标无效"));
            return;
        }
        StubState.LocationReport report = new StubState.LocationReport();
        report.userId = user.id;
        report.deviceId = ex.param("deviceId");
        report.lon = lon;
        report.lat = lat;
        report.first = "1".equals(ex.param("firstFlag"));
        report.time = System.currentTimeMillis();
        ex.state().addLocationReport(report);
        ex.json(StubServer.answer("ok", "上报成功"));
    }

    /** POST multipart, part "file" = uploadTrack.db (table track): keeps the file, counts its points. */
    private static void saveUserTracks(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        byte[] bytes = Multipart.part(ex.header("Content-Type"), ex.body(), "file");
        if (bytes == null || bytes.length == 0) {
            ex.json(StubServer.fail("未收到轨迹文件"));
            return;
        }
        long now = System.currentTimeMillis();
        File file = StorageHandlers.serverFile(ex.state(), "tracks/" + user.id + "/" + now + ".db");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        int points;
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
             Statement st = db.createStatement();
             ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM track")) {
            points = rs.next() ? rs.getInt(1) : 0;
        } catch (Exception e) {
            file.delete();
            ex.json(StubServer.fail("轨迹文件无法读取：" + e.getMessage()));
            return;
        }
        StubState.TrackUpload upload = new StubState.TrackUpload();
        upload.userId = user.id;
        upload.file = file;
        upload.pointCount = points;
        upload.time = now;
        ex.state().addTrackUpload(upload);
        ex.json(StubServer.answer("ok", "上传成功，共 " + points + " 个轨迹点"));
    }

    // ------------------------------------------------------------------ web entries and pages

    /** GET ?code → status "OK", data [{name, aliasname, url}]. */
    private static void webInfos(StubServer.Exchange ex) throws Exception {
        List<StubState.WebInfo> list = ex.state().webInfos(ex.param("code"));
        ex.json(StubServer.ok("OK", "", StubServer.toJson(list)));
    }

    /**
     * GET /web/news.html?token= (uistoken; &amp;id=n one article), /web/statistic.html?token=&amp;regionCode= (accessToken),
     * /web/questionnaire.html?token=, /web/help.html?token= (the functions of the user's roles): pages made
     * from the server's state.
     */
    private static void webPage(StubServer.Exchange ex) throws Exception {
        StubState state = ex.state();
        StubState.User user = state.userByUiOrAccessToken(ex.param("token"));
        if (user == null) {
            ex.text(401, "text/html; charset=utf-8", page("登录已失效", "<p>登录已失效，请重新登录</p>"));
            return;
        }
        String path = ex.path();
        StringBuilder body = new StringBuilder();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (path.equals("/web/news.html")) {
            // Style and script are in the app's bundled webRes6 pack; the app serves them from its copy
            body.append("<link rel=\"stylesheet\" href=\"webRes6/css/news.css\"><script src=\"webRes6/js/news.js\"></script>")
                    .append("<button onclick=\"landprotect.startSearch()\">搜索</button>")
                    .append("<button onclick=\"landprotect.startPersonInfo()\">我的</button>");
            body.append("<h1>耕地保护</h1><p>").append(escape(user.rname)).append("，您好</p><ul>");
            List<StubState.NewsItem> news = state.news();
            for (StubState.NewsItem item : news) {
                // ?id=n: the n-th article alone (the read-news earn task opens one)
                if (!ex.param("id").isEmpty() && !ex.param("id").equals(String.valueOf(news.indexOf(item) + 1))) {
                    continue;
                }
                body.append("<li><h3>").append(escape(item.title)).append("</h3><p>").append(escape(item.content))
                        .append("</p><small>").append(format.format(new Date(item.time))).append("</small></li>");
            }
            body.append("</ul>");
            ex.text(200, "text/html; charset=utf-8", page("首页", body.toString()));
        } else if (path.equals("/web/statistic.html")) {
            String regionCode = ex.param("regionCode").isEmpty() ? user.regionCode : ex.param("regionCode");
            int people = 0;
            int reports = 0;
            int tracks = 0;
            int points = 0;
            for (StubState.User u : state.users()) {
                if (ApprovalHandlers.within(u.regionCode, regionCode)) {
                    people++;
                    for (StubState.LocationReport r : state.locationReports()) {
                        reports += r.userId == u.id ? 1 : 0;
                    }
                    for (StubState.TrackUpload t : state.trackUploads()) {
                        if (t.userId == u.id) {
                            tracks++;
                            points += t.pointCount;
                        }
                    }
                }
            }
            body.append("<h1>巡查统计</h1><p>").append(escape(state.regionFullName(regionCode))).append("</p>")
                    .append("<table><tr><td>巡查人员</td><td>").append(people).append("</td></tr>")
                    .append("<tr><td>位置上报</td><td>").append(reports).append("</td></tr>")
                    .append("<tr><td>轨迹上传</td><td>").append(tracks).append("</td></tr>")
                    .append("<tr><td>轨迹点</td><td>").append(points).append("</td></tr></table>");
            ex.text(200, "text/html; charset=utf-8", page("系统统计", body.toString()));
        } else if (path.equals("/web/help.html")) {
            StubState.Role role = privileges(state, user);
            body.append("<h1>使用帮助</h1><p>").append(escape(user.rname)).append("可用的功能：</p><ul>")
                    .append(role.hasPatrol ? "<li>巡查：开始巡查、打卡，记录巡查轨迹</li>" : "")
                    .append(role.hasTaskList ? "<li>任务：下载任务图斑，核查拍照后提交</li>" : "")
                    .append(role.hasPatrolApproveList ? "<li>审核：办结、流转或驳回上报的线索</li>" : "")
                    .append(role.hasSupervision ? "<li>督办：督办下级政区的线索办理</li>" : "")
                    .append("<li>积分：完成赚积分任务，在积分兑换中兑换物品</li></ul>");
            ex.text(200, "text/html; charset=utf-8", page("使用帮助", body.toString()));
        } else if (path.equals("/web/questionnaire.html")) {
            body.append("<h1>问卷调查</h1><p>暂无进行中的问卷</p>");
            ex.text(200, "text/html; charset=utf-8", page("问卷调查", body.toString()));
        } else {
            ex.text(404, "text/html; charset=utf-8", page("页面不存在", "<p>页面不存在</p>"));
        }
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body>" + body + "</body></html>";
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString().trim() : "";
    }

    /** Just enough multipart/form-data to take one part's bytes. */
    static final class Multipart {

        private Multipart() {
        }

        static byte[] part(String contentType, byte[] body, String name) {
            if (contentType == null || !contentType.contains("boundary=")) {
                return null;
            }
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).trim();
            if (boundary.startsWith("\"")) {
                boundary = boundary.substring(1, boundary.indexOf('"', 1));
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int headerStart = pos + delimiter.length + 2;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
                if (headerEnd < 0) {
                    return null;
                }
                String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), dataStart);
                if (next < 0) {
                    return null;
                }
                if (headers.contains("name=\"" + name + "\"")) {
                    byte[] data = new byte[next - dataStart];
                    System.arraycopy(body, dataStart, data, 0, data.length);
                    return data;
                }
                pos = next + 2;
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
