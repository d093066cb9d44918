/*
 * Gathers app-wide constants and a few mutable static settings: message texts, broadcast action
 * names, coordinate-system flags and file paths. The path getters build each directory fresh on
 * every call from PathConstant.getUserPath(), so their results follow whichever user path is
 * current, while SHAPE_PATH is fixed once when the class is first loaded. Every chat path hangs
 * off getChatDirPath(), so changing that one method moves the database and all media folders
 * together.
 */
package com.garralin.core;

import com.bumptech.glide.request.RequestOptions;
import com.garralin.base.PathConstant;

import java.io.File;
import java.util.regex.Pattern;

public class Common {
    public static final String SP_NAME = "user";
    //各种标识
    public static final boolean GJCloudService = true;//云服务标识

    public static final String ERROR_OFFLINE = "离线登录状态，不支持使用该功能!";
    public static final String ERROR_NO_CONNECT = "当前网络连接不可用，请打开网络后再重试！";

    //各种key
    public static final String KEY_UAV = "YOUR_UAV_KEY";

    public static final String GW_LICENSE = "YOUR_GW_LICENSE";

    //功能
    public static boolean tbsEnable = false; //是否支持X5内核

    /**
     * 标识当前是否为wgs坐标系
     */
    public static final boolean IS_WGS84 = true;
    /**
     * 标识当前是否为加密坐标系 true为加密 false为非加密
     */
    public static boolean is_gcj02 = false;

    //经纬度
    public static float dCenterLat ;
    /**
     * Both coordinates are plain statics that stay 0 until code assigns them; as float they keep
     * 24 bits of precision, so near longitude 100 the step between neighbouring values is roughly
     * 0.0000076 degrees.
     */
    public static float dCenterLon ;
    //shape文件目录
    public static final String SHAPE_DIR_NAME = "shapefile";
    /**
     * Evaluated once at class initialization from ROOT_PATH, unlike the getters below, which
     * re-read the user path on each call.
     */
    public static final String SHAPE_PATH = PathConstant.ROOT_PATH + File.separator + SHAPE_DIR_NAME;
    public static final String SHAPE_WKT = "shapewkt";

    //广播标识
    public static final String BROADCAST_NEW_MSG = "new.msg";
    public static final String BROADCAST_CLOUD_CALL = "cloud.call";
    public static final String BROADCAST_USER_IMG_UPDATE = "user.img.update";
    //从activity接收信息
    public static final String ACTIVITY_FOR_RESULT_ACTIION = "com.leader.activity_for_result";
    public static final String ACTIVITY_REQUEST_CODE = "request_code";
    public static final String ACTIVITY_RESULT_CODE = "result_code";
    public static final String new_add_cloud_result_reciver = "com.garralin.cloud.new_add_cloud_result";
    public static final String get_cloud_result_reciver = "com.garralin.cloud.get_cloud_result";
    //用户相关
    //保存路径
    public static String getSaveMediasPath(){
        return PathConstant.getUserPath() + File.separator + "savemedias";
    }

    //chat相关
    public static final String CHAT_DIR_NAME = "chat";
    public static String CHAT_DB_FILENAME = "chat.db";
    public static String getChatDbPath() {
        // Example: if getUserPath() returns /data/u1 and the separator is /, this yields
        // /data/u1/chat/chat.db.
        return getChatDirPath()+File.separator + "chat.db";
    }
    public static String getChatDirPath() {
        return PathConstant.getUserPath() + File.separator + CHAT_DIR_NAME;
    }
    public static String getChatFileDirPath() {
        return getChatDirPath() + File.separator + "file";
    }
    public static String getChatPicDirPath() {
        return getChatDirPath() + File.separator + "pic";
    }
    public static String getChatVideoDirPath() {
        return getChatDirPath() + File.separator + "video";
    }
    public static String getChatAudioDirPath() {
        return getChatDirPath() + File.separator + "audio";
    }

    //人员端-人员列表地图加载缓存标识
    public static String mapLoaduuid;
    // 匹配汉字、间隔号及部分扩展汉字
    public static final Pattern CHINESE_XINJIANG_PATTERN = Pattern.compile("^[\u4e00-\u9fa5\u00b7\u36c3\u4dae]{0,}$");
    //用户头像
    public static RequestOptions userImgOption = new RequestOptions();

}
