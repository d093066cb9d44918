/*
 * Part of the backend stand-in (see StubServer): land-use applications (办事申请) — business
 * numbers handed out per application, and the applications, whose attachments must already be in
 * the object store.
 */
package com.garralin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class WorkHandlers {

    /** A number handed out: to whom, for which kind of business, and the application once filed. */
    private static final class Issued {
        int userId;
        int type;
        JsonObject application;
    }

    private static final Map<StubState, Map<String, Issued>> ISSUED = Collections.synchronizedMap(new WeakHashMap<StubState, Map<String, Issued>>());

    private WorkHandlers() {
    }

    static void register(StubServer server) {
        server.route("/work/getBusiNumber.action", WorkHandlers::busiNumber);
        server.route("/work/apply.action", WorkHandlers::apply);
    }

    /** The applications filed so far (copies), for a look from outside (tests, the console). */
    public static List<JsonObject> applications(StubState state) {
        List<JsonObject> list = new ArrayList<>();
        Map<String, Issued> issued = issued(state);
        synchronized (issued) {
            for (Issued i : issued.values()) {
                if (i.application != null) {
                    list.add(i.application.deepCopy());
                }
            }
        }
        return list;
    }

    private static Map<String, Issued> issued(StubState state) {
        synchronized (ISSUED) {
            Map<String, Issued> map = ISSUED.get(state);
            if (map == null) {
                map = Collections.synchronizedMap(new LinkedHashMap<String, Issued>());
                ISSUED.put(state, map);
            }
            return map;
        }
    }

    /** GET ?type (1 宅基地, 2 承包纠纷, 3 设施/临时用地, 4 其他) → data "BS<yyyyMMdd><type><seq>". */
    private static void busiNumber(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        int type = integer(ex.param("type"));
        if (type < 1 || type > 4) {
            ex.json(StubServer.fail("事项类型无效：" + ex.param("type")));
            return;
        }
        Map<String, Issued> issued = issued(ex.state());
        String number;
        synchronized (issued) {
            number = String.format("BS%s%d%04d", new SimpleDateFormat("yyyyMMdd").format(new Date()), type, issued.size() + 1);
            Issued i = new Issued();
            i.userId = user.id;
            i.type = type;
            issued.put(number, i);
        }
        ex.json(StubServer.ok("ok", "", new JsonPrimitive(number)));
    }

    /**
     * POST form busiNumber, type, typeName, applyUser, phone, landLocation, xzqdm, landUseArea,
     * jflxLandUseXmjb, bz, medias and the fields of the type (1 fwztmj, ybdfsmj, sfyhdz, fwwz;
     * 2 cbdmj, lyzk; 3 startTime, endTime; 4 xmmc) → data {busiNumber, status}.
     */
    private static void apply(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        Map<String, String> params = ex.params();
        String number = ex.param("busiNumber");
        Map<String, Issued> issued = issued(ex.state());
        Issued i = issued.get(number);
        if (i == null || i.userId != user.id) {
            ex.json(StubServer.fail("业务编号无效：" + number));
            return;
        }
        if (i.application != null) {
            ex.json(StubServer.fail("该业务编号已提交过申请"));
            return;
        }
        if (integer(ex.param("type")) != i.type) {
            ex.json(StubServer.fail("事项类型与业务编号不符"));
            return;
        }
        if (ex.param("applyUser").isEmpty() || !ex.param("phone").matches("1\\d{10}")) {
            ex.json(StubServer.fail("申请人或联系电话无效"));
            return;
        }
        double area;
        try {
            area = Double.parseDouble(ex.param("landUseArea"));
        } catch (NumberFormatException e) {
            area = 0;
        }
        if (area <= 0) {
            ex.json(StubServer.fail("面积应大于 0"));
            return;
        }
        if (i.type == 3 && (ex.param("startTime").isEmpty() || ex.param("startTime").compareTo(ex.param("endTime")) > 0)) {
            ex.json(StubServer.fail("用地期限无效"));
            return;
        }
        JsonArray medias = new JsonArray();
        String refusal = ReportHandlers.readMedias(ex.state(), ex.param("medias"), medias);
        if (refusal != null) {
            ex.json(StubServer.fail(refusal));
            return;
        }
        JsonObject application = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!"medias".equals(e.getKey())) {
                application.addProperty(e.getKey(), e.getValue().trim());
            }
        }
        application.addProperty("userId", user.id);
        application.add("medias", medias);
        application.addProperty("status", "待受理");
        application.addProperty("createTime", System.currentTimeMillis());
        synchronized (issued) {
            if (i.application != null) {
                ex.json(StubServer.fail("该业务编号已提交过申请"));
                return;
            }
            i.application = application;
        }
        StubServer.log("收到办事申请 " + number + "：" + ex.param("typeName") + "，申请人 " + ex.param("applyUser"));
        JsonObject data = new JsonObject();
        data.addProperty("busiNumber", number);
        data.addProperty("status", "待受理");
        ex.json(StubServer.ok("ok", "申请已受理", data));
    }

    private static int integer(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
