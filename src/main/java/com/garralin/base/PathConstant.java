package com.garralin.base;

import com.garralin.core.navigation.NavigaCommon;

import java.io.File;

/**
 * Folders of the app on external storage. Per-user data lives under ROOT_PATH/&lt;user id&gt;.
 */
public class PathConstant {
    public static String ROOT_PATH = NavigaCommon.PLUGIN_PATH;
    public static String TEMP_PATH = ROOT_PATH + File.separator + "temp";
    public static String WEB_RESOURCE_PATH = ROOT_PATH + File.separator + "web";
    public static String OFFLINE_MAPS = ROOT_PATH + File.separator + "offlinemaps" + File.separator;

    public static String getUserPath() {
        return ROOT_PATH + File.separator + CommonArgs.USERID;
    }
}
