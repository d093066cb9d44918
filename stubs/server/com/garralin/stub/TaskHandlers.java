/*
 * Part of the backend stand-in (see StubServer): config tasks (专项任务) — the task list, each
 * task's SQLite database (built here with the tables the app reads), work areas, task notices,
 * claims, approval records, uploads of surveyed tubans and their attachments.
 */
package com.garralin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Two seeded tasks. A user's task database is built on each ask under dataDir/files/server/task/
 * from the current rows, with 我的/我创建 from that user's claims and created tubans, and handed out
 * as a server file key (signed by tempUrl/getUrl.action). An upload is a pruned copy of that
 * database: its tuban rows replace the server's (status 4, new ones created by the uploader), its
 * media become the tuban's attachments, provided every medium is in the object store and no tuban
 * is claimed by someone else; it raises the task's version.
 */
public final class TaskHandlers {

    /** Data table columns: name, alias, type, unit, dicno, required. */
    private static final Object[][] FIELDS = {
            {"f_id", "标识", "string", null, 0, 0}, {"f_tbbh", "图斑编号", "string", null, 0, 0},
            {"f_xzqdm", "行政区代码", "string", null, 0, 0}, {"f_dlmc", "地类", "enum", null, 1, 0},
            {"f_tbmj", "面积", "double", "亩", 0, 0}, {"f_dcjg", "调查结果", "string", null, 0, 1},
            {"f_bz", "备注", "text", null, 0, 0}, {"f_lon", "经度", "double", null, 0, 0},
            {"f_lat", "纬度", "double", null, 0, 0}, {"f_shape", "图形", "text", null, 0, 0},
            {"f_status", "状态", "int", null, 0, 0}, {"f_ismy", "我的", "int", null, 0, 0},
            {"f_ismycreate", "我创建", "int", null, 0, 0}, {"f_createtime", "创建时间", "string", null, 0, 0}};
    /** Further columns of the patrol task (remark DTXC), filled from the row's number, time and region when it lacks them. */
    private static final Object[][] PATROL_FIELDS = {
            {"f_xsbh", "线索编号", "string", null, 0, 0}, {"f_jbsj", "填报日期", "string", null, 0, 0},
            {"f_xzqmc", "行政区名称", "string", null, 0, 0}, {"f_wfdd", "地点", "string", null, 0, 0},
            {"f_xzqdmsys", "所在村", "string", null, 0, 0}};
    /** Groups: code, group id, group name, field. */
    private static final String[][] GROUPS = {
            {"TAB", "t1", "基本信息", "f_tbbh"}, {"TAB", "t1", "基本信息", "f_dlmc"}, {"TAB", "t1", "基本信息", "f_tbmj"},
            {"TAB", "t2", "调查信息", "f_dcjg"}, {"TAB", "t2", "调查信息", "f_bz"},
            {"LIST", null, null, "f_tbbh"}, {"LIST", null, null, "f_dlmc"},
            {"SEARCH", null, null, "f_tbbh"}, {"FILTER", null, null, "f_dlmc"}};
    private static final String PIC_CONFIG = "[{\"type\":\"近景\",\"color\":\"#4CAF50\",\"typetype\":201,\"maxNum\":3},"
            + "{\"type\":\"远景\",\"color\":\"#2196F3\",\"typetype\":202,\"maxNum\":3}]";
    private static final String[] MEDIA_COLUMNS = {"f_id", "f_type", "f_galleryid", "f_typetype", "f_time", "f_lon", "f_lat",
            "f_mediasize", "f_serverpath", "f_localpath", "f_isApply", "_3DdownLoadUrl", "_3DdataLoadState", "_3DzipState"};

    private static final Map<StubState, Map<String, Task>> TASKS = Collections.synchronizedMap(new WeakHashMap<StubState, Map<String, Task>>());
    /** Tubans shared with other users, per server state: {id, tbId, targetUsers, json, type, from}. */
    private static final Map<StubState, List<JsonObject>> SHARES = Collections.synchronizedMap(new WeakHashMap<StubState, List<JsonObject>>());

