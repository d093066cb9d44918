/*
 * Part of the backend stand-in (see StubServer): points (积分: balance, ledger, earning tasks,
 * the exchange and delivery-address pages), global search and its hot list, web login by QR
 * code, the personal page's count of unsubmitted tubans, the villages of a town and applications
 * to become a grid patroller.
 */
package com.garralin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class PointsSearchHandlers {

    /** Earning tasks: id, name, type (1 read, 2 report, 3 patrol, 4 share), points, times a day. */
    private static final String[][] TASKS = {
            {"1", "阅读资讯", "1", "2", "5"},
            {"2", "上报问题", "2", "5", "3"},
            {"3", "巡田打卡", "3", "5", "1"},
            {"4", "分享到微信", "4", "3", "2"}};
    /** Goods of the exchange page: id, name, points. */
    private static final String[][] GOODS = {{"1", "保温杯", "20"}, {"2", "雨伞", "30"}, {"3", "草帽", "8"}};

    /** One change of a user's points. */
    public static final class Record {
        public int id;
        public int userId;
        public int fraction;
        public String reason;
        public long time;
        public String taskId;
    }

    /** An application to become a grid patroller, waiting for review. */
    public static final class GridApplication {
        public int userId;
        public String regionCode;
        public String organizationId;
        public String post;
        public String rname;
        public int level;
        public int roleId;
        public List<String> communityCodes = new ArrayList<>();
    }

    private static final class Data {
        final List<Record> records = new ArrayList<>();
        final Map<String, Integer> searches = new LinkedHashMap<>();
        /** web login token → user id that confirmed it (0 = waiting) */
        final Map<String, Integer> webLogins = new HashMap<>();
        final List<GridApplication> applications = new ArrayList<>();
        /** user id → delivery address of exchanged goods */
        final Map<Integer, String> addresses = new HashMap<>();
    }

    private static final Map<StubState, Data> DATA = Collections.synchronizedMap(new WeakHashMap<StubState, Data>());

    private PointsSearchHandlers() {
    }

    static void register(StubServer server) {
        server.route("/jf/getJf.action", PointsSearchHandlers::getJf);
        server.route("/jf/getJfDetailList.action", PointsSearchHandlers::detailList);
        server.route("/jf/getJfTasks.action", PointsSearchHandlers::tasks);
        server.route("/jf/finishJfTask.action", PointsSearchHandlers::finishTask);
        server.route("/jf/exchange.action", PointsSearchHandlers::exchange);
        server.route("/web/jfdh.html", PointsSearchHandlers::exchangePage);
        server.route("/search/globalSearch.action", PointsSearchHandlers::search);
        server.route("/search/getHotSearch.action", PointsSearchHandlers::hotSearch);
        server.route("/security/loginQRCode.action", PointsSearchHandlers::loginQRCode);
        server.route("/mine/getSum.action", PointsSearchHandlers::sum);
        server.route("/region/getCommunityByVillageCode.action", PointsSearchHandlers::communities);
        server.route("/userManager/applyToGridMember.json", PointsSearchHandlers::applyToGridMember);
        server.state().addWebInfo("GDBHGZBAPP", "GDBHGZ_JFDH", "积分兑换", StubServer.CENTER_URL + "web/jfdh.html?token={token}");
        server.route("/web/address.html", PointsSearchHandlers::addressPage);
        server.state().addWebInfo("GDBHGZBAPP", "GDBHGZ_SHDZ", "收货地址", StubServer.CENTER_URL + "web/address.html?token={token}");
    }

    private static Data data(StubState state) {
        synchronized (DATA) {
            Data data = DATA.get(state);
            if (data == null) {
                data = new Data();
                DATA.put(state, data);
            }
            return data;
        }
    }

    // ------------------------------------------------------------------ for a look from outside (tests)

    /** A web page asks for a QR login: the token its QR code shows as "login:&lt;token&gt;". */
    public static String openWebLogin(StubState state) {
        String token = state.randomHex(12);
        Data data = data(state);
        synchronized (data) {
            data.webLogins.put(token, 0);
        }
        return token;
    }

    /** The user who confirmed the web login, or 0 while waiting. */
    public static int webLoginUser(StubState state, String token) {
        Data data = data(state);
        synchronized (data) {
            Integer id = data.webLogins.get(token);
            return id == null ? 0 : id;
        }
    }

    public static List<GridApplication> gridApplications(StubState state) {
        Data data = data(state);
        synchronized (data) {
            return new ArrayList<>(data.applications);
        }
    }

    /** Adds points to a user with a reason (negative: spent), as a task or an exchange does. */
    public static Record addPoints(StubState state, StubState.User user, int fraction, String reason, String taskId) {
        Data data = data(state);
        synchronized (data) {
            Record r = new Record();
            r.id = data.records.size() + 1;
            r.userId = user.id;
            r.fraction = fraction;
            r.reason = reason;
            r.time = System.currentTimeMillis();
            r.taskId = taskId;
            data.records.add(r);
            user.points += fraction;
            return r;
        }
    }

    // ------------------------------------------------------------------ points

    /** GET → data: the balance. */
    private static void getJf(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user != null) {
            ex.json(StubServer.ok("ok", "", new com.google.gson.JsonPrimitive(user.points)));
        }
    }

    /** GET ?filter (Q_fraction_N_GT=0 earned, Q_fraction_N_LT=0 spent), pageIndex (from 1), pageSize → total, rows newest first. */
    private static void detailList(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        String filter = ex.param("filter");
        boolean in = filter.contains("_GT=");
        if (!in && !filter.contains("_LT=")) {
            ex.json(StubServer.fail("查询条件无效：" + filter));
            return;
        }
        int pageIndex = Math.max(1, integer(ex.param("pageIndex"), 1));
        int pageSize = Math.max(1, integer(ex.param("pageSize"), 20));
        List<Record> mine = new ArrayList<>();
        Data data = data(ex.state());
        synchronized (data) {
            for (int i = data.records.size() - 1; i >= 0; i--) {
                Record r = data.records.get(i);
                if (r.userId == user.id && (in ? r.fraction > 0 : r.fraction < 0)) {
                    mine.add(r);
                }
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        JsonArray rows = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(mine.size(), pageIndex * pageSize); i++) {
            Record r = mine.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(r.id));
            o.addProperty("fraction", r.fraction);
            o.addProperty("reason", r.reason);
            o.addProperty("createTime", format.format(new Date(r.time)));
            rows.add(o);
        }
        JsonObject answer = StubServer.answer("ok", "");
        answer.addProperty("total", mine.size());
        answer.add("rows", rows);
        ex.json(answer);
    }

    /** GET → data [{id, name, type, fraction, finishedCount, maxCount, url}]: counts are today's. */
    private static void tasks(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (String[] t : TASKS) {
            JsonObject o = new JsonObject();
            o.addProperty("id", t[0]);
            o.addProperty("name", t[1]);
            o.addProperty("type", t[2]);
            o.addProperty("fraction", Integer.parseInt(t[3]));
            o.addProperty("finishedCount", doneToday(ex.state(), user, t[0]));
            o.addProperty("maxCount", Integer.parseInt(t[4]));
            // a reading task opens the newest article
            o.addProperty("url", "1".equals(t[2]) ? StubServer.CENTER_URL + "web/news.html?token={token}&id=" + ex.state().news().size() : "");
            list.add(o);
        }
        ex.json(StubServer.ok("ok", "", list));
    }

    private static int doneToday(StubState state, StubState.User user, String taskId) {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        int n = 0;
        Data data = data(state);
        synchronized (data) {
            for (Record r : data.records) {
                if (r.userId == user.id && taskId.equals(r.taskId)
                        && today.equals(new SimpleDateFormat("yyyyMMdd").format(new Date(r.time)))) {
                    n++;
                }
            }
        }
        return n;
    }

    /** POST form taskId → message: the points earned, or a refusal once today's limit is reached. */
    private static void finishTask(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        for (String[] t : TASKS) {
            if (t[0].equals(ex.param("taskId"))) {
                if (doneToday(ex.state(), user, t[0]) >= Integer.parseInt(t[4])) {
                    ex.json(StubServer.fail("今日“" + t[1] + "”已达上限"));
                } else {
                    addPoints(ex.state(), user, Integer.parseInt(t[3]), t[1], t[0]);
                    ex.json(StubServer.answer("ok", "完成任务“" + t[1] + "”，积分+" + t[3]));
                }
                return;
            }
        }
        ex.json(StubServer.fail("任务不存在：" + ex.param("taskId")));
    }

    /** GET ?token: the delivery address of exchanged goods in a form; POST form token, address saves it. */
    private static void addressPage(StubServer.Exchange ex) throws Exception {
        StubState.User user = ex.state().userByUiOrAccessToken(ex.param("token"));
        if (user == null) {
            ex.text(401, "text/html; charset=utf-8", "<html><body><p>登录已失效，请重新登录</p></body></html>");
            return;
        }
        Data data = data(ex.state());
        String address;
        synchronized (data) {
            if (!ex.param("address").isEmpty()) {
                data.addresses.put(user.id, ex.param("address"));
            }
            address = data.addresses.getOrDefault(user.id, "");
        }
        ex.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>收货地址</title></head><body>"
                + "<h1>收货地址</h1><form method=\"post\" action=\"/web/address.html\"><input type=\"hidden\" name=\"token\" value=\""
                + ex.param("token") + "\"><input name=\"address\" placeholder=\"请填写收货地址\" value=\""
                + MainScreenHandlers.escape(address).replace("\"", "&quot;") + "\"><button>保存</button></form></body></html>");
    }

    /** GET ?token: the exchange page, with the balance and a form per goods. */
    private static void exchangePage(StubServer.Exchange ex) throws Exception {
        StubState.User user = ex.state().userByUiOrAccessToken(ex.param("token"));
        if (user == null) {
            ex.text(401, "text/html; charset=utf-8", "<html><body><p>登录已失效，请重新登录</p></body></html>");
            return;
        }
        StringBuilder body = new StringBuilder("<h1>积分兑换</h1><p>我的积分：").append(user.points).append("</p>");
        for (String[] g : GOODS) {
            body.append("<form method=\"post\" action=\"/jf/exchange.action\"><input type=\"hidden\" name=\"token\" value=\"")
                    .append(ex.param("token")).append("\"><input type=\"hidden\" name=\"goodsId\" value=\"").append(g[0])
                    .append("\">").append(g[1]).append("（").append(g[2]).append(" 积分）<button>兑换</button></form>");
        }
        ex.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>积分兑换</title></head><body>"
                + body + "</body></html>");
    }

    /** POST form token, goodsId (the page's form) → the page again, with the result. */
    private static void exchange(StubServer.Exchange ex) throws Exception {
        StubState.User user = ex.state().userByUiOrAccessToken(ex.param("token"));
        String result = "登录已失效，请重新登录";
        for (String[] g : GOODS) {
            if (user != null && g[0].equals(ex.param("goodsId"))) {
                int cost = Integer.parseInt(g[2]);
                synchronized (data(ex.state())) {
                    if (user.points < cost) {
                        result = "积分不足";
                    } else {
                        addPoints(ex.state(), user, -cost, "兑换" + g[1], null);
                        result = "兑换成功：" + g[1];
                    }
                }
            }
        }
        ex.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>"
                + result + "</p><p>我的积分：" + (user == null ? 0 : user.points) + "</p></body></html>");
    }

    // ------------------------------------------------------------------ search

    /** GET ?key → data {news: [{id, title, content, url, publishTime}]}; the key counts for the hot list. */
    private static void search(StubServer.Exchange ex) throws Exception {
        if (SecurityHandlers.requireUser(ex) == null) {
            return;
        }
        String key = ex.param("key");
        if (key.isEmpty()) {
            ex.json(StubServer.fail("请输入关键字"));
            return;
        }
        Data data = data(ex.state());
        synchronized (data) {
            Integer n = data.searches.get(key);
            data.searches.put(key, n == null ? 1 : n + 1);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        JsonArray news = new JsonArray();
        List<StubState.NewsItem> items = ex.state().news();
        for (int i = 0; i < items.size(); i++) {
            StubState.NewsItem item = items.get(i);
            if (item.title.contains(key) || item.content.contains(key)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(i + 1));
                o.addProperty("title", item.title);
                o.addProperty("content", item.content);
                o.addProperty("url", StubServer.CENTER_URL + "web/news.html?token={token}");
                o.addProperty("publishTime", format.format(new Date(item.time)));
                news.add(o);
            }
        }
        JsonObject result = new JsonObject();
        result.add("news", news);
        ex.json(StubServer.ok("ok", "", result));
    }

    /** GET → data [{title}]: the ten keys searched most often. */
    private static void hotSearch(StubServer.Exchange ex) throws Exception {
        List<Map.Entry<String, Integer>> keys;
        Data data = data(ex.state());
        synchronized (data) {
            keys = new ArrayList<>(data.searches.entrySet());
        }
        keys.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(10, keys.size()); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("title", keys.get(i).getKey());
            list.add(o);
        }
        ex.json(StubServer.ok("ok", "", list));
    }

    // ------------------------------------------------------------------ personal page

    /** POST form token (from the web page's QR code): the signed-in user confirms that web login. */
    private static void loginQRCode(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        Data data = data(ex.state());
        synchronized (data) {
            Integer waiting = data.webLogins.get(ex.param("token"));
            if (waiting == null || waiting != 0) {
                ex.json(StubServer.fail("二维码已失效，请刷新网页后重新扫码"));
                return;
            }
            data.webLogins.put(ex.param("token"), user.id);
        }
        ex.json(StubServer.answer("OK", "网页端已登录"));
    }

    /** GET → data {unsubmitted}: tubans the user claimed and has not submitted (status 4) yet. */
    private static void sum(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        int n = 0;
        for (TaskHandlers.Task task : new ArrayList<>(TaskHandlers.tasks(ex.state()).values())) {
            synchronized (task) {
                for (Map.Entry<String, Integer> claim : task.claims.entrySet()) {
                    Map<String, Object> row = task.row(claim.getKey());
                    n += claim.getValue() == user.id && row != null && !"4".equals(String.valueOf(row.get("f_status"))) ? 1 : 0;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("unsubmitted", String.valueOf(n));
        ex.json(StubServer.ok("ok", "", result));
    }

    /** GET ?regionCode (a town) → data [{regionCode, regionName}]: its villages. */
    private static void communities(StubServer.Exchange ex) throws Exception {
        JsonArray list = new JsonArray();
        for (StubState.Region r : ex.state().regionChildren(ex.param("regionCode"))) {
            JsonObject o = new JsonObject();
            o.addProperty("regionCode", r.code);
            o.addProperty("regionName", r.name);
            list.add(o);
        }
        ex.json(StubServer.ok("ok", "", list));
    }

    /**
     * POST form fRegioncode, fOrganizationid, fPost, userName, rname, level, fRoleinfoids,
     * fRegionCommunityids (comma separated): kept for review.
     */
    private static void applyToGridMember(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        StubState state = ex.state();
        GridApplication a = new GridApplication();
        a.userId = user.id;
        a.regionCode = ex.param("fRegioncode");
        a.organizationId = ex.param("fOrganizationid");
        a.post = ex.param("fPost");
        a.rname = ex.param("rname");
        a.level = integer(ex.param("level"), 0);
        a.roleId = integer(ex.param("fRoleinfoids"), 0);
        StubState.Region region = state.region(a.regionCode);
        StubState.Organization org = state.organization(a.organizationId);
        if (region == null || org == null || !org.regionCode.equals(a.regionCode)) {
            ex.json(StubServer.fail("政区或单位无效"));
            return;
        }
        if (state.role(a.roleId) == null || a.post.isEmpty() || a.rname.isEmpty() || !user.username.equals(ex.param("userName"))) {
            ex.json(StubServer.fail("申请信息不完整"));
            return;
        }
        for (String code : ex.param("fRegionCommunityids").split(",")) {
            StubState.Region village = state.region(code.trim());
            if (village != null && village.pcode.equals(a.regionCode)) {
                a.communityCodes.add(village.code);
            } else if (!code.trim().isEmpty()) {
                ex.json(StubServer.fail("村（社区）不属于所选政区：" + code));
                return;
            }
        }
        Data data = data(state);
        synchronized (data) {
            data.applications.add(a);
        }
        StubServer.log("网格巡查员申请：" + a.rname + "，" + state.regionFullName(a.regionCode));
        ex.json(StubServer.answer("ok", "申请已提交"));
    }

    private static int integer(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
