/*
 * Part of the backend stand-in (see StubServer): the clues (线索) of the patrol task under approval —
 * list, counts, detail, approval records, results of outside systems, end / escalate / reject —
 * supervision (督办信息, 督办记录, people to supervise) and the patrol statistics, all computed from
 * the clues and users it holds.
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
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Approval levels: 2 村级田长 … 6 省级审核员 (the app's userRole). A clue waits at level f_sjlx
 * (0 stands for level 2) while f_status 10 / f_review_stage 90; it is finished with stage 101 and
 * rejected with f_status 2. A reviewer sees the clues of his region and its sub-regions.
 */
public final class ApprovalHandlers {

    /** The patrol task (remark DTXC) the clues belong to, when the task list has none yet. */
    public static final String PATROL_TASK_ID = "dtxc-patrol";
    static final String[] LEVEL_NAMES = {"", "", "村级田长", "乡级审核员", "县级审核员", "市级审核员", "省级审核员"};
    private static final long DAY = 24 * 3600 * 1000L;

    /** One clue of the patrol task; its approval records (newest first) are the task's records of it. */
    public static final class Clue {
        public String id;
        public String xsbh;
        public String xsmc;
        public String regionCode;
        public String reporter;
        public long createTime;
        public int status = 10;
        public int stage = 90;
        public int sjlx;
        public String pushStatus = "";
        public double area;
        public List<JsonObject> records;
        public final List<JsonObject> results = new ArrayList<>();
    }

    private static final class Book {
        final List<Clue> clues = new ArrayList<>();
        /** Approval level of users who hold one outside their roles. */
        final Map<Integer, Integer> levels = new HashMap<>();
        /** Town code → {farmland target, farmland now} in mu. */
        final Map<String, double[]> farmland = new LinkedHashMap<>();
        int nextRecord = 1;
        String taskId = PATROL_TASK_ID;
    }

    private static final Map<StubState, Book> BOOKS = Collections.synchronizedMap(new WeakHashMap<StubState, Book>());

    private ApprovalHandlers() {
    }

    static void register(StubServer server) {
        server.route("/taskManager/queryTaskDataForListDisplay", ApprovalHandlers::list);
        server.route("/taskManager/queryTaskDataForListCount", ApprovalHandlers::count);
        server.route("/myDailyTask/findAppTbInfo.json", ApprovalHandlers::info);
        server.route("/appMedia/getMediaList.action", ApprovalHandlers::media);
        server.route("/grid/findExternalInterfaceRecord", ApprovalHandlers::results);
        server.route("/grid/checkAuditUser.do", ApprovalHandlers::checkAuditUser);
        server.route("/review/submitApproveRecord.do", ApprovalHandlers::submit);
        server.route("/review/reject.do", ApprovalHandlers::reject);
        server.route("/screen/getOverallDatas.json", ApprovalHandlers::overall);
        server.route("/supervise/getMySupervision.action", ApprovalHandlers::mySupervision);
        server.route("/supervise/getSupervisionUsers.action", ApprovalHandlers::supervisionUsers);
    }

    private static Book book(StubState state) {
        synchronized (BOOKS) {
            Book book = BOOKS.get(state);
            if (book == null) {
                book = new Book();
                BOOKS.put(state, book);
                seed(state, book);
            }
            return book;
        }
    }

    /** The clue of this id (for a look from outside: tests, the console), or null. */
    public static Clue clue(StubState state, String id) {
        Book book = book(state);
        synchronized (book) {
            for (Clue clue : book.clues) {
                if (clue.id.equals(id)) {
                    return clue;
                }
            }
            return null;
        }
    }

    // ------------------------------------------------------------------ seed