    /** One task: its settings, tuban rows (column → value), claims, records and attachments. */
    public static final class Task {
        public String id;
        public String name;
        public String table;
        public String remark = "";
        public int mode;
        public int version = 1;
        public boolean approve;
        public final List<Map<String, Object>> rows = new ArrayList<>();
        /** tuban id → user id */
        public final Map<String, Integer> claims = new HashMap<>();
        /** tuban id → id of the user who created it */
        public final Map<String, Integer> creators = new HashMap<>();
        /** tuban id → approval records */
        public final Map<String, List<JsonObject>> records = new HashMap<>();
        /** tuban id → attachments {id, galleryid, type, typetype, time, lon, lat, serverpath, mediasize} */
        public final Map<String, List<JsonObject>> attachments = new LinkedHashMap<>();
        /** user id → work area codes */
        public final Map<Integer, Set<String>> workAreas = new HashMap<>();
        /** notices {id, bizId, title, content, senddate, xzqdmsys, action} */
        public final List<JsonObject> notices = new ArrayList<>();
        public int uploads;

        public Map<String, Object> row(String fid) {
            for (Map<String, Object> row : rows) {
                if (fid.equals(row.get("f_id"))) {
                    return row;
                }
            }
            return null;
        }

        /** Whether the tuban is the user's: claimed or created by him. */
        public boolean mine(Object fid, int userId) {
            return Integer.valueOf(userId).equals(claims.get(String.valueOf(fid))) || Integer.valueOf(userId).equals(creators.get(String.valueOf(fid)));
        }
    }

    private TaskHandlers() {
    }

    static void register(StubServer server) {
        server.route("/taskManager/getMyBizList.action", TaskHandlers::taskList);
        server.route("/taskManager/getTaskDbUrl.action", TaskHandlers::taskDbUrl);
        server.route("/taskManager/findBizArea.action", TaskHandlers::workAreas);
        server.route("/taskManager/regTaskZyq.action", TaskHandlers::registerWorkAreas);
        server.route("/taskNoticeNew/syncBizByOperAreas.json", TaskHandlers::notices);
        server.route("/taskClaim/checkRecords.json", TaskHandlers::checkClaims);
        server.route("/taskClaim/addRecords.json", TaskHandlers::claim);
        server.route("/review/queryApproveRecord.json", TaskHandlers::approveRecords);
        server.route("/myDailyTask/upload.action", TaskHandlers::upload);
        server.route("/myDailyTask/getTaskAttahchInfo.action", TaskHandlers::attachments);
        server.route("/share/launchShare.action", TaskHandlers::launchShare);
    }

    /** The shares launched so far (copies), for a look from outside (tests, the console). */
    public static List<JsonObject> shares(StubState state) {
        List<JsonObject> copy = new ArrayList<>();
        synchronized (SHARES) {
            if (SHARES.containsKey(state)) {
                for (JsonObject share : SHARES.get(state)) {
                    copy.add(share.deepCopy());
                }
            }
        }
        return copy;
    }

