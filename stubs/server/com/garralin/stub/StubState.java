/*
 * Part of the backend stand-in (see StubServer): everything the server knows, kept in memory
 * (plus files under its data folder for uploads and the databases it builds).
 */
package com.garralin.stub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Users, sessions, SMS codes, regions, organisations, roles, WeChat grants, storage credentials,
 * reports and configuration. All methods are synchronized on the state.
 */
public final class StubState {

    public static final String DEMO_USERNAME = "demo";
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";
    public static final String PRODUCT_ID = "sc-tzz";
    public static final String ROOT_REGION = "510000";
    static final String SESSION_COOKIE = "JSESSIONID";

    /** Role of county administrators (the app raises SP roleFlag for 10007, 11032, 11039). */
    public static final int ROLE_COUNTY_ADMIN = 10007;
    /** Role given to users who register in the app. */
    public static final int ROLE_GRID_PATROL = 11040;

    private static final long SMS_LIFETIME_MS = 5 * 60 * 1000L;
    private static final long LOGIN_TOKEN_LIFETIME_MS = 7 * 24 * 3600 * 1000L;
    private static final long STS_LIFETIME_MS = 3600 * 1000L;

    private static volatile String ossType = "tx";

    private final SecureRandom random = new SecureRandom();
    private final byte[] signSecret = new byte[32];
    final File dataDir;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private int nextUserId = 1001;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, LoginToken> loginTokens = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, Region> regions = new LinkedHashMap<>();
    private final List<Organization> organizations = new ArrayList<>();
    private final Map<Integer, Role> roles = new LinkedHashMap<>();
    private final Map<String, WxIdentity> wxIdentitiesByNickname = new HashMap<>();
    private final Map<String, WxIdentity> wxCodes = new HashMap<>();
    private final Map<String, WxIdentity> wxAccessTokens = new HashMap<>();
    private final Map<String, StsCredential> stsCredentials = new HashMap<>();
    private final List<LocationReport> locationReports = new ArrayList<>();
    private final List<InventedLocationReport> inventedLocationReports = new ArrayList<>();
    private final List<TrackUpload> trackUploads = new ArrayList<>();
    private final List<Supervision> supervisions = new ArrayList<>();
    private final Map<String, List<WebInfo>> webInfos = new LinkedHashMap<>();
    private final List<NewsItem> news = new ArrayList<>();
    private final Map<String, AppRelease> appReleases = new HashMap<>();
    private final Map<String, AppRelease> pluginReleases = new HashMap<>();
    private final Map<String, String> appServers = new HashMap<>();
    private final List<BlacklistApp> blacklistApps = new ArrayList<>();
    private final Map<String, String> mapConfig = new LinkedHashMap<>();
    private final List<EnumItem> enumItems = new ArrayList<>();
    private int enumVersion = 1;
    private int regionVersion = 1;
    private boolean seeded;

    StubState(File dataDir) {
        this.dataDir = dataDir;
        random.nextBytes(signSecret);
        seed();
        seeded = true;
    }

    // ------------------------------------------------------------------ data classes

    public static final class User {
        public int id;
        public String username;
        public String passwordMd5;
        public String phone;
        public String rname;
        public String regionCode;
        public String orgId;
        public String post = "";
        public List<Integer> roleIds = new ArrayList<>();
        public String accid;
        public String uisToken;
        public String accessToken;
        public String imgUrl = "";
        public String qqNumber = "";
        public String wxCode = "";
        public String wxOpenid;
        public String wxUnionid;
        public String desc = "";
        public String dutyRegionCode = "";
        public boolean enabled = true;
        public long createTime;
        public int points;
    }

    public static final class Region {
        public String code;
        public String name;
        public String pcode;
        /** The app's scale: 2 province, 3 city, 4 county, 5 town, 6 village. */
        public int level;
        public double lon;
        public double lat;
        public double halfSize;
    }

    public static final class Organization {
        public String organizationId;
        public String organizationName;
        public String regionCode;
        public boolean publicOrg;
    }