    /**
     * On first use (after the other areas have set up the task list): reviewers of 双流区 (a county
     * reviewer, three village chiefs) and 25 clues reported in its villages (one in 金堂县): waiting
     * at the township level, escalated to the county, finished (two of them pushed to the
     * law-enforcement system) and rejected.
     */
    private static void seed(StubState state, Book book) {
        synchronized (book) {
            StubState.User county = reviewer(state, book, "wangfang", "王芳", "510116", 4);
            String[][] villages = {{"510116001001", "liqiang", "李强"}, {"510116001002", "zhaomin", "赵敏"},
                    {"510116002001", "chengang", "陈刚"}, {"510121100001", "sunli", "孙丽"}};
            StubState.User[] chiefs = new StubState.User[villages.length];
            for (int i = 0; i < villages.length; i++) {
                chiefs[i] = reviewer(state, book, villages[i][1], villages[i][2], villages[i][0], 2);
            }
            TaskHandlers.Task task = patrolTask(state);
            book.taskId = task.id;
            boolean emptyTask = task.rows.isEmpty();
            StubState.User demo = state.userByUsername(StubState.DEMO_USERNAME);
            String[] kinds = {"违法占用耕地建房", "耕地硬化", "挖塘养鱼", "耕地种植苗木"};
            long now = System.currentTimeMillis();
            for (int i = 0; i < 25; i++) {
                int v = i == 24 ? 3 : i % 3;
                Clue clue = new Clue();
                clue.id = "xs-" + (1001 + i);
                clue.xsbh = String.format(Locale.ROOT, "XS%s%03d", villages[v][0].substring(0, 6), i + 1);
                clue.xsmc = kinds[i % kinds.length];
                clue.regionCode = villages[v][0];
                clue.reporter = "网格巡查员";
                clue.createTime = now - i * DAY - 3600 * 1000L;
                clue.area = 0.5 + (i % 5) * 0.3;
                clue.records = records(task, clue.id);
                if (emptyTask) {
                    task.rows.add(taskRow(state, clue));
                }
                book.clues.add(clue);
                addRecord(book, clue, chiefs[v], 2, 1, 3, 1, "经核实情况属实，流转乡级审核", clue.createTime + 7200 * 1000L);
                if (i < 8 || i == 24 || demo == null) {
                    continue;
                }
                long t = clue.createTime + DAY / 2;
                if (i < 12 || i == 18 || i == 19) {
                    addRecord(book, clue, demo, 3, 1, 4, 1, "需县级核查，流转县级审核", t);
                }
                if (i == 18 || i == 19) {
                    addRecord(book, clue, county, 4, 1, 0, 1, "违法事实清楚，推送执法系统", t + DAY / 4);
                    push(clue, t + DAY / 4);
                } else if (i >= 12 && i < 20) {
                    addRecord(book, clue, demo, 3, 1, 2, 1, "现场已制止，恢复耕种", t);
                } else if (i >= 20) {
                    addRecord(book, clue, demo, 3, 3, 1, 2, "证据不足，请补充现场照片", t);
                }
            }
            String[][] towns = {{"510116001", "3200", "3151.6"}, {"510116002", "2800", "2836.2"}, {"510121100", "4100", "4122.0"}};
            for (String[] town : towns) {
                book.farmland.put(town[0], new double[]{Double.parseDouble(town[1]), Double.parseDouble(town[2])});
            }
        }
    }

    /** The task list's patrol task (remark DTXC); one is added when there is none. */
    static TaskHandlers.Task patrolTask(StubState state) {
        Map<String, TaskHandlers.Task> tasks = TaskHandlers.tasks(state);
        synchronized (tasks) {
            for (TaskHandlers.Task task : tasks.values()) {
                if ("DTXC".equals(task.remark)) {
                    return task;
                }
            }
            TaskHandlers.Task task = new TaskHandlers.Task();
            task.id = PATROL_TASK_ID;
            task.name = "耕地保护日常巡查";
            task.table = "tb_dtxc";
            task.remark = "DTXC";
            task.mode = 1;
            task.approve = true;
            tasks.put(task.id, task);
            return task;
        }
    }