    /**
     * POST tbId, targetUsers (user ids, comma separated), json {list: media (an array, or "[]" as a
     * string), tb}, type → data [{id, image}]: the share is kept; image is the first medium's server
     * path, "" without media.
     */
    private static void launchShare(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        String tbId = ex.param("tbId");
        String targets = ex.param("targetUsers");
        if (tbId == null || tbId.isEmpty() || targets == null || targets.isEmpty()) {
            ex.json(StubServer.fail("分享的图斑或分享对象为空"));
            return;
        }
        JsonObject json = JsonParser.parseString(ex.param("json")).getAsJsonObject();
        JsonElement list = json.get("list");
        if (list != null && list.isJsonPrimitive()) {
            list = JsonParser.parseString(list.getAsString());
        }
        String image = "";
        if (list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0) {
            JsonElement path = list.getAsJsonArray().get(0).getAsJsonObject().get("f_serverpath");
            image = path == null || path.isJsonNull() ? "" : path.getAsString();
        }
        JsonObject share = new JsonObject();
        share.addProperty("id", UUID.randomUUID().toString());
        share.addProperty("tbId", tbId);
        share.addProperty("targetUsers", targets);
        share.addProperty("json", json.toString());
        share.addProperty("type", ex.param("type"));
        share.addProperty("from", user.id);
        synchronized (SHARES) {
            if (!SHARES.containsKey(ex.state())) {
                SHARES.put(ex.state(), new ArrayList<JsonObject>());
            }
            SHARES.get(ex.state()).add(share);
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", share.get("id").getAsString());
        item.addProperty("image", image);
        JsonArray data = new JsonArray();
        data.add(item);
        ex.json(StubServer.ok("ok", "", data));
    }

    /** The tasks of this server state, seeded on first use. */
    public static Map<String, Task> tasks(StubState state) {
        synchronized (TASKS) {
            Map<String, Task> tasks = TASKS.get(state);
            if (tasks == null) {
                tasks = Collections.synchronizedMap(new LinkedHashMap<String, Task>());
                seed(state, tasks);
                TASKS.put(state, tasks);
            }
            return tasks;
        }
    }

    public static Task task(StubState state, String bizId) {
        return tasks(state).get(bizId);
    }

    // ------------------------------------------------------------------ seed

    private static void seed(StubState state, Map<String, Task> tasks) {
        Task survey = newTask("biz-gdhc", "耕地保护专项核查", "tb_gdhc", 2, true);
        long t0 = 1714521600000L; // 2024-05-01
        String[] lands = {"01", "02", "03", "04"};
        int demo = state.userByUsername(StubState.DEMO_USERNAME).id;
        for (int i = 1; i <= 50; i++) {
            String fid = String.format(Locale.ROOT, "GD-%03d", i);
            String xzqdm = i % 8 == 0 ? "510116002001" : i % 2 == 1 ? "510116001001" : "510116001002";
            Map<String, Object> row = row(fid, String.format(Locale.ROOT, "510116-%03d", i), xzqdm, lands[i % 4], 1.5 + i, t0 + i * 60000L);
            if (i <= 5) {
                survey.claims.put(fid, demo);
            }
            survey.rows.add(row);
        }
        // 已驳回的图斑及其审批记录
        Map<String, Object> rejected = survey.row("GD-050");
        rejected.put("f_status", 7);
        survey.claims.put("GD-050", demo);
        rejected.put("f_dcjg", "耕地撂荒");
        survey.records.put("GD-050", new ArrayList<>(java.util.Arrays.asList(
                record(survey.id, "GD-050", 1, "乡镇审核", 1, "同意上报", "2024-05-06 09:10:00"),
                record(survey.id, "GD-050", 2, "区县审核", 2, "照片不清晰，请补拍近景", "2024-05-07 15:30:00"))));
        // 别人此前提交的云端照片
        String key = "configtask/" + survey.id + "/GD-049/cloud-1.jpg";
        writeObject(state, StubHosts.COS_BUCKET, key, jpeg());
        JsonObject cloud = new JsonObject();
        cloud.addProperty("id", "cloud-GD-049-1");
        cloud.addProperty("galleryid", "GD-049");
        cloud.addProperty("type", 1);
        cloud.addProperty("typetype", 202);
        cloud.addProperty("time", "2024-05-03 10:00:00");
        cloud.addProperty("serverpath", "http://" + StubHosts.COS_BUCKET + "." + StubHosts.COS_HOST + "/" + key);
        cloud.addProperty("mediasize", jpeg().length);
        survey.attachments.put("GD-049", new ArrayList<>(Collections.singletonList(cloud)));
        tasks.put(survey.id, survey);

        Task illegal = newTask("biz-wfyd", "违法用地核查", "tb_wfyd", 1, false);
        for (int i = 1; i <= 3; i++) {
            illegal.rows.add(row(String.format(Locale.ROOT, "WF-%03d", i), String.format(Locale.ROOT, "510116-W%02d", i),
                    "510116001002", "05", 0.8 * i, t0 + i * 3600000L));
        }
        tasks.put(illegal.id, illegal);
    }

    private static Task newTask(String id, String name, String table, int mode, boolean approve) {
        Task task = new Task();
        task.id = id;
        task.name = name;
        task.table = table;
        task.mode = mode;
        task.approve = approve;
        return task;
    }

    private static Map<String, Object> row(String fid, String tbbh, String xzqdm, String dlmc, double mj, long createTime) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("f_id", fid);
        row.put("f_tbbh", tbbh);
        row.put("f_xzqdm", xzqdm);
        row.put("f_dlmc", dlmc);
        row.put("f_tbmj", mj);
        row.put("f_lon", 103.93 + mj / 1000);
        row.put("f_lat", 30.58);
        row.put("f_status", 2);
        row.put("f_createtime", String.valueOf(createTime));
        return row;
    }

