package com.garralin.base;

/**
 * Session values shared by every module. Login (online or offline) fills them; the rest of the app
 * only reads them.
 */
public class CommonArgs {
    /** Base address of the business server, ending with "/". */
    public static String BASEURL = "";
    /** Null until a user has logged in. */
    public static String USERID = null;
    public static String USERNAME;
    public static String PHONE;
    public static String REGIONNAME;
    public static String REGION_CODE;
    public static String DUTY_REGION_CODE;
    public static String DUTY_REGION_NAME;
    public static String COMMUNITY_CODE;
    public static String COMMUNITY_NAME;
    public static String ACCID;
    public static String TOKEN;
    public static String ACCESSTOKEN;
    public static String USER_ICON_URL = "";
    /** 2 province, 3 city, 4 county, 5 town, 6 village. */
    public static int USER_LEVER = 6;
    public static boolean IS_ONLINE_LOGIN = false;

    /** Object storage account of the current session (OOSConfig.HUA_WEI / A_LI / TENCENT). */
    public static class OssInfo {
        public static int TYPE;
        public static String ACCESSKEYID;
        public static String ACCESSKEYSECRET;
        public static String TOKEN;
        public static String ENDPOINT;
        public static String BUCKET;
    }

    /** Map service and layer names from the app's map config. */
    public static class ConfigLayerInfo {
        public static String MAP_PREURL;
        public static String MAP_SUFFIX_PREURL;
        public static String MAP_URL;
        public static String SJXZQ_NAME;
        public static String SZXZQ_NAME;
        public static String XJXZQ_NAME;
        public static String XZXZQ_NAME;
        public static String CJXZQ_NAME;
        public static String XZQ_DM;
        public static String JBNT_NAME;
        public static String JBNT_DM;
        public static String XCDK_NAME;
        public static String XCDK_DM;
    }
}
