package com.garralin.landprotect_cq;

/**
 * Process-wide values of the app shell (distinct from core.Common and configtasklib's Common):
 * the product and area sent to the app store, and what the login stores about the user.
 */
public class Common {

    /** 产品标识，启动页设为 "sc-tzz" */
    public static String PRODUCT_ID = "sc-tzz";
    /** 查询服务地址用的行政区划代码（四川省） */
    public static String AREACODE = "510000";

    /** 管理员建号时给出的初始密码，登录后须修改 */
    private static final String INITIAL_PASSWORD = "123456";

    public static String ACCID;
    public static String TOKEN;
    public static String UISTOKEN;
    public static String USER_ICON_URL;
    /** 所属单位 */
    public static String institution;
    public static String orgId;

    public static String CACHEPATH;

    /** 插件首次加载完成 */
    public static boolean isFristLoadPluginFinish = false;
    /** 是否有巡查权限 */
    public static boolean HAS_PATROL = false;

    /** 明文密码是否仍是初始密码 */
    public static boolean isInitialPassword(String password) {
        return INITIAL_PASSWORD.equals(password);
    }
}
