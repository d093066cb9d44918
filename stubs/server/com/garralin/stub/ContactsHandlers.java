/*
 * Part of the backend stand-in (see StubServer): the contacts of the work circle (cq_contacts) —
 * the people and child regions of a region, the region path, the user's own profile edits, the
 * user's QR card picture and work group names.
 */
package com.garralin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

final class ContactsHandlers {

    /** What this area keeps beside StubState: profile fields the user record lacks, work groups. */
    private static final class Book {
        final Map<Integer, String> business = new HashMap<>();
        final Map<Integer, String> dept = new HashMap<>();
        final Map<Integer, String> zhuanBanName = new HashMap<>();
        final Map<String, WorkGroup> groups = new HashMap<>();
    }

    private static final class WorkGroup {
        String id;
        String name;
        List<Integer> members = new ArrayList<>();
    }

    private static final Map<StubState, Book> BOOKS = new WeakHashMap<>();

    private ContactsHandlers() {
    }

    static void register(StubServer server) {
        seed(server.state());
        server.route("/zhuanbanGroup/getAppRegionTreeAndUsers.json", ContactsHandlers::regionUsers);
        server.route("/zhuanbanGroup/getSelectedAppRegion.json", ContactsHandlers::regionPath);
        server.route("/userManager/updateRname.action", ContactsHandlers::updateRname);
        server.route("/userManager/updateUserInfo.action", ContactsHandlers::updateUserInfo);
        server.route("/userManager/getQRCode.action", ContactsHandlers::qrCode);
        server.route("/workGroup/updateWorkGroupInfo.action", ContactsHandlers::renameWorkGroup);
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

    /** Colleagues of the demo user in 双流区 and one of its streets, and their task-force group. */
    private static void seed(StubState state) {
        Book book = book(state);
        synchronized (book) {
            if (!book.groups.isEmpty()) {
                return;
            }
            StubState.User demo = state.userByUsername(StubState.DEMO_USERNAME);
            WorkGroup group = new WorkGroup();
            group.id = "wg-510116-01";
            group.name = "双流区耕地保护专班";
            String[][] people = {
                    {"zhangjianguo", "13800000001", "张建国", "510116", "org-510116-01", "执法队长", "组长"},
                    {"liuxiaomei", "13800000002", "刘晓梅", "510116", "org-510116-02", "农业专干", "成员"},
                    {"wangqiang", "13800000003", "王强", "510116001", "org-510116001-01", "网格员", "网格员"},
            };
            for (String[] p : people) {
                StubState.User user = state.userByUsername(p[0]);
                if (user == null) {
                    user = state.newUser(p[0], StubState.md5(state.randomHex(16)), p[1], p[2], p[3], p[4]);
                    user.post = p[5];
                    user.roleIds.add(StubState.ROLE_GRID_PATROL);
                }
                book.zhuanBanName.put(user.id, p[6]);
                group.members.add(user.id);
            }
            if (demo != null) {
                book.zhuanBanName.put(demo.id, "副组长");
                group.members.add(demo.id);
            }
            book.groups.put(group.id, group);
        }
    }

    // ------------------------------------------------------------------ contacts by region

    /**
     * GET ?accessToken, regionCode, page, rows → data {total, rows [{id, rname, accid, fZhuanBanName,
     * desc, post, organizationName, phone, business, regionFullName, imgUrl}], regionList [{code,
     * name, level, pcode}]}: the enabled users of the region and its child regions.
     */
    private static void regionUsers(StubServer.Exchange ex) throws Exception {
        StubState.User me = SecurityHandlers.requireUser(ex);
        if (me == null) {
            return;
        }
        String code = ex.param("regionCode");
        StubState state = ex.state();
        if (state.region(code) == null) {
            ex.json(StubServer.fail("区域不存在：" + code));
            return;
        }
        int page = Math.max(1, number(ex.param("page"), 1));
        int size = Math.max(1, number(ex.param("rows"), 20));
        Book book = book(state);
        List<StubState.User> inRegion = new ArrayList<>();
        for (StubState.User user : state.users()) {
            if (user.enabled && code.equals(user.regionCode)) {
                inRegion.add(user);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < inRegion.size() && i < page * size; i++) {
            StubState.User user = inRegion.get(i);
            StubState.Organization org = state.organization(user.orgId);
            JsonObject r = new JsonObject();
            r.addProperty("id", String.valueOf(user.id));
            r.addProperty("rname", user.rname);
            r.addProperty("accid", user.accid);
            synchronized (book) {
                r.addProperty("fZhuanBanName", orEmpty(book.zhuanBanName.get(user.id)));
                String dept = book.dept.get(user.id);
                r.addProperty("organizationName", dept != null ? dept : org == null ? "" : org.organizationName);
                r.addProperty("business", orEmpty(book.business.get(user.id)));
            }
            r.addProperty("desc", user.desc);
            r.addProperty("post", user.post);
            r.addProperty("phone", user.phone);
            r.addProperty("regionFullName", state.regionFullName(user.regionCode));
            r.addProperty("imgUrl", user.imgUrl);
            rows.add(r);
        }
        JsonArray children = new JsonArray();
        for (StubState.Region child : state.regionChildren(code)) {
            children.add(region(child));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", inRegion.size());
        data.add("rows", rows);
        data.add("regionList", children);
        ex.json(StubServer.ok("ok", "", data));
    }

    /** GET ?accessToken, regionCode → data {treeList [ancestors, top first], showList [the region and its siblings]}. */
    private static void regionPath(StubServer.Exchange ex) throws Exception {
        if (SecurityHandlers.requireUser(ex) == null) {
            return;
        }
        StubState state = ex.state();
        StubState.Region region = state.region(ex.param("regionCode"));
        if (region == null) {
            ex.json(StubServer.fail("区域不存在：" + ex.param("regionCode")));
            return;
        }
        JsonArray tree = new JsonArray();
        for (StubState.Region up = state.region(region.pcode); up != null; up = state.region(up.pcode)) {
            JsonArray longer = new JsonArray();
            longer.add(region(up));
            longer.addAll(tree);
            tree = longer;
        }
        JsonArray show = new JsonArray();
        for (StubState.Region sibling : state.regionChildren(region.pcode)) {
            show.add(region(sibling));
        }
        JsonObject data = new JsonObject();
        data.add("treeList", tree);
        data.add("showList", show);
        ex.json(StubServer.ok("ok", "", data));
    }

    // ------------------------------------------------------------------ the user's own profile

    /** POST userId, rname → the signed-in user's real name (only their own). */
    private static void updateRname(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        String rname = ex.param("rname");
        if (!String.valueOf(user.id).equals(ex.param("userId"))) {
            ex.json(StubServer.fail("只能修改本人的姓名"));
        } else if (rname.isEmpty() || rname.length() > 20) {
            ex.json(StubServer.fail("姓名不能为空且不超过20个字"));
        } else {
            synchronized (ex.state()) {
                user.rname = rname;
            }
            StubServer.log("用户 " + user.username + " 改姓名为 " + rname);
            ex.json(StubServer.answer("ok", "修改成功"));
        }
    }

    /** POST any of phone, post, business, qqNumber, dept → the signed-in user's profile. */
    private static void updateUserInfo(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        Map<String, String> params = ex.params();
        String phone = params.containsKey("phone") ? ex.param("phone") : null;
        if (phone != null) {
            StubState.User holder = ex.state().userByPhone(phone);
            if (!phone.matches("1\\d{10}")) {
                ex.json(StubServer.fail("手机号格式不正确"));
                return;
            }
            if (holder != null && holder != user) {
                ex.json(StubServer.fail("该手机号已被其他账号使用"));
                return;
            }
        }
        String qq = params.containsKey("qqNumber") ? ex.param("qqNumber") : null;
        if (qq != null && !qq.matches("\\d{0,12}")) {
            ex.json(StubServer.fail("QQ号格式不正确"));
            return;
        }
        synchronized (ex.state()) {
            if (phone != null) {
                user.phone = phone;
            }
            if (qq != null) {
                user.qqNumber = qq;
            }
            if (params.containsKey("post")) {
                user.post = ex.param("post");
            }
        }
        Book book = book(ex.state());
        synchronized (book) {
            if (params.containsKey("business")) {
                book.business.put(user.id, ex.param("business"));
            }
            if (params.containsKey("dept")) {
                book.dept.put(user.id, ex.param("dept"));
            }
        }
        ex.json(StubServer.answer("ok", "修改成功"));
    }

    /**
     * GET ?userId → image/png: the QR code of the card text "garralin-user:&lt;id&gt;" (ZXing's encoder),
     * 220 px, the size the card shows it at (220 dp).
     */
    private static void qrCode(StubServer.Exchange ex) throws Exception {
        if (SecurityHandlers.requireUser(ex) == null) {
            return;
        }
        StubState.User user;
        try {
            user = ex.state().userById(Integer.parseInt(ex.param("userId")));
        } catch (NumberFormatException e) {
            user = null;
        }
        if (user == null || !user.enabled) {
            ex.json(404, StubServer.fail("用户不存在"));
            return;
        }
        BitMatrix matrix = new QRCodeWriter().encode("garralin-user:" + user.id, BarcodeFormat.QR_CODE, 220, 220);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        ex.send(200, "image/png", out.toByteArray());
    }

    // ------------------------------------------------------------------ work groups

    /** POST accessToken, groupId, name → renames a work group the signed-in user belongs to. */
    private static void renameWorkGroup(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        if (user == null) {
            return;
        }
        if (!user.accessToken.equals(ex.param("accessToken"))) {
            ex.json(StubServer.fail("accessToken 无效"));
            return;
        }
        String name = ex.param("name");
        Book book = book(ex.state());
        synchronized (book) {
            WorkGroup group = book.groups.get(ex.param("groupId"));
            if (group == null) {
                ex.json(StubServer.fail("工作组不存在"));
            } else if (!group.members.contains(user.id)) {
                ex.json(StubServer.fail("不是该工作组成员"));
            } else if (name.isEmpty()) {
                ex.json(StubServer.fail("工作组名称不能为空"));
            } else {
                group.name = name;
                ex.json(StubServer.answer("ok", "修改成功"));
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject region(StubState.Region region) {
        JsonObject r = new JsonObject();
        r.addProperty("code", region.code);
        r.addProperty("name", region.name);
        r.addProperty("level", region.level);
        r.addProperty("pcode", region.pcode);
        return r;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