    /** The clue as a parcel of the patrol task's database (uploaded, status 4). */
    private static Map<String, Object> taskRow(StubState state, Clue clue) {
        StubState.Region region = state.region(clue.regionCode);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("f_id", clue.id);
        row.put("f_tbbh", clue.xsbh);
        row.put("f_xzqdm", clue.regionCode);
        row.put("f_dlmc", "01");
        row.put("f_tbmj", clue.area);
        row.put("f_dcjg", clue.xsmc);
        row.put("f_lon", region.lon);
        row.put("f_lat", region.lat);
        row.put("f_status", 4);
        row.put("f_createtime", String.valueOf(clue.createTime));
        return row;
    }

    private static List<JsonObject> records(TaskHandlers.Task task, String tbId) {
        synchronized (task) {
            List<JsonObject> list = task.records.get(tbId);
            if (list == null) {
                list = new ArrayList<>();
                task.records.put(tbId, list);
            }
            return list;
        }
    }

    private static StubState.User reviewer(StubState state, Book book, String username, String rname, String regionCode, int level) {
        StubState.User user = state.userByUsername(username);
        if (user == null) {
            user = state.newUser(username, StubState.md5(state.randomHex(16)), "", rname, regionCode, "");
            user.post = LEVEL_NAMES[level];
        }
        book.levels.put(user.id, level);
        return user;
    }

    /**
     * Adds a record and moves the clue on: type 2 (or option 3) rejects; option 1 with a higher
     * level in sjlx escalates to it; anything else finishes the clue.
     */
    private static JsonObject addRecord(Book book, Clue clue, StubState.User user, int level, int option, int sjlx,
                                        int type, String remark, long time) {
        int stepIndex = level - 1;
        JsonObject r = new JsonObject();
        r.addProperty("id", "rec-" + book.nextRecord++);
        r.addProperty("taskid", book.taskId);
        r.addProperty("tbid", clue.id);
        r.addProperty("stepindex", stepIndex);
        r.addProperty("stepname", level < LEVEL_NAMES.length ? LEVEL_NAMES[level] + "审核" : "");
        r.addProperty("option", option);
        r.addProperty("approveUserId", user.id);
        r.addProperty("approveUser", user.rname);
        r.addProperty("approveTime", format(time));
        r.addProperty("remark", remark);
        r.addProperty("nextstep", stepIndex + 1);
        r.addProperty("type", type);
        r.addProperty("sjlx", sjlx);
        r.addProperty("role", String.valueOf(level));
        r.addProperty("rname", user.rname);
        if (type == 2) {
            clue.status = 2;
            clue.stage = 90;
        } else if (option == 1 && sjlx > level && sjlx <= 6) {
            clue.sjlx = sjlx;
        } else {
            clue.status = option == 2 ? 11 : 10;
            clue.stage = 101;
        }
        r.addProperty("status", clue.status);
        clue.records.add(0, r);
        return r;
    }

    /** The law-enforcement system takes the clue: a result line and the list badge. */
    private static void push(Clue clue, long time) {
        clue.pushStatus = "已推送执法系统";
        JsonObject result = new JsonObject();
        result.addProperty("id", clue.id + "-zf");
        result.addProperty("systemName", "执法监管系统");
        result.addProperty("pushTime", format(time));
        result.addProperty("status", "已立案");
        result.addProperty("result", "已责令停止违法行为，限期恢复耕地");
        clue.results.add(result);
    }

    // ------------------------------------------------------------------ rules

    /** The user's approval level: one given here, else the highest userRole of his roles. */
    private static int level(StubState state, Book book, StubState.User user) {
        Integer level = book.levels.get(user.id);
        return level != null ? level : MainScreenHandlers.privileges(state, user).userRole;
    }

    /** The level a clue waits at (sjlx 0 is the village level 2). */
    private static int waitLevel(Clue clue) {
        return clue.sjlx == 0 ? 2 : clue.sjlx;
    }