    public static final class Role {
        public int id;
        public String name;
        public boolean xunchaPrevillage;
        public boolean shenhePrevillage;
        public boolean hasOperate;
        public boolean hasPatrol;
        public boolean hasPatrolTaskList;
        public boolean hasPatrolStatistic;
        public boolean hasTaskList;
        public boolean hasPatrolApproveList;
        public boolean hasSupervision;
        public int userRole;
        /** The region level whose people may apply for it. */
        public int level;
    }

    static final class LoginToken {
        int userId;
        long expiresAt;
    }

    static final class SmsCode {
        String code;
        String purpose;
        long expiresAt;
    }

    public static final class WxIdentity {
        public String openid;
        public String unionid;
        public String nickname;
    }

    public static final class StsCredential {
        public String ossType;
        public String accessKeyId;
        public String accessKeySecret;
        public String token;
        public String endPoint;
        public String bucket;
        public long expiresAt;
        public int userId;
    }

    public static final class LocationReport {
        public int userId;
        public String deviceId;
        public double lon;
        public double lat;
        public boolean first;
        public long time;
    }

    public static final class InventedLocationReport {
        public String username;
        public String countyCode;
        public long time;
        public String inventedLocationName;
        public int reporterId;
    }

    public static final class TrackUpload {
        public int userId;
        public File file;
        public int pointCount;
        public long time;
    }

    public static final class Supervision {
        public int fromUserId;
        public int toUserId;
        public int type;
        public String message;
        public long time;
        public boolean notified;
    }

    public static final class WebInfo {
        public String name;
        public String aliasname;
        public String url;

        WebInfo(String name, String aliasname, String url) {
            this.name = name;
            this.aliasname = aliasname;
            this.url = url;
        }
    }

    public static final class NewsItem {
        public String title;
        public String content;
        public long time;
    }

    public static final class AppRelease {
        public String version;
        public String path;
        public String desc;
    }

    public static final class BlacklistApp {
        public String packagename;
        public String apkname;
    }

    public static final class EnumItem {
        public int id;
        public int pid;
        public int dicno;
        public int level;
        public int order;
        public String code;
        public String name;
        public String remark;
    }

    // ------------------------------------------------------------------ seed

