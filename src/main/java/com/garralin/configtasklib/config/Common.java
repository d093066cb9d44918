/*
 * Collects the config-task module's fixed names (directory, preference files, database file names,
 * flags) and builds its storage paths. Every path starts at the user path from PathConstant: the
 * task directory sits under it, and the database, sub and media directories sit beneath that. Each
 * getter rebuilds its string from the one above, so it reflects the user path at the time of the
 * call.
 */
package com.garralin.configtasklib.config;

import com.garralin.base.PathConstant;
import com.garralin.core.util.LogUtils;

import java.io.File;

public class Common {
    public static final int CONFIG_FILTER_MAX_COUNT = 4;
    public static final String CONFIG_TASK_DIR_NAME = "config_task";
    public static final String SP_FILE_TASK_REGION = "file_task_region";
    public static final String SP_FILE_TASK_CHOSEN_REGION = "file_task_chosen_region";
    public static final String SP_LOWER_TASK_SETTING = "sp_lower_task_setting";

    public static String ROOT = "";
    public static String ENUMPATH = PathConstant.ROOT_PATH;


    public static String TASK_MEDIA_DIR_NAME = "media";
    public static final String UPLOAD_CONFIGTASK_DB = "UPLOAD_CONFIGTASK_DB.db";
    public static final String LOWERDBNAME = "lowertask.db";
    public static final String ENUM = "EUMN.DB";
    public static final boolean NEED_SIGN_URL = true;
    public static final boolean NEED_GROUP=false;

    public static String getConfigTaskPath() {
        return PathConstant.getUserPath() + File.separator + CONFIG_TASK_DIR_NAME;
    }

    public static String getConfigTaskDbPath() {
        // This only logs when the user path text contains "null"; the path is still returned
        // unchanged.
        if (PathConstant.getUserPath().contains("null")) {
            LogUtils.i("path test", "getConfigTaskDbPath111: " + PathConstant.getUserPath());
        }
        LogUtils.i("path test", "getConfigTaskDbPath: " + getConfigTaskPath() + File.separator + "database");
        return getConfigTaskPath() + File.separator + "database";
    }

    public static String getSubDbPath() {
        // For example, a user path U gives U/config_task/database/sub, joined with the platform
        // separator.
        return getConfigTaskDbPath() + File.separator + "sub";
    }

    public static String getConfigTaskMediaPath() {
        return getConfigTaskPath() + File.separator + TASK_MEDIA_DIR_NAME;
    }

}
