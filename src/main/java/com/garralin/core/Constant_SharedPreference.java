/*
 * Holds only final String key names for per-user fields such as login name, token, role, location
 * and server address. Where these strings serve as lookup keys, stored data is tied to the string
 * value, not the field name, so renaming a field is harmless but changing a value leaves entries
 * saved under the old text unreachable.
 */
package com.garralin.core;

public class Constant_SharedPreference {

    public static final String SP_PASSWORD = "password"; //密码
    public static final String SP_LOGINNAME = "loginname"; //登录名
    /**
     * Login name, user name and rname are three separate keys, so each is saved and read on its
     * own.
     */
    public static final String SP_USERNAME = "username";
    public static final String SP_RNAME = "rname";
    public static final String SP_TOKEN = "login_token";  //用户登录后的凭证
    public static final String SP_USERLEVER = "userLevel";  //用户级别
    public static final String SP_USERID = "userId";  //用户ID
    public static final String SP_ROLE_FLAG = "roleFlag";
    public static final String SP_QQ = "qq";
    public static final String SP_ZWZC = "zwzc";  // 职位职称
    public static final String SP_PHOEN_NUM = "phone_num";
    public static final String SP_BZ = "bz";
    public static final String SP_YWLY = "ywly";
    public static final String SP_dept = "dept";  //用户所在的部门名称
    public static final String SP_XQFW = "xqfw";
    /**
     * Latitude and longitude sit under two keys, so a reader needs both to rebuild a position.
     */
    public static final String SP_LAT = "lat";  // 位置 纬度
    public static final String SP_LON = "lon";  // 位置 经度
    public static final String SP_SERVER_URL = "serverurl";  // 服务器地址
    public static final String SP_LOGINMODE = "loginmode";  //登录模式
    public static final String SP_PWD_OUTOFDATE = "pwd_out_of_date";  //登录密码是否过期
    public static final String SP_PRODUCTID = "productid";  // 产品ID
    public static final String SP_SEARCH_HISTORY = "search_history";  //搜索历史
    public static final String SP_USER_IMG_URL = "user_imgurl";  //用户头像地址
    public static final String SP_USER_URL_TIME = "user_url_time";  //头像更新时间

    //后台扫描区域记录结果
    public static final String SP_FILE_TASK_REGION = "file_task_region";
    //微信登陆
    public static final String SP_IS_WX_LOGIN = "isWxLogin";
    public static final String SP_ROLE_NAME = "role_name";
    //apk版本信息
    public static final String SP_APK_VERION_INFO = "apk_version_info";
    //标记当前用户位置信息
    public static final String SP_REGION_NAME = "region_name";
}