    private void seed() {
        addRegion("510000", "四川省", "-1", 2, 104.07, 30.67, 2.5);
        addRegion("510100", "成都市", "510000", 3, 104.07, 30.57, 0.6);
        addRegion("510116", "双流区", "510100", 4, 103.92, 30.57, 0.15);
        addRegion("510116001", "东升街道", "510116", 5, 103.93, 30.58, 0.03);
        addRegion("510116001001", "棠湖社区", "510116001", 6, 103.925, 30.583, 0.006);
        addRegion("510116001002", "白果村", "510116001", 6, 103.941, 30.571, 0.006);
        addRegion("510116002", "西航港街道", "510116", 5, 103.96, 30.54, 0.03);
        addRegion("510116002001", "黄河社区", "510116002", 6, 103.962, 30.546, 0.006);
        addRegion("510121", "金堂县", "510100", 4, 104.41, 30.86, 0.15);
        addRegion("510121100", "赵镇街道", "510121", 5, 104.43, 30.86, 0.03);
        addRegion("510121100001", "三星村", "510121100", 6, 104.432, 30.868, 0.006);
        addRegion("510700", "绵阳市", "510000", 3, 104.68, 31.47, 0.6);
        addRegion("510703", "涪城区", "510700", 4, 104.74, 31.46, 0.15);
        addRegion("510703001", "城厢街道", "510703", 5, 104.74, 31.47, 0.03);
        addRegion("510703001001", "石塘村", "510703001", 6, 104.745, 31.472, 0.006);

        addOrganization("org-510100-01", "成都市自然资源和规划局", "510100", false);
        addOrganization("org-510116-01", "双流区自然资源局", "510116", false);
        addOrganization("org-510116-02", "双流区农业农村局", "510116", false);
        addOrganization("org-510116-00", "社会公众", "510116", true);
        addOrganization("org-510116001-01", "东升街道办事处", "510116001", false);
        addOrganization("org-510116001001-01", "棠湖社区居民委员会", "510116001001", false);
        addOrganization("org-510116001002-01", "白果村村民委员会", "510116001002", false);
        addOrganization("org-510116002-01", "西航港街道办事处", "510116002", false);
        addOrganization("org-510116002001-01", "黄河社区居民委员会", "510116002001", false);
        addOrganization("org-510121-01", "金堂县自然资源局", "510121", false);
        addOrganization("org-510121100-01", "赵镇街道办事处", "510121100", false);
        addOrganization("org-510121100001-01", "三星村村民委员会", "510121100001", false);
        addOrganization("org-510700-01", "绵阳市自然资源和规划局", "510700", false);
        addOrganization("org-510703-01", "涪城区自然资源局", "510703", false);
        addOrganization("org-510703001001-01", "石塘村村民委员会", "510703001001", false);

        Role admin = new Role();
        admin.id = ROLE_COUNTY_ADMIN;
        admin.name = "县级管理员";
        admin.xunchaPrevillage = true;
        admin.shenhePrevillage = true;
        admin.hasOperate = true;
        admin.hasPatrol = true;
        admin.hasPatrolTaskList = true;
        admin.hasPatrolStatistic = true;
        admin.hasTaskList = true;
        admin.hasPatrolApproveList = true;
        admin.hasSupervision = true;
        admin.userRole = 3;
        admin.level = 4;
        roles.put(admin.id, admin);

        Role patrol = new Role();
        patrol.id = ROLE_GRID_PATROL;
        patrol.name = "网格巡查员";
        patrol.xunchaPrevillage = true;
        patrol.hasPatrol = true;
        patrol.hasPatrolTaskList = true;
        patrol.hasPatrolStatistic = true;
        patrol.hasTaskList = true;
        patrol.userRole = 0;
        patrol.level = 5;
        roles.put(patrol.id, patrol);

        User demo = newUser(DEMO_USERNAME, md5(DEMO_PASSWORD), DEMO_PHONE, "演示巡查员", "510116", "org-510116-01");
        demo.post = "巡查员";
        demo.roleIds.add(ROLE_COUNTY_ADMIN);
        demo.desc = "演示账号";

        appServers.put(PRODUCT_ID, StubServer.CENTER_URL);

        addBlacklistApp("com.lexa.fakegps", "Fake GPS location");
        addBlacklistApp("com.incorporateapps.fakegps.fre", "Fake GPS");
        addBlacklistApp("com.rosteam.gpsemulator", "GPS 模拟器");
        addBlacklistApp("top.a1024bytes.mockloc.ca.pro", "虚拟定位");

        mapConfig.put("mapPreurl", StubServer.CENTER_URL + "map/");
        mapConfig.put("mapSuffixPreurl", "wmts");
        mapConfig.put("sjxzqName", "SJXZQ");
        mapConfig.put("szxzqName", "SZXZQ");
        mapConfig.put("xjxzqName", "XJXZQ");
        mapConfig.put("xzxzqName", "XZXZQ");
        mapConfig.put("cjxzqName", "CJXZQ");
        mapConfig.put("xzqDm", "XZQDM");
        mapConfig.put("jbntName", "JBNTBHTB");
        mapConfig.put("jbntDm", "JBNTTBBH");
        mapConfig.put("xcdkName", "XCDK");
        mapConfig.put("xcdkDm", "TBBH");

        String web = StubServer.CENTER_URL + "web/";
        List<WebInfo> app = new ArrayList<>();
        app.add(new WebInfo("GDBHGZ_SY", "首页", web + "news.html?token={token}"));
        app.add(new WebInfo("TZ_XTTJ", "系统统计", web + "statistic.html?token={token}&regionCode={regionCode}"));
        app.add(new WebInfo("GDBHGZ_WJDC", "问卷调查", web + "questionnaire.html?token={token}"));
        app.add(new WebInfo("GDBHGZ_SYBZ", "使用帮助", web + "help.html?token={token}"));
        webInfos.put("GDBHGZBAPP", app);

        addNews("耕地保护巡查工作通知", "请各级巡查员按期开展耕地保护日常巡查，发现问题及时上报。");
        addNews("关于做好春耕期间耕地保护工作的提示", "春耕期间加强对永久基本农田的巡查，严禁违法占用耕地。");

        int id = 1;
        id = addEnumDictionary(id, 1, new String[][]{{"01", "耕地"}, {"02", "园地"}, {"03", "林地"},
                {"04", "草地"}, {"05", "商服用地"}, {"06", "工矿仓储用地"}, {"07", "住宅用地"}, {"10", "交通运输用地"},
                {"11", "水域及水利设施用地"}, {"12", "其他土地"}});
        id = addEnumDictionary(id, 2, new String[][]{{"1", "合法"}, {"2", "违法"}, {"3", "其他"}});
        id = addEnumDictionary(id, 3, new String[][]{{"1", "已拆除"}, {"2", "已复耕"}, {"3", "已立案"}, {"4", "未整改"}});
        int parent = id;
        id = addEnumDictionary(id, 4, new String[][]{{"1", "建设占用"}, {"2", "非粮化"}});
        addEnumChildren(id, 4, parent, new String[][]{{"101", "建房"}, {"102", "硬化"}});
        id += 2;
        addEnumChildren(id, 4, parent + 1, new String[][]{{"201", "挖塘养鱼"}, {"202", "种植苗木"}});
    }