    private static JsonObject record(String taskId, String tbId, int step, String stepName, int type, String remark, String time) {
        JsonObject r = new JsonObject();
        r.addProperty("id", taskId + "-" + tbId + "-" + step);
        r.addProperty("taskid", taskId);
        r.addProperty("tbid", tbId);
        r.addProperty("stepindex", step);
        r.addProperty("stepname", stepName);
        r.addProperty("option", type == 2 ? 0 : 1);
        r.addProperty("approveUserId", 2000 + step);
        r.addProperty("approveUser", step == 1 ? "shenhe01" : "shenhe02");
        r.addProperty("approveTime", time);
        r.addProperty("description", type == 2 ? "打回" : "通过");
        r.addProperty("remark", remark);
        r.addProperty("nextstep", type == 2 ? 0 : step + 1);
        r.addProperty("status", type == 2 ? 7 : 8);
        r.addProperty("type", type);
        r.addProperty("sjlx", 1);
        r.addProperty("role", step == 1 ? "乡镇管理员" : "县级管理员");
        r.addProperty("rname", step == 1 ? "王审核" : "李审核");
        return r;
    }

    /** A small JPEG (SOI, a comment, EOI). */
    private static byte[] jpeg() {
        return new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xFE, 0, 6, 'c', 'q', 't', 'k', (byte) 0xFF, (byte) 0xD9};
    }

    private static void writeObject(StubState state, String bucket, String key, byte[] bytes) {
        File file = StorageHandlers.objectFile(state, bucket, key);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ task databases

    /** Server file key of the user's database of the task at its version, built now. */
    static String taskDbKey(StubState state, Task task, StubState.User user) throws Exception {
        String key = "task/" + task.id + "_v" + task.version + "_" + user.id + ".db";
        buildTaskDb(state, task, user, StorageHandlers.serverFile(state, key));
        return key;
    }

    /** The row's value of a column: the user's flags, the patrol columns derived when missing, else as stored. */
    private static Object value(StubState state, Task task, Map<String, Object> row, String column, StubState.User user) {
        String code = String.valueOf(row.get("f_xzqdm"));
        switch (row.containsKey(column) && !column.startsWith("f_ismy") ? "" : column) {
            case "f_ismy":
                return task.mine(row.get("f_id"), user.id) ? 1 : 0;
            case "f_ismycreate":
                return Integer.valueOf(user.id).equals(task.creators.get(String.valueOf(row.get("f_id")))) ? 1 : 0;
            case "f_xsbh":
                return row.get("f_tbbh");
            case "f_jbsj":
                return new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new java.util.Date(Long.parseLong(String.valueOf(row.get("f_createtime")))));
            case "f_xzqmc":
                return state.region(code) == null ? null : state.region(code).name;
            case "f_wfdd":
                return state.regionFullName(code);
            case "f_xzqdmsys":
                return code;
            default:
                return row.get(column);
        }
    }

    private static synchronized void buildTaskDb(StubState state, Task task, StubState.User user, File file) throws Exception {
        Object[][] fields = "DTXC".equals(task.remark) ? java.util.stream.Stream.concat(java.util.Arrays.stream(FIELDS),
                java.util.Arrays.stream(PATROL_FIELDS)).toArray(Object[][]::new) : FIELDS;
        File tmp = new File(file.getPath() + ".tmp");
        tmp.delete();
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + tmp.getAbsolutePath())) {
            try (Statement st = db.createStatement()) {
                st.execute("CREATE TABLE table_info (f_bizid TEXT, f_bizname TEXT, f_tablename TEXT, f_tableversion INTEGER,"
                        + " f_mode INTEGER, f_pic_config TEXT, f_remark TEXT, f_allownew TEXT, f_isapprove INTEGER)");
                st.execute("CREATE TABLE tb_task_field (f_fieldname TEXT NOT NULL, f_aliasname TEXT, f_fieldtype TEXT,"
                        + " f_dicno INTEGER, f_diclevel INTEGER, f_unit TEXT, f_isnotnull INTEGER, f_order INTEGER)");
                st.execute("CREATE TABLE tb_task_group (f_groupcode TEXT, f_groupid TEXT, f_groupname TEXT, f_fieldname TEXT,"
                        + " f_order INTEGER, f_controltype INTEGER, f_code INTEGER)");
                StringBuilder cols = new StringBuilder();
                for (Object[] f : fields) {
                    String type = "double".equals(f[2]) ? "REAL" : "int".equals(f[2]) ? "INTEGER" : "TEXT";
                    cols.append(cols.length() == 0 ? "" : ", ").append(f[0]).append(' ').append(type)
                            .append("f_id".equals(f[0]) ? " PRIMARY KEY" : "");
                }
                st.execute("CREATE TABLE " + task.table + " (" + cols + ")");
                StringBuilder media = new StringBuilder();
                for (String c : MEDIA_COLUMNS) {
                    String type = c.equals("f_lon") || c.equals("f_lat") || c.equals("f_mediasize") ? " REAL"
                            : c.endsWith("type") || c.endsWith("State") || c.equals("f_isApply") ? " INTEGER" : " TEXT";
                    media.append(media.length() == 0 ? "" : ", ").append(c).append(type);
                }
                st.execute("CREATE TABLE Media (" + media + ")");
            }
            db.setAutoCommit(false);
            insert(db, "table_info", task.id, task.name, task.table, task.version, task.mode, PIC_CONFIG, task.remark, "1", task.approve ? 1 : 0);
            for (int i = 0; i < fields.length; i++) {
                Object[] f = fields[i];
                insert(db, "tb_task_field", f[0], f[1], f[2], f[4], (Integer) f[4] > 0 ? 1 : 0, f[3], f[5], i + 1);
            }
            for (int i = 0; i < GROUPS.length; i++) {
                String[] g = GROUPS[i];
                insert(db, "tb_task_group", g[0], g[1], g[2], g[3], i + 1, 0, 1);
            }
            synchronized (task) {
                for (Map<String, Object> row : task.rows) {
                    Object[] values = new Object[fields.length];
                    for (int i = 0; i < fields.length; i++) {
                        values[i] = value(state, task, row, (String) fields[i][0], user);
                    }
                    insert(db, task.table, values);
                }
            }
            // 倒数第二个图斑的三维瓦片包
            if (task.rows.size() >= 2) {
                String fid = (String) task.rows.get(task.rows.size() - 2).get("f_id");
                String zipKey = "task/3d/" + task.id + "/" + fid + ".zip";
                buildTiles(StorageHandlers.serverFile(state, zipKey));
                insert(db, "Media", "3d-" + fid, 4, fid, 0, "2024-05-02 08:00:00", 103.9, 30.58, 0, zipKey, null, 1, zipKey, 99, 96);
            }
            db.commit();
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("无法保存 " + file);
        }
        StubServer.log("已生成任务库 " + file);
    }

    private static void insert(Connection db, String table, Object... values) throws Exception {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            marks.append(i == 0 ? "?" : ", ?");
        }
        try (PreparedStatement ps = db.prepareStatement("INSERT INTO " + table + " VALUES (" + marks + ")")) {
            for (int i = 0; i < values.length; i++) {
                ps.setObject(i + 1, values[i]);
            }
            ps.executeUpdate();
        }
    }

    private static void buildTiles(File zip) throws IOException {
        if (zip.isFile()) {
            return;
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("tileset.json"));
            out.write("{\"asset\":{\"version\":\"1.0\"},\"root\":{\"content\":{\"uri\":\"0/0.b3dm\"}}}".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("0/0.b3dm"));
            out.write(new byte[]{'b', '3', 'd', 'm', 1, 0, 0, 0});
            out.closeEntry();
        }
    }

    // ------------------------------------------------------------------ endpoints

    /** POST → data [{id, name, mode, structDbUrl, classId, remark}]. */
    private static void taskList(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (Task task : new ArrayList<>(tasks(ex.state()).values())) {
            JsonObject o = new JsonObject();
            o.addProperty("id", task.id);
            o.addProperty("name", task.name);
            o.addProperty("mode", task.mode);
            o.addProperty("structDbUrl", taskDbKey(ex.state(), task, user));
            o.addProperty("classId", "1");
            o.addProperty("remark", task.remark);
            list.add(o);
        }
        ex.json(StubServer.ok("ok", "", list));
    }

    /** GET ?bizId → data {dburl, version}. */
    private static void taskDbUrl(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        Task task = user == null ? null : requireTask(ex);
        if (task == null) {
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("dburl", taskDbKey(ex.state(), task, user));
        data.addProperty("version", task.version);
        ex.json(StubServer.ok("ok", "", data));
    }

    /** GET ?bizId → data [{code, name}]: the user's work areas (at first the towns of the user's county). */
    private static void workAreas(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        Task task = user == null ? null : requireTask(ex);
        if (task == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (String code : workAreasOf(ex.state(), task, user)) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("name", ex.state().region(code) == null ? code : ex.state().region(code).name);
            list.add(o);
        }
        ex.json(StubServer.ok("ok", "", list));
    }

    static Set<String> workAreasOf(StubState state, Task task, StubState.User user) {
        synchronized (task) {
            Set<String> codes = task.workAreas.get(user.id);
            if (codes == null) {
                codes = new LinkedHashSet<>();
                for (StubState.Region region : state.regionChildren(user.regionCode)) {
                    codes.add(region.code);
                }
                task.workAreas.put(user.id, codes);
            }
            return new LinkedHashSet<>(codes);
        }
    }

    /** POST form bizId, codes (comma separated) → adds the regions to the user's work areas. */
    private static void registerWorkAreas(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        Task task = user == null ? null : requireTask(ex);
        if (task == null) {
            return;
        }
        List<String> codes = new ArrayList<>();
        for (String code : ex.param("codes").split(",")) {
            if (ex.state().region(code.trim()) == null) {
                ex.json(StubServer.fail("区域不存在：" + code));
                return;
            }
            codes.add(code.trim());
        }
        workAreasOf(ex.state(), task, user);
        synchronized (task) {
            task.workAreas.get(user.id).addAll(codes);
        }
        ex.json(StubServer.answer("ok", "注册成功"));
    }

    /** GET ?bizId, operAreas [{regionCode, time}] → data: the task's notices of those areas sent after time. */
    private static void notices(StubServer.Exchange ex) throws Exception {
        Task task = requireTask(ex);
        if (task == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonElement area : JsonParser.parseString(ex.param("operAreas")).getAsJsonArray()) {
            String code = area.getAsJsonObject().get("regionCode").getAsString();
            long time = area.getAsJsonObject().get("time").getAsLong();
            synchronized (task) {
                for (JsonObject notice : task.notices) {
                    if (notice.get("xzqdmsys").getAsString().startsWith(code) && notice.get("senddate").getAsLong() > time) {
                        list.add(notice);
                    }
                }
            }
        }
        ex.json(StubServer.ok("ok", "", list));
    }

    /** GET ?bizId, tbIds → data: the ids among tbIds claimed by someone else. */
    private static void checkClaims(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        Task task = user == null ? null : requireTask(ex);
        if (task == null) {
            return;
        }
        JsonArray claimed = new JsonArray();
        synchronized (task) {
            for (String id : ex.param("tbIds").split(",")) {
                Integer owner = task.claims.get(id);
                if (owner != null && owner != user.id) {
                    claimed.add(id);
                }
            }
        }
        ex.json(StubServer.ok("ok", "", claimed));
    }

    /** POST form bizId, tbIds → the tubans are claimed by the user. */
    private static void claim(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        Task task = user == null ? null : requireTask(ex);
        if (task == null) {
            return;
        }
        if (task.mode != 2) {
            ex.json(StubServer.fail("该任务不可认领"));
            return;
        }
        synchronized (task) {
            for (String id : ex.param("tbIds").split(",")) {
                if (task.row(id) != null) {
                    task.claims.put(id, user.id);
                }
            }
        }
        ex.json(StubServer.answer("ok", "认领成功"));
    }

    /** GET ?taskId, tbId, userRole → data: the tuban's approval records. */
    private static void approveRecords(StubServer.Exchange ex) throws Exception {
        if (SecurityHandlers.requireUser(ex) == null) {
            return;
        }
        Task task = task(ex.state(), ex.param("taskId"));
        if (task == null) {
            ex.json(StubServer.fail("任务不存在：" + ex.param("taskId")));
            return;
        }
        JsonArray list = new JsonArray();
        synchronized (task) {
            List<JsonObject> records = task.records.get(ex.param("tbId"));
            if (records != null) {
                records.forEach(list::add);
            }
        }
        ex.json(StubServer.ok("ok", "", list));
    }

    /** GET ?tbId → data: the tuban's attachments. */
    private static void attachments(StubServer.Exchange ex) throws Exception {
        if (SecurityHandlers.requireUser(ex) == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (Task task : new ArrayList<>(tasks(ex.state()).values())) {
            synchronized (task) {
                List<JsonObject> media = task.attachments.get(ex.param("tbId"));
                if (media != null) {
                    media.forEach(list::add);
                }
            }
        }
        ex.json(StubServer.ok("ok", "", list));
    }

    /** POST multipart bizId, file (the pruned task database) → status "ok" or the refusal. */
    private static void upload(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        byte[] bizIdBytes = MainScreenHandlers.Multipart.part(ex.header("Content-Type"), ex.body(), "bizId");
        byte[] bytes = MainScreenHandlers.Multipart.part(ex.header("Content-Type"), ex.body(), "file");
        Task task = bizIdBytes == null ? null : task(ex.state(), new String(bizIdBytes, StandardCharsets.UTF_8).trim());
        if (task == null || bytes == null || bytes.length == 0) {
            ex.json(StubServer.fail(task == null ? "任务不存在" : "未收到数据文件"));
            return;
        }
        File file = StorageHandlers.serverFile(ex.state(), "uploads/" + task.id + "/" + user.id + "-" + System.currentTimeMillis() + ".db");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> media = new ArrayList<>();
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath())) {
            String table = null;
            for (Map<String, Object> info : query(db, "SELECT f_tablename FROM table_info WHERE f_bizid = ?", task.id)) {
                table = (String) info.get("f_tablename");
            }
            if (!task.table.equals(table)) {
                ex.json(StubServer.fail("数据文件不属于任务“" + task.name + "”"));
                return;
            }
            rows.addAll(query(db, "SELECT * FROM " + table));
            media.addAll(query(db, "SELECT * FROM Media WHERE f_type IN (1, 2, 3, 6)"));
        } catch (java.sql.SQLException e) {
            ex.json(StubServer.fail("数据文件无法读取：" + e.getMessage()));
            return;
        }
        synchronized (task) {
            for (Map<String, Object> row : rows) {
                Integer owner = task.claims.get(String.valueOf(row.get("f_id")));
                if (owner != null && owner != user.id) {
                    StubState.User other = ex.state().userById(owner);
                    ex.json(StubServer.fail("图斑 " + row.get("f_tbbh") + " 已被" + (other == null ? "他人" : other.rname) + "认领，无法提交"));
                    return;
                }
            }
            for (Map<String, Object> m : media) {
                String path = String.valueOf(m.get("f_serverpath"));
                if (!Integer.valueOf(1).equals(number(m.get("f_isApply"))) || !inObjectStore(ex.state(), objectKey(path))) {
                    ex.json(StubServer.fail("附件未上传：" + path));
                    return;
                }
            }
            for (Map<String, Object> row : rows) {
                String fid = String.valueOf(row.get("f_id"));
                Map<String, Object> mine = task.row(fid);
                if (mine == null) {
                    mine = new LinkedHashMap<>();
                    task.rows.add(mine);
                    task.creators.put(fid, user.id);
                }
                mine.putAll(row);
                mine.put("f_status", 4);
            }
            for (Map<String, Object> m : media) {
                String tbId = String.valueOf(m.get("f_galleryid"));
                List<JsonObject> list = task.attachments.computeIfAbsent(tbId, k -> new ArrayList<>());
                list.removeIf(o -> o.get("id").getAsString().equals(m.get("f_id")));
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(m.get("f_id")));
                o.addProperty("galleryid", tbId);
                o.addProperty("type", number(m.get("f_type")));
                o.addProperty("typetype", number(m.get("f_typetype")));
                o.addProperty("time", String.valueOf(m.get("f_time")));
                o.addProperty("serverpath", String.valueOf(m.get("f_serverpath")));
                o.addProperty("mediasize", number(m.get("f_mediasize")));
                list.add(o);
            }
            task.uploads++;
            task.version++;
        }
        StubServer.log("任务“" + task.name + "”收到 " + rows.size() + " 个图斑、" + media.size() + " 个附件");
        ex.json(StubServer.answer("ok", "提交成功"));
    }

    static Task requireTask(StubServer.Exchange ex) throws Exception {
        Task task = task(ex.state(), ex.param("bizId"));
        if (task == null) {
            ex.json(StubServer.fail("任务不存在：" + ex.param("bizId")));
        }
        return task;
    }

    private static List<Map<String, Object>> query(Connection db, String sql, Object... args) throws java.sql.SQLException {
        List<Map<String, Object>> list = new ArrayList<>();
        try (PreparedStatement ps = db.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData meta = rs.getMetaData();
                while (rs.next()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (int i = 1; i <= meta.getColumnCount(); i++) {
                        row.put(meta.getColumnName(i), rs.getObject(i));
                    }
                    list.add(row);
                }
            }
        }
        return list;
    }

    private static Integer number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : null;
    }

    /** Object key of a media path: a bare key, or the path of the URL after its last "://". */
    private static String objectKey(String path) {
        int scheme = path.lastIndexOf("://");
        if (scheme < 0) {
            return path;
        }
        String rest = path.substring(scheme + 3);
        return rest.indexOf('/') < 0 ? "" : rest.substring(rest.indexOf('/') + 1);
    }

    private static boolean inObjectStore(StubState state, String key) {
        if (key.isEmpty() || key.contains("..")) {
            return false;
        }
        for (String bucket : new String[]{StubHosts.COS_BUCKET, StubHosts.OSS_BUCKET, StubHosts.OBS_BUCKET}) {
            if (StorageHandlers.objectFile(state, bucket, key).isFile()) {
                return true;
            }
        }
        return false;
    }
}