    private static boolean pending(Clue clue) {
        return clue.status == 10 && clue.stage == 90;
    }

    /** code lies in region: compared by the region's level prefix (510100 成都市 → 5101, 510000 → 51). */
    static boolean within(String code, String region) {
        return code != null && region != null && !region.isEmpty()
                && code.startsWith(region.length() == 6 ? region.replaceAll("(00)+$", "") : region);
    }

    private static boolean canHandle(StubState state, Book book, StubState.User user, Clue clue) {
        return pending(clue) && waitLevel(clue) == level(state, book, user) && within(clue.regionCode, user.regionCode);
    }

    private static boolean handledBy(Clue clue, StubState.User user) {
        for (JsonObject r : clue.records) {
            if (r.get("approveUserId").getAsInt() == user.id) {
                return true;
            }
        }
        return false;
    }

    /** Reviewers of this level whose region holds the clue. */
    private static List<StubState.User> reviewers(StubState state, Book book, int level, Clue clue) {
        List<StubState.User> list = new ArrayList<>();
        for (StubState.User user : state.users()) {
            if (user.enabled && level(state, book, user) == level && within(clue.regionCode, user.regionCode)) {
                list.add(user);
            }
        }
        return list;
    }

    /** The clues of the task in the user's region, narrowed to regionCode when given, newest first. */
    private static List<Clue> visible(Book book, StubState.User user, String taskId, String regionCode) {
        List<Clue> list = new ArrayList<>();
        for (Clue clue : book.clues) {
            if (book.taskId.equals(taskId) && within(clue.regionCode, user.regionCode)
                    && (regionCode.isEmpty() || within(clue.regionCode, regionCode))) {
                list.add(clue);
            }
        }
        list.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return list;
    }