    private int addEnumDictionary(int firstId, int dicno, String[][] codeNames) {
        int id = firstId;
        for (int i = 0; i < codeNames.length; i++) {
            EnumItem item = new EnumItem();
            item.id = id++;
            item.pid = 0;
            item.dicno = dicno;
            item.level = 1;
            item.order = i + 1;
            item.code = codeNames[i][0];
            item.name = codeNames[i][1];
            item.remark = "";
            enumItems.add(item);
        }
        return id;
    }

    private void addEnumChildren(int firstId, int dicno, int pid, String[][] codeNames) {
        int id = firstId;
        for (int i = 0; i < codeNames.length; i++) {
            EnumItem item = new EnumItem();
            item.id = id++;
            item.pid = pid;
            item.dicno = dicno;
            item.level = 2;
            item.order = i + 1;
            item.code = codeNames[i][0];
            item.name = codeNames[i][1];
            item.remark = "";
            enumItems.add(item);
        }
    }

    // ------------------------------------------------------------------ users and sessions

    public synchronized User newUser(String username, String passwordMd5, String phone, String rname,
                                     String regionCode, String orgId) {
        User user = new User();
        user.id = nextUserId++;
        user.username = username;
        user.passwordMd5 = passwordMd5 == null ? null : passwordMd5.toLowerCase(Locale.ROOT);
        user.phone = phone == null ? "" : phone;
        user.rname = rname == null ? "" : rname;
        user.regionCode = regionCode;
        user.orgId = orgId == null ? "" : orgId;
        user.accid = "lp" + user.id;
        user.uisToken = randomHex(16);
        user.accessToken = randomHex(16);
        user.createTime = System.currentTimeMillis();
        users.put(user.id, user);
        return user;
    }

    public synchronized User userById(int id) {
        return users.get(id);
    }

