/*
 * Part of the backend stand-in (see StubServer): the patrol (巡田) module — monthly patrol tasks of
 * the user's grid, clock-ins and their records, zero reports, patrol numbers, the patrol parcels
 * (巡查地块) of the map server with their query, the people of a village, and the patrol task
 * (remark DTXC) among the tasks.
 */
package com.garralin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatrolHandlers {

    /** 每期（每月）要求的巡田天数 */
    static final int DAYS_PER_CYCLE = 4;

    /** One clock-in (签到). */
    public static final class ClockIn {
        public int id;
        public int userId;
        public double lon;
        public double lat;
        public long time;
    }

    /** One patrol parcel of the map server: a lon/lat rectangle. */
    static final class Parcel {
        String tbbh;
        String zldwdm;
        String dlmc;
        double tbmj;
        double minLon;
        double minLat;
        double maxLon;
        double maxLat;
    }

    private static final class Book {
        final List<ClockIn> clockIns = new ArrayList<>();
        /** user id → times of zero reports */
        final Map<Integer, List<Long>> zeroReports = new LinkedHashMap<>();
        final List<Parcel> parcels = new ArrayList<>();
        int nextClockIn = 1;
        int nextXsbh = 1;
    }

    private static final Map<StubState, Book> BOOKS = Collections.synchronizedMap(new WeakHashMap<StubState, Book>());
    private static final Pattern POINT = Pattern.compile("point\\(\\s*([-0-9.]+)\\s+([-0-9.]+)\\s*\\)", Pattern.CASE_INSENSITIVE);

    private PatrolHandlers() {
    }

    static void register(StubServer server) {
        seed(server.state());
        server.route("/InspectRound/getTask.action", PatrolHandlers::tasks);
        server.route("/grid/userClockIn.do", PatrolHandlers::clockIn);
        server.route("/grid/findUserClockInDatas.do", PatrolHandlers::clockInRecords);
        server.route("/grid/submitInspection.do", PatrolHandlers::zeroReport);
        server.route("/grid/generateXsbh", PatrolHandlers::xsbh);
        server.route("/region/getUserListByCommunityCode.json", PatrolHandlers::villageUsers);
        server.prefixRoute("/map/", PatrolHandlers::mapQuery);
    }

    private static Book book(StubState state) {
        synchronized (BOOKS) {
            Book book = BOOKS.get(state);
            if (book == null) {
                book = new Book();
                BOOKS.put(state, book);
            }
            return book;
        }
    }

    /** The clock-ins so far (all users), for a look from outside (tests, the console). */
    public static List<ClockIn> clockIns(StubState state) {
        Book book = book(state);
        synchronized (book) {
            return new ArrayList<>(book.clockIns);
        }
    }

    /** How many zero reports the user has made. */
    static int zeroReports(StubState state, int userId) {
        Book book = book(state);
        synchronized (book) {
            return book.zeroReports.getOrDefault(userId, Collections.<Long>emptyList()).size();
        }
    }

    private static void seed(StubState state) {
        Book book = book(state);
        addParcel(book, "XC510116001001-0001", "510116001001", "水田", 2668.5, 103.920, 30.578, 103.930, 30.588);
        addParcel(book, "XC510116001002-0001", "510116001002", "旱地", 1733.2, 103.936, 30.566, 103.946, 30.576);
        addParcel(book, "XC510116002001-0001", "510116002001", "水浇地", 980.0, 103.957, 30.541, 103.967, 30.551);

        Map<String, TaskHandlers.Task> tasks = TaskHandlers.tasks(state);
        synchronized (tasks) {
            if (!tasks.containsKey(ApprovalHandlers.PATROL_TASK_ID)) {
                TaskHandlers.Task patrol = new TaskHandlers.Task();
                patrol.id = ApprovalHandlers.PATROL_TASK_ID;
                patrol.name = "耕地保护日常巡查";
                patrol.table = "tb_dtxc";
                patrol.remark = "DTXC";
                patrol.mode = 1;
                patrol.approve = true;
                patrol.rows.add(patrolRow("XC-0001", "510116001001", "01", 2.1, 1735689600000L));
                patrol.rows.add(patrolRow("XC-0002", "510116001002", "01", 1.3, 1735776000000L));
                // 演示账号此前上报的两条线索
                patrol.creators.put("XC-0001", state.userByUsername(StubState.DEMO_USERNAME).id);
                patrol.creators.put("XC-0002", state.userByUsername(StubState.DEMO_USERNAME).id);
                // 巡查任务按网格下发：演示账号没有登记作业区
                patrol.workAreas.put(state.userByUsername(StubState.DEMO_USERNAME).id, new java.util.LinkedHashSet<String>());
                tasks.put(patrol.id, patrol);
            }
        }
    }

    private static void addParcel(Book book, String tbbh, String zldwdm, String dlmc, double tbmj,
                                  double minLon, double minLat, double maxLon, double maxLat) {
        Parcel p = new Parcel();
        p.tbbh = tbbh;
        p.zldwdm = zldwdm;
        p.dlmc = dlmc;
        p.tbmj = tbmj;
        p.minLon = minLon;
        p.minLat = minLat;
        p.maxLon = maxLon;
        p.maxLat = maxLat;
        book.parcels.add(p);
    }

    private static Map<String, Object> patrolRow(String fid, String xzqdm, String dlmc, double mj, long createTime) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("f_id", fid);
        row.put("f_tbbh", fid);
        row.put("f_xzqdm", xzqdm);
        row.put("f_dlmc", dlmc);
        row.put("f_tbmj", mj);
        row.put("f_lon", 103.925);
        row.put("f_lat", 30.583);
        row.put("f_status", 2);
        row.put("f_createtime", String.valueOf(createTime));
        return row;
    }

    // ------------------------------------------------------------------ tasks

    /**
     * GET ?page, rows, year → data = the cycle rule, rows = the monthly patrol tasks of the year
     * (newest first, up to this month) with the user's clock-in days and times, clues and rejects
     * (of his own rows) and zero reports in each.
     */
    private static void tasks(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        int year = intParam(ex.param("year"), Calendar.getInstance().get(Calendar.YEAR));
        int page = Math.max(1, intParam(ex.param("page"), 1));
        int size = Math.max(1, intParam(ex.param("rows"), 20));
        Calendar now = Calendar.getInstance();
        int lastMonth = year < now.get(Calendar.YEAR) ? 12 : year > now.get(Calendar.YEAR) ? 0 : now.get(Calendar.MONTH) + 1;
        String region = ex.state().regionFullName(user.regionCode);
        JsonArray rows = new JsonArray();
        for (int month = lastMonth - (page - 1) * size; month >= 1 && rows.size() < size; month--) {
            long[] range = monthRange(year, month);
            rows.add(task(ex.state(), user, region + year + "年" + month + "月巡田任务", range));
        }
        JsonObject answer = StubServer.ok("ok", "", new com.google.gson.JsonPrimitive("每月巡田不少于" + DAYS_PER_CYCLE + "天"));
        answer.add("rows", rows);
        ex.json(answer);
    }

    private static JsonObject task(StubState state, StubState.User user, String name, long[] range) {
        Book book = book(state);
        int times = 0;
        java.util.Set<String> days = new java.util.HashSet<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        int zero = 0;
        synchronized (book) {
            for (ClockIn c : book.clockIns) {
                if (c.userId == user.id && c.time >= range[0] && c.time <= range[1]) {
                    times++;
                    days.add(day.format(new Date(c.time)));
                }
            }
            for (long t : book.zeroReports.getOrDefault(user.id, Collections.<Long>emptyList())) {
                zero += t >= range[0] && t <= range[1] ? 1 : 0;
            }
        }
        int clues = 0;
        int rejects = 0;
        TaskHandlers.Task patrol = TaskHandlers.task(state, ApprovalHandlers.PATROL_TASK_ID);
        if (patrol != null) {
            synchronized (patrol) {
                for (Map<String, Object> row : patrol.rows) {
                    long created = longValue(row.get("f_createtime"));
                    if (created >= range[0] && created <= range[1] && patrol.mine(row.get("f_id"), user.id)) {
                        clues++;
                        rejects += Integer.valueOf(7).equals(row.get("f_status")) ? 1 : 0;
                    }
                }
            }
        }
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        JsonObject o = new JsonObject();
        o.addProperty("taskname", name);
        o.addProperty("starttime", full.format(new Date(range[0])));
        o.addProperty("endtime", full.format(new Date(range[1])));
        o.addProperty("progress", Math.min(100.0, days.size() * 100.0 / DAYS_PER_CYCLE));
        o.addProperty("taskNum", clues);
        o.addProperty("reject", rejects);
        o.addProperty("signTimes", times);
        o.addProperty("signNum", days.size());
        o.addProperty("zeroReport", zero);
        return o;
    }

    private static long[] monthRange(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        long start = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        return new long[]{start, c.getTimeInMillis() - 1000};
    }

    // ------------------------------------------------------------------ clock-ins

    /** GET ?lon, lat (WGS-84) → data = the clock-in's number (> 0). */
    private static void clockIn(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        double lon = doubleParam(ex.param("lon"));
        double lat = doubleParam(ex.param("lat"));
        if (Double.isNaN(lon) || Double.isNaN(lat) || lon <= 0 || lat <= 0) {
            ex.json(StubServer.fail("签到位置无效"));
            return;
        }
        Book book = book(ex.state());
        ClockIn c = new ClockIn();
        synchronized (book) {
            c.id = book.nextClockIn++;
            c.userId = user.id;
            c.lon = lon;
            c.lat = lat;
            c.time = System.currentTimeMillis();
            book.clockIns.add(c);
        }
        ex.json(StubServer.ok("OK", "签到成功", new com.google.gson.JsonPrimitive(c.id)));
    }

    /**
     * GET ?startTime, endTime ("yyyy-MM-dd HH:mm:ss"), pageIndex, pageSize → data [{date, count,
     * signs [{f_id, f_lon, f_lat, f_createtime}]}]: the user's clock-ins by day, newest first.
     */
    private static void clockInRecords(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        long from;
        long to;
        try {
            from = full.parse(ex.param("startTime")).getTime();
            to = full.parse(ex.param("endTime")).getTime();
        } catch (ParseException e) {
            ex.json(StubServer.fail("时间格式错误"));
            return;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        List<ClockIn> mine = new ArrayList<>();
        for (ClockIn c : clockIns(ex.state())) {
            if (c.userId == user.id && c.time >= from && c.time <= to) {
                mine.add(0, c);
            }
        }
        for (ClockIn c : mine) {
            JsonObject sign = new JsonObject();
            sign.addProperty("f_id", String.valueOf(c.id));
            sign.addProperty("f_lon", c.lon);
            sign.addProperty("f_lat", c.lat);
            sign.addProperty("f_createtime", full.format(new Date(c.time)));
            byDay.computeIfAbsent(day.format(new Date(c.time)), k -> new JsonArray()).add(sign);
        }
        int pageIndex = Math.max(1, intParam(ex.param("pageIndex"), 1));
        int pageSize = Math.max(1, intParam(ex.param("pageSize"), 20));
        JsonArray data = new JsonArray();
        int i = 0;
        for (Map.Entry<String, JsonArray> e : byDay.entrySet()) {
            if (i++ >= (pageIndex - 1) * pageSize && data.size() < pageSize) {
                JsonObject o = new JsonObject();
                o.addProperty("date", e.getKey());
                o.addProperty("count", e.getValue().size());
                o.add("signs", e.getValue());
                data.add(o);
            }
        }
        ex.json(StubServer.ok("ok", "", data));
    }

    /**
     * GET ?regionCode → a zero report (零报告) for this month: refused without a clock-in this month
     * or with clues reported this month.
     */
    private static void zeroReport(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        Calendar now = Calendar.getInstance();
        JsonObject cycle = task(ex.state(), user, "", monthRange(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1));
        if (cycle.get("signTimes").getAsInt() == 0) {
            ex.json(StubServer.fail("您尚未打卡，请打卡后再提交零报告！"));
            return;
        }
        if (cycle.get("taskNum").getAsInt() > 0) {
            ex.json(StubServer.fail("本期已有巡查线索，无需提交零报告"));
            return;
        }
        Book book = book(ex.state());
        synchronized (book) {
            book.zeroReports.computeIfAbsent(user.id, k -> new ArrayList<>()).add(System.currentTimeMillis());
        }
        StubServer.log("零报告：" + user.username + "（" + ex.param("regionCode") + "）");
        ex.json(StubServer.answer("ok", "提交成功"));
    }

    /** GET ?lon, lat → data {xsbh}: XS + the village code there (or the county) + date + number. */
    private static void xsbh(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        StubState.Region region = RegionHandlers.smallestAround(ex.state(), doubleParam(ex.param("lon")), doubleParam(ex.param("lat")), 0);
        String code = region == null ? user.regionCode : region.code;
        Book book = book(ex.state());
        int n;
        synchronized (book) {
            n = book.nextXsbh++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("xsbh", String.format(Locale.ROOT, "XS%s%s%04d", code,
                new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()), n));
        ex.json(StubServer.ok("ok", "", data));
    }

    /** GET ?code (village) → data [{userid, username, phonemobile, fpost, organizationname, accid, zbrole, zbroleName}]. */
    private static void villageUsers(StubServer.Exchange ex) throws Exception {
        if (SecurityHandlers.requireUser(ex) == null) {
            return;
        }
        String code = ex.param("code");
        JsonArray data = new JsonArray();
        for (StubState.User u : ex.state().users()) {
            if (code.equals(u.regionCode)) {
                StubState.Organization org = ex.state().organization(u.orgId);
                JsonObject o = new JsonObject();
                o.addProperty("userid", String.valueOf(u.id));
                o.addProperty("username", u.rname);
                o.addProperty("phonemobile", u.phone);
                o.addProperty("fpost", u.post);
                o.addProperty("organizationname", org == null ? "" : org.organizationName);
                o.addProperty("accid", u.accid);
                o.addProperty("zbrole", "");
                o.addProperty("zbroleName", "");
                data.add(o);
            }
        }
        ex.json(StubServer.ok("ok", "", data));
    }

    // ------------------------------------------------------------------ map server

    /**
     * GET /map/{layer}/{layer}/{level}/query?spatialFilter=point(lon lat)&amp;withGeometry=false → a
     * JSON array of the patrol parcels at that point {zldwmc, tbbh, dlmc, tbmj, zldwdm}.
     */
    private static void mapQuery(StubServer.Exchange ex) throws Exception {
        if (!ex.path().endsWith("/query")) {
            ex.json(404, StubServer.fail("接口不存在：" + ex.path()));
            return;
        }
        Matcher m = POINT.matcher(ex.param("spatialFilter"));
        JsonArray features = new JsonArray();
        if (m.matches()) {
            double lon = Double.parseDouble(m.group(1));
            double lat = Double.parseDouble(m.group(2));
            Book book = book(ex.state());
            synchronized (book) {
                for (Parcel p : book.parcels) {
                    if (lon >= p.minLon && lon <= p.maxLon && lat >= p.minLat && lat <= p.maxLat) {
                        JsonObject f = new JsonObject();
                        f.addProperty("zldwmc", ex.state().regionFullName(p.zldwdm));
                        f.addProperty("tbbh", p.tbbh);
                        f.addProperty("dlmc", p.dlmc);
                        f.addProperty("tbmj", p.tbmj);
                        f.addProperty("zldwdm", p.zldwdm);
                        features.add(f);
                    }
                }
            }
        }
        ex.send(200, "application/json; charset=utf-8", features.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ helpers

    private static int intParam(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double doubleParam(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static long longValue(Object value) {
        try {
            return value == null ? 0 : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