    private static Clue find(Book book, String taskId, String id) {
        for (Clue clue : book.clues) {
            if (clue.id.equals(id) && (taskId.isEmpty() || book.taskId.equals(taskId))) {
                return clue;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ approval list

    /**
     * POST JSON {taskId, page, rows, pageType (1 all, 2 waiting for me, 3 handled by me), userRole
     * (the sjlx of my level), regionCode, keyWord} → top-level rows [{f_id, f_xsbh, f_xsmc, f_wfdd,
     * f_createtime, f_status, f_review_stage, f_sjlx, pushStatus}] and total.
     */
    private static void list(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        JsonObject body = ex.jsonBody();
        int page = Math.max(1, integer(body, "page", 1));
        int rows = Math.max(1, integer(body, "rows", 20));
        int pageType = integer(body, "pageType", 1);
        String keyWord = text(body, "keyWord");
        Book book = book(ex.state());
        JsonArray array = new JsonArray();
        int total = 0;
        synchronized (book) {
            int level = level(ex.state(), book, user);
            int sjlx = body.has("userRole") ? integer(body, "userRole", 0) : level == 2 ? 0 : level;
            for (Clue clue : visible(book, user, text(body, "taskId"), text(body, "regionCode"))) {
                boolean wanted = pageType == 2 ? pending(clue) && clue.sjlx == sjlx
                        : pageType != 3 || handledBy(clue, user);
                if (!wanted || !(keyWord.isEmpty() || clue.xsbh.contains(keyWord) || clue.xsmc.contains(keyWord)
                        || ex.state().regionFullName(clue.regionCode).contains(keyWord))) {
                    continue;
                }
                if (total >= (page - 1) * rows && total < page * rows) {
                    array.add(row(ex.state(), clue));
                }
                total++;
            }
        }
        JsonObject answer = StubServer.answer("ok", "");
        answer.addProperty("total", total);
        answer.add("rows", array);
        ex.json(answer);
    }

    private static JsonObject row(StubState state, Clue clue) {
        JsonObject r = new JsonObject();
        r.addProperty("f_id", clue.id);
        r.addProperty("f_xsbh", clue.xsbh);
        r.addProperty("f_xsmc", clue.xsmc);
        r.addProperty("f_wfdd", state.regionFullName(clue.regionCode));
        r.addProperty("f_createtime", String.valueOf(clue.createTime));
        r.addProperty("f_status", clue.status);
        r.addProperty("f_review_stage", clue.stage);
        r.addProperty("f_sjlx", clue.sjlx);
        r.addProperty("pushStatus", clue.pushStatus);
        return r;
    }

    /** GET ?taskId, regionCode → data {allCount, waitCount (waiting for me), overCount (handled by me)}. */
    private static void count(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        Book book = book(ex.state());
        int all = 0;
        int wait = 0;
        int over = 0;
        synchronized (book) {
            for (Clue clue : visible(book, user, ex.param("taskId"), ex.param("regionCode"))) {
                all++;
                wait += canHandle(ex.state(), book, user, clue) ? 1 : 0;
                over += handledBy(clue, user) ? 1 : 0;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("allCount", all);
        data.addProperty("waitCount", wait);
        data.addProperty("overCount", over);
        ex.json(StubServer.ok("ok", "", data));
    }

    // ------------------------------------------------------------------ detail

    /** GET ?bizId, tbId → data {shape (WKT), xsxx, jbxx, wyxx, tbInfo}: label → value, in display order. */
    private static void info(StubServer.Exchange ex) throws Exception {
        Clue clue = clueOf(ex, ex.param("bizId"), ex.param("tbId"));
        if (clue == null) {
            return;
        }
        StubState.Region region = ex.state().region(clue.regionCode);
        JsonObject data = new JsonObject();
        double d = 0.0008;
        double lon = region.lon;
        double lat = region.lat;
        data.addProperty("shape", String.format(Locale.ROOT, "POLYGON((%.6f %.6f,%.6f %.6f,%.6f %.6f,%.6f %.6f,%.6f %.6f))",
                lon - d, lat - d, lon + d, lat - d, lon + d, lat + d, lon - d, lat + d, lon - d, lat - d));
        JsonObject xsxx = new JsonObject();
        xsxx.addProperty("线索编号", clue.xsbh);
        xsxx.addProperty("线索名称", clue.xsmc);
        xsxx.addProperty("发现时间", format(clue.createTime));
        xsxx.addProperty("上报人", clue.reporter);
        data.add("xsxx", xsxx);
        JsonObject jbxx = new JsonObject();
        jbxx.addProperty("所在政区", ex.state().regionFullName(clue.regionCode));
        jbxx.addProperty("中心经度", String.format(Locale.ROOT, "%.6f", lon));
        jbxx.addProperty("中心纬度", String.format(Locale.ROOT, "%.6f", lat));
        data.add("jbxx", jbxx);
        JsonObject wyxx = new JsonObject();
        wyxx.addProperty("违法类型", clue.xsmc);
        wyxx.addProperty("占地面积(亩)", String.format(Locale.ROOT, "%.1f", clue.area));
        wyxx.addProperty("当前环节", stageText(clue));
        data.add("wyxx", wyxx);
        JsonObject tbInfo = new JsonObject();
        tbInfo.addProperty("图斑编号", clue.id);
        tbInfo.addProperty("地类", "耕地");
        data.add("tbInfo", tbInfo);
        ex.json(StubServer.ok("ok", "", data));
    }

    private static String stageText(Clue clue) {
        if (clue.status == 2) {
            return "已驳回";
        }
        if (clue.stage == 101) {
            return "已办结";
        }
        return LEVEL_NAMES[Math.min(waitLevel(clue), 6)] + "审核";
    }

    /** GET ?galleryId → data [media]: the clue's attachments in its task (uploaded with the task database). */
    private static void media(StubServer.Exchange ex) throws Exception {
        Clue clue = clueOf(ex, "", ex.param("galleryId"));
        if (clue != null) {
            TaskHandlers.Task task = TaskHandlers.task(ex.state(), book(ex.state()).taskId);
            JsonArray array = new JsonArray();
            synchronized (task) {
                task.attachments.getOrDefault(clue.id, Collections.<JsonObject>emptyList()).forEach(array::add);
            }
            ex.json(StubServer.ok("ok", "", array));
        }
    }

    /** GET ?taskId, tbId → data [{id, systemName, pushTime, status, result}]. */
    private static void results(StubServer.Exchange ex) throws Exception {
        Clue clue = clueOf(ex, ex.param("taskId"), ex.param("tbId"));
        if (clue == null) {
            return;
        }
        JsonArray array = new JsonArray();
        synchronized (book(ex.state())) {
            for (JsonObject r : clue.results) {
                array.add(r.deepCopy());
            }
        }
        ex.json(StubServer.ok("ok", "", array));
    }

    /** The clue the request names, or null after answering (no session, unknown clue). */
    private static Clue clueOf(StubServer.Exchange ex, String taskId, String id) throws Exception {
        if (SecurityHandlers.requireUser(ex) == null) {
            return null;
        }
        Book book = book(ex.state());
        synchronized (book) {
            Clue clue = find(book, taskId, id);
            if (clue == null) {
                ex.json(StubServer.fail("线索不存在：" + id));
            }
            return clue;
        }
    }

    // ------------------------------------------------------------------ handling

    /**
     * GET ?tbId, type (the level the clue would go to) → data [{userid, username, rolename}]: the
     * reviewers of that level over the clue; refused when there is none.
     */
    private static void checkAuditUser(StubServer.Exchange ex) throws Exception {
        Clue clue = clueOf(ex, "", ex.param("tbId"));
        if (clue == null) {
            return;
        }
        int level;
        try {
            level = Integer.parseInt(ex.param("type"));
        } catch (NumberFormatException e) {
            ex.json(StubServer.fail("参数错误"));
            return;
        }
        Book book = book(ex.state());
        JsonArray array = new JsonArray();
        synchronized (book) {
            for (StubState.User user : reviewers(ex.state(), book, level, clue)) {
                JsonObject u = new JsonObject();
                u.addProperty("userid", user.id);
                u.addProperty("username", user.rname);
                u.addProperty("rolename", LEVEL_NAMES[level]);
                array.add(u);
            }
        }
        if (array.size() == 0) {
            ex.json(StubServer.fail("该线索没有可接收的审核人员"));
            return;
        }
        ex.json(StubServer.ok("ok", "", array));
    }

    /**
     * POST JSON {taskid, tbid, approveUser, description, nextstep, option (1 同意, 2 不同意), remark,
     * sjlx, stepindex, stepname, userRole}: the reviewer the clue waits for ends it, or escalates it
     * (option 1 and sjlx a higher level that has a reviewer).
     */
    private static void submit(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        JsonObject body = ex.jsonBody();
        int option = integer(body, "option", 0);
        int sjlx = integer(body, "sjlx", 0);
        if (option < 1 || option > 3 || text(body, "remark").isEmpty()) {
            ex.json(StubServer.fail("请填写审核意见"));
            return;
        }
        Book book = book(ex.state());
        synchronized (book) {
            Clue clue = handleable(ex, book, user, text(body, "taskid"), text(body, "tbid"));
            if (clue == null) {
                return;
            }
            int level = level(ex.state(), book, user);
            if (option == 1 && sjlx > level && sjlx <= 6 && reviewers(ex.state(), book, sjlx, clue).isEmpty()) {
                ex.json(StubServer.fail("该线索没有可接收的审核人员"));
                return;
            }
            addRecord(book, clue, user, level, option, sjlx, 1, text(body, "remark"), System.currentTimeMillis());
            if (clue.stage == 101 && option == 1 && sjlx == 0) {
                push(clue, System.currentTimeMillis());
            }
        }
        ex.json(StubServer.answer("ok", "提交成功"));
    }

    /** POST form taskId, tbId, remark, userName, stepName: the reviewer the clue waits for sends it back. */
    private static void reject(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        if (ex.param("remark").isEmpty()) {
            ex.json(StubServer.fail("请填写驳回意见"));
            return;
        }
        Book book = book(ex.state());
        synchronized (book) {
            Clue clue = handleable(ex, book, user, ex.param("taskId"), ex.param("tbId"));
            if (clue == null) {
                return;
            }
            int level = level(ex.state(), book, user);
            addRecord(book, clue, user, level, 3, 1, 2, ex.param("remark"), System.currentTimeMillis());
        }
        ex.json(StubServer.answer("ok", "已驳回"));
    }

    private static Clue handleable(StubServer.Exchange ex, Book book, StubState.User user, String taskId, String id) throws Exception {
        Clue clue = find(book, taskId, id);
        if (clue == null) {
            ex.json(StubServer.fail("线索不存在：" + id));
            return null;
        }
        if (!canHandle(ex.state(), book, user, clue)) {
            ex.json(StubServer.fail("该线索当前不在您的审核环节"));
            return null;
        }
        return clue;
    }

    // ------------------------------------------------------------------ statistics

    /**
     * GET ?regionCode → data {userNum, signNum, clueNum, handlingNum, finishNum, rejectNum,
     * zeroReportNum, progress}: people, uploaded patrol tracks, clues and zero reports of the region;
     * progress = share of clues no longer waiting.
     */
    private static void overall(StubServer.Exchange ex) throws Exception {
        if (SecurityHandlers.requireUser(ex) == null) {
            return;
        }
        String code = ex.param("regionCode");
        StubState state = ex.state();
        Book book = book(state); // seeds its reviewers before they are counted
        if (state.region(code) == null) {
            ex.json(StubServer.fail("区域不存在：" + code));
            return;
        }
        int users = 0;
        List<Integer> ids = new ArrayList<>();
        for (StubState.User user : state.users()) {
            if (user.enabled && within(user.regionCode, code)) {
                users++;
                ids.add(user.id);
            }
        }
        int signs = 0;
        for (StubState.TrackUpload upload : state.trackUploads()) {
            signs += ids.contains(upload.userId) ? 1 : 0;
        }
        int zero = 0;
        for (int id : ids) {
            zero += PatrolHandlers.zeroReports(state, id);
        }
        int[] n = clueCounts(book, code);
        JsonObject data = new JsonObject();
        data.addProperty("userNum", users);
        data.addProperty("signNum", signs);
        data.addProperty("clueNum", n[0]);
        data.addProperty("handlingNum", n[1]);
        data.addProperty("finishNum", n[2]);
        data.addProperty("rejectNum", n[3]);
        data.addProperty("zeroReportNum", zero);
        data.addProperty("progress", n[0] == 0 ? 0 : 100.0 * (n[0] - n[1]) / n[0]);
        ex.json(StubServer.ok("ok", "", data));
    }

    /** {all, waiting, finished, rejected} clues of a region. */
    private static int[] clueCounts(Book book, String code) {
        int[] n = new int[4];
        synchronized (book) {
            for (Clue clue : book.clues) {
                if (within(clue.regionCode, code)) {
                    n[0]++;
                    n[pending(clue) ? 1 : clue.status == 2 ? 3 : 2]++;
                }
            }
        }
        return n;
    }

    // ------------------------------------------------------------------ supervision

    /**
     * GET ?type (1 耕地保有量目标, 2 线索办理处置情况) → data {info [{regionCode, warnColor, content}]
     * for each sub-region of mine, record [{title, content [[time, person]]}]: my supervisions of
     * that type by region}.
     */
    private static void mySupervision(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        StubState state = ex.state();
        if (!MainScreenHandlers.privileges(state, user).hasSupervision) {
            ex.json(StubServer.fail("没有督办权限"));
            return;
        }
        int type = integer(ex.param("type"));
        Book book = book(state);
        List<StubState.Region> areas = state.regionChildren(user.regionCode);
        if (areas.isEmpty() && state.region(user.regionCode) != null) {
            areas.add(state.region(user.regionCode));
        }
        JsonArray info = new JsonArray();
        for (StubState.Region area : areas) {
            JsonArray content = new JsonArray();
            content.add(area.name);
            boolean warn;
            if (type == 1) {
                double[] land = book.farmland.get(area.code);
                if (land == null) {
                    continue;
                }
                content.add(String.format(Locale.ROOT, "耕地保有量目标：%.1f 亩", land[0]));
                content.add(String.format(Locale.ROOT, "现有耕地：%.1f 亩（完成 %.1f%%）", land[1], 100 * land[1] / land[0]));
                warn = land[1] < land[0];
            } else if (type == 2) {
                int[] n = clueCounts(book, area.code);
                content.add("待办理线索：" + n[1] + " 条");
                content.add("已办结：" + n[2] + " 条，已驳回：" + n[3] + " 条");
                warn = n[1] > 0;
            } else {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("regionCode", area.code);
            item.addProperty("warnColor", warn ? "#F5222D" : "#52C41A");
            item.add("content", content);
            info.add(item);
        }
        Map<String, JsonObject> records = new LinkedHashMap<>();
        List<StubState.Supervision> done = state.supervisions();
        Collections.reverse(done);
        for (StubState.Supervision s : done) {
            StubState.User target = state.userById(s.toUserId);
            if (s.fromUserId != user.id || s.type != type || target == null) {
                continue;
            }
            StubState.Region area = null;
            for (StubState.Region a : areas) {
                area = within(target.regionCode, a.code) ? a : area;
            }
            String name = area == null ? state.regionFullName(target.regionCode) : area.name;
            JsonObject record = records.get(name);
            if (record == null) {
                record = new JsonObject();
                record.add("content", new JsonArray());
                records.put(name, record);
            }
            JsonArray line = new JsonArray();
            line.add(format(s.time));
            line.add("被督办人：" + target.rname + "（" + roleName(state, book, target) + "）");
            record.getAsJsonArray("content").add(line);
            record.addProperty("title", name + "：已督办" + record.getAsJsonArray("content").size() + "次");
        }
        JsonArray record = new JsonArray();
        for (JsonObject r : records.values()) {
            record.add(r);
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("record", record);
        ex.json(StubServer.ok("ok", "", data));
    }

    /** GET ?regionCode → data [{userid, username, rolename}]: the people of the region and below, but me. */
    private static void supervisionUsers(StubServer.Exchange ex) throws Exception {
        StubState.User me = SecurityHandlers.requireUser(ex);
        if (me == null) {
            return;
        }
        String code = ex.param("regionCode");
        if (ex.state().region(code) == null) {
            ex.json(StubServer.fail("区域不存在：" + code));
            return;
        }
        Book book = book(ex.state());
        JsonArray array = new JsonArray();
        for (StubState.User user : ex.state().users()) {
            if (user.enabled && user.id != me.id && within(user.regionCode, code)) {
                JsonObject u = new JsonObject();
                u.addProperty("userid", user.id);
                u.addProperty("username", user.rname);
                u.addProperty("rolename", roleName(ex.state(), book, user));
                array.add(u);
            }
        }
        ex.json(StubServer.ok("ok", "", array));
    }

    private static String roleName(StubState state, Book book, StubState.User user) {
        Integer level = book.levels.get(user.id);
        if (level != null) {
            return LEVEL_NAMES[level];
        }
        for (int id : user.roleIds) {
            if (state.role(id) != null) {
                return state.role(id).name;
            }
        }
        return user.post;
    }

    // ------------------------------------------------------------------ helpers

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString().trim() : "";
    }

    private static int integer(JsonObject body, String key, int fallback) {
        try {
            return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsInt() : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static int integer(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