    public synchronized User userByUsername(String username) {
        for (User user : users.values()) {
            if (user.username != null && user.username.equals(username)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    /** By user name, else by phone (the login box takes either). */
    public synchronized User userByLoginName(String loginName) {
        User user = userByUsername(loginName);
        return user != null ? user : userByPhone(loginName);
    }

    public synchronized User userByWxOpenid(String openid) {
        for (User user : users.values()) {
            if (openid != null && openid.equals(user.wxOpenid)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByUiOrAccessToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (token.equals(user.uisToken) || token.equals(user.accessToken)) {
                return user;
            }
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized String openSession(User user) {
        String sid = randomHex(16);
        sessions.put(sid, user.id);
        return sid;
    }

    public synchronized User userBySession(String sid) {
        Integer id = sessions.get(sid);
        return id == null ? null : users.get(id);
    }

    public synchronized void closeSessionsOf(User user) {
        sessions.values().removeIf(id -> id == user.id);
        loginTokens.values().removeIf(t -> t.userId == user.id);
    }

    public synchronized String issueLoginToken(User user) {
        String token = randomHex(20);
        LoginToken lt = new LoginToken();
        lt.userId = user.id;
        lt.expiresAt = System.currentTimeMillis() + LOGIN_TOKEN_LIFETIME_MS;
        loginTokens.put(token, lt);
        return token;
    }

    /** The user of a live login token, or null when unknown or expired. */
    public synchronized User userByLoginToken(String token) {
        LoginToken lt = loginTokens.get(token);
        if (lt == null) {
            return null;
        }
        if (lt.expiresAt < System.currentTimeMillis()) {
            loginTokens.remove(token);
            return null;
        }
        return users.get(lt.userId);
    }

    /** Test hook: lets every login token run out. */
    public synchronized void expireLoginTokens() {
        for (LoginToken lt : loginTokens.values()) {
            lt.expiresAt = 0;
        }
    }

    // ------------------------------------------------------------------ SMS codes

    public synchronized String sendSmsCode(String phone, String purpose) {
        SmsCode sms = new SmsCode();
        // The code is only written to the server log and returned; no text message reaches the
        // phone, unlike a real SMS gateway, which delivers the code to the handset.
        sms.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        sms.purpose = purpose;
        sms.expiresAt = System.currentTimeMillis() + SMS_LIFETIME_MS;
        smsCodes.put(phone, sms);
        StubServer.log("短信验证码（" + purpose + "）发送至 " + phone + "：" + sms.code);
        return sms.code;
    }

    public synchronized String lastSmsCode(String phone) {
        SmsCode sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    /** Checks and uses up the code; returns null when right, else the refusal message. */
    public synchronized String useSmsCode(String phone, String code) {
        SmsCode sms = smsCodes.get(phone);
        if (sms == null) {
            return "请先获取验证码";
        }
        if (sms.expiresAt < System.currentTimeMillis()) {
            smsCodes.remove(phone);
            return "验证码已过期，请重新获取";
        }
        if (!sms.code.equals(code)) {
            return "验证码错误";
        }
        smsCodes.remove(phone);
        return null;
    }

    // ------------------------------------------------------------------ regions, organisations, roles

    public synchronized Region addRegion(String code, String name, String pcode, int level,
                                         double lon, double lat, double halfSize) {
        Region region = new Region();
        region.code = code;
        region.name = name;
        region.pcode = pcode;
        region.level = level;
        region.lon = lon;
        region.lat = lat;
        region.halfSize = halfSize;
        regions.put(code, region);
        if (seeded) {
            regionVersion++;
        }
        return region;
    }

    public synchronized List<Role> roles() {
        return new ArrayList<>(roles.values());
    }

    public synchronized Region region(String code) {
        return code == null ? null : regions.get(code);
    }

    public synchronized List<Region> regionChildren(String pcode) {
        List<Region> list = new ArrayList<>();
        for (Region region : regions.values()) {
            if (region.pcode.equals(pcode)) {
                list.add(region);
            }
        }
        return list;
    }

    public synchronized List<Region> regions() {
        return new ArrayList<>(regions.values());
    }

    /** "四川省成都市双流区" style full name, root first. */
    public synchronized String regionFullName(String code) {
        StringBuilder sb = new StringBuilder();
        Region region = regions.get(code);
        while (region != null) {
            sb.insert(0, region.name);
            region = regions.get(region.pcode);
        }
        return sb.toString();
    }

    public synchronized int regionVersion() {
        return regionVersion;
    }

    public synchronized Organization addOrganization(String id, String name, String regionCode, boolean publicOrg) {
        Organization org = new Organization();
        org.organizationId = id;
        org.organizationName = name;
        org.regionCode = regionCode;
        org.publicOrg = publicOrg;
        organizations.add(org);
        return org;
    }

    public synchronized Organization organization(String id) {
        for (Organization org : organizations) {
            if (org.organizationId.equals(id)) {
                return org;
            }
        }
        return null;
    }

    public synchronized List<Organization> organizationsOf(String regionCode, boolean withPublic) {
        List<Organization> list = new ArrayList<>();
        for (Organization org : organizations) {
            if (org.regionCode.equals(regionCode) && (withPublic || !org.publicOrg)) {
                list.add(org);
            }
        }
        return list;
    }

    public synchronized Role role(int id) {
        return roles.get(id);
    }

    // ------------------------------------------------------------------ WeChat

    /** Stands in for the user consenting in the WeChat app: a one-time code for this person. */
    public synchronized String issueWxCode(String nickname) {
        // The openid and unionid are random and made on the spot, with no WeChat account or
        // consent screen behind them, unlike WeChat, which issues an authorization code only after
        // the person approves in its own app.
        WxIdentity identity = wxIdentitiesByNickname.get(nickname);
        if (identity == null) {
            identity = new WxIdentity();
            identity.nickname = nickname;
            identity.openid = "o" + randomHex(14);
            identity.unionid = "u" + randomHex(14);
            wxIdentitiesByNickname.put(nickname, identity);
        }
        String code = randomHex(16);
        wxCodes.put(code, identity);
        return code;
    }

    public synchronized WxIdentity redeemWxCode(String code) {
        // A code works once, as with WeChat, but codes here never run out, whereas WeChat's
        // authorization codes expire within minutes.
        return wxCodes.remove(code);
    }

    public synchronized String issueWxAccessToken(WxIdentity identity) {
        // These tokens never expire and can't be refreshed, unlike WeChat access tokens, which
        // carry a limited lifetime and come with a refresh token.
        String token = randomHex(24);
        wxAccessTokens.put(token, identity);
        return token;
    }

    public synchronized WxIdentity wxIdentityByAccessToken(String token) {
        return token == null ? null : wxAccessTokens.get(token);
    }

    // ------------------------------------------------------------------ storage credentials

    public static String ossType() {
        return ossType;
    }

    public static void setOssType(String type) {
        ossType = type == null || type.isEmpty() ? "tx" : type;
    }

    public synchronized StsCredential issueStsCredential(User user) {
        StsCredential c = new StsCredential();
        c.ossType = ossType;
        // The key id, secret and token are random hex with no cloud account behind them, so only
        // this server can check them, unlike the credentials of a cloud STS service, which that
        // cloud verifies itself.
        c.accessKeyId = "STS." + randomHex(10).toUpperCase(Locale.ROOT);
        c.accessKeySecret = randomHex(20);
        c.token = randomHex(32);
        c.expiresAt = System.currentTimeMillis() + STS_LIFETIME_MS;
        c.userId = user.id;
        if ("huawei".equals(c.ossType)) {
            c.endPoint = "https://" + StubHosts.OBS_HOST + ":" + StubServer.PORT;
            c.bucket = StubHosts.OBS_BUCKET;
        } else if ("tx".equals(c.ossType)) {
            c.endPoint = StubHosts.COS_HOST;
            c.bucket = StubHosts.COS_BUCKET;
        } else {
            c.endPoint = "https://" + StubHosts.OSS_HOST + ":" + StubServer.PORT;
            c.bucket = StubHosts.OSS_BUCKET;
        }
        stsCredentials.put(c.accessKeyId, c);
        return c;
    }

    /** A live credential by its key id, or null. */
    public synchronized StsCredential stsCredential(String accessKeyId) {
        StsCredential c = accessKeyId == null ? null : stsCredentials.get(accessKeyId);
        if (c != null && c.expiresAt < System.currentTimeMillis()) {
            stsCredentials.remove(accessKeyId);
            return null;
        }
        return c;
    }

    // ------------------------------------------------------------------ reports

    public synchronized void addLocationReport(LocationReport report) {
        locationReports.add(report);
    }

    public synchronized List<LocationReport> locationReports() {
        return new ArrayList<>(locationReports);
    }

    public synchronized void addInventedLocationReport(InventedLocationReport report) {
        inventedLocationReports.add(report);
    }

    public synchronized List<InventedLocationReport> inventedLocationReports() {
        return new ArrayList<>(inventedLocationReports);
    }

    public synchronized void addTrackUpload(TrackUpload upload) {
        trackUploads.add(upload);
    }

    public synchronized List<TrackUpload> trackUploads() {
        return new ArrayList<>(trackUploads);
    }

    public synchronized void addSupervision(Supervision supervision) {
        supervisions.add(supervision);
    }

    /** The supervision notices not yet shown to this user; they count as shown afterwards. */
    public synchronized List<Supervision> takeUnnotifiedSupervisions(int userId) {
        List<Supervision> list = new ArrayList<>();
        for (Supervision s : supervisions) {
            if (s.toUserId == userId && !s.notified) {
                s.notified = true;
                list.add(s);
            }
        }
        return list;
    }

    public synchronized List<Supervision> supervisions() {
        return new ArrayList<>(supervisions);
    }

    // ------------------------------------------------------------------ configuration and content

    public synchronized List<WebInfo> webInfos(String code) {
        List<WebInfo> list = webInfos.get(code);
        return list == null ? Collections.<WebInfo>emptyList() : new ArrayList<>(list);
    }

    public synchronized void addWebInfo(String code, String name, String aliasname, String url) {
        List<WebInfo> list = webInfos.get(code);
        if (list == null) {
            list = new ArrayList<>();
            webInfos.put(code, list);
        }
        list.add(new WebInfo(name, aliasname, url));
    }

    public synchronized void addNews(String title, String content) {
        NewsItem item = new NewsItem();
        item.title = title;
        item.content = content;
        item.time = System.currentTimeMillis();
        news.add(item);
    }

    public synchronized List<NewsItem> news() {
        return new ArrayList<>(news);
    }

    /** Publishes an app version in the app store (tests; the store starts empty). */
    public synchronized void publishApp(String proId, String version, String path, String desc) {
        AppRelease release = new AppRelease();
        release.version = version;
        release.path = path;
        release.desc = desc;
        appReleases.put(proId, release);
    }

    public synchronized AppRelease appRelease(String proId) {
        return appReleases.get(proId);
    }

    public synchronized void publishPlugin(String proId, String pluginId, String version, String path, String desc) {
        AppRelease release = new AppRelease();
        release.version = version;
        release.path = path;
        release.desc = desc;
        pluginReleases.put(proId + "/" + pluginId, release);
    }

    public synchronized AppRelease pluginRelease(String proId, String pluginId) {
        return pluginReleases.get(proId + "/" + pluginId);
    }

    public synchronized String appServer(String proId) {
        return appServers.get(proId);
    }

    public synchronized void addBlacklistApp(String packagename, String apkname) {
        BlacklistApp app = new BlacklistApp();
        app.packagename = packagename;
        app.apkname = apkname;
        blacklistApps.add(app);
    }

    public synchronized List<BlacklistApp> blacklistApps() {
        return new ArrayList<>(blacklistApps);
    }

    public synchronized Map<String, String> mapConfig() {
        return new LinkedHashMap<>(mapConfig);
    }

    public synchronized List<EnumItem> enumItems() {
        return new ArrayList<>(enumItems);
    }

    public synchronized int enumVersion() {
        return enumVersion;
    }

    /** Adds an option to a dictionary; the enum database gets a new version. */
    public synchronized void addEnumItem(int dicno, String code, String name) {
        int max = 0;
        int order = 0;
        for (EnumItem item : enumItems) {
            max = Math.max(max, item.id);
            if (item.dicno == dicno) {
                order = Math.max(order, item.order);
            }
        }
        EnumItem item = new EnumItem();
        item.id = max + 1;
        item.dicno = dicno;
        item.level = 1;
        item.order = order + 1;
        item.code = code;
        item.name = name;
        item.remark = "";
        enumItems.add(item);
        enumVersion++;
    }

    // ------------------------------------------------------------------ signing and helpers

    /** HMAC of a text with this run's secret (signed download URLs). */
    public String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signSecret, "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        synchronized (random) {
            random.nextBytes(b);
        }
        return hex(b);
    }

    public static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app sends passwords as 32 lower-case hex MD5; anything else is hashed here. */
    public static String passwordDigest(String sent) {
        if (sent != null && sent.matches("[0-9a-fA-F]{32}")) {
            return sent.toLowerCase(Locale.ROOT);
        }
        return md5(sent == null ? "" : sent);
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
