/*
 * Holds the package and class names that ARouterManager puts into explicit Intents, the plugin ID
 * strings, and two lookups that map a plugin ID to an APK file name or a display name. It also
 * holds a storage path computed at class load and a shared map of plugin load flags. The lookups
 * return an empty string both for null and for any ID they do not list.
 */
package com.garralin.core.navigation;

import android.os.Environment;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

public class NavigaCommon {
    /*-------------------云查询应用-------------------*/
    public static final String CLOUD_QUERY_PACKAGE = "com.garralin.landprotect_sctzz";
    public static final String CLOUD_QUERY_MAIN = "com.garralin.cloudquery2.ui.MainActivity";
    public static final String CLOUD_QUERY_DECLARE = "com.garralin.cloudquery2.ui.CloudDeclareActivity";
    public static final String CLOUD_SERVICE = "com.garralin.cloudquery2.service.CloudService";
    public static final String CLOUD_RESULT_SERVICE = "com.garralin.cloudquery2.service.CloudResultService";
    public static final String CLOUD_RELOGIN_SERVICE = "com.garralin.cloudquery2.service.ReLoginService";
    public static final String CLOUD_SYN_SERVICE = "com.garralin.cloudquery2.service.SynCloudService";
    public static final String SNAP_RELOGIN_SERVICE = "com.garralin.snap.service.ReLoginService";
    public static final String CONTACTS_PACKAGE = "com.garralin.landprotect_sctzz";
    public static final String CONTACTS_BEAN_PERSONAL = "com.garralin.cq_contacts.bean.Personal";
    public static final String CONTACTS_CHAT = "com.garralin.cq_contacts.ui.ChatActivity";
    public static final String CONTACTS_CAPTURE = "com.garralin.zxing.android.CaptureActivity";
    public static final String CONTACTS_CONFIG = "com.garralin.zxing.bean.ZxingConfig";
    public static final String CONTACTS_SELECT_PERSON = "com.garralin.cq_contacts.ui.PersonnelSelectionTaskSharedActivity";
    /*-------------------巡查应用-------------------*/
    public static final String CONFIG_TASK_PACKAGE = "com.garralin.landprotect_sctzz";
    public static final String CONFIG_TASK_MAIN = "com.garralin.configtask.ui.MainActivity";
    public static final String CONFIG_TASK_RELOGIN_SERVICE = "com.garralin.configtask.service.ReLoginService";
    public static final String CONFIG_TASK_SYN_SERVICE = "com.garralin.configtasklib.service.SynConfigTaskService";
    public static final String CONFIG_TASK_TUBAN = "com.garralin.configtasklib.config.bean.TaskTuban";
    public static final String CONFIG_TASK_TUBAN_SELECT_LIST = "com.garralin.configtask.ui.TestTubanListSelectActivity";
    public static final String CONFIG_TASK_TUBAN_PREVIEW = "com.garralin.configtask.ui.TestTubanPreviewActivity";
    /*-------------------热点新闻应用-------------------*/
    public static final String NEWS_PACKAGE = "com.garralin.news";
    public static final String NEWS_MAIN = "com.garralin.news.NewsFragment";

    /**
     * Plugin IDs are matched case-sensitively by the switches below, so PLUGIN_NEWS must be passed
     * as upper-case "NEWS".
     */
    public final static String PLUGIN_CONFIG = "config";
    public final static String PLUGIN_REPORT = "report";
    public final static String PLUGIN_WORK = "work";
    public final static String PLUGIN_STATISTIC = "statistic";
    public final static String PLUGIN_CLOUD = "cloud";
    public final static String PLUGIN_SEARCH = "cloud_search";
    public final static String PLUGIN_CONTACTS = "contacts";
    public final static String PLUGIN_NEWS = "NEWS";

    /**
     * Evaluated once when the class loads; the field is not final, so code can reassign it.
     */
    public static String PLUGIN_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "landprotect_sctzz";

    /**
     * Returns "" both for null and for unmatched IDs; statistic and NEWS have no case and fall to
     * the default. Examples: "cloud" gives "Cloud.apk", and "cloud_search" gives "Search.apk", not
     * "Cloud.apk".
     */
    public static final String getPluginApkName(String pluginId) {
        if (pluginId == null) {
            return "";
        }
        switch (pluginId) {
            case PLUGIN_CONFIG:
                return "Config.apk";
            case PLUGIN_REPORT:
                return "Report.apk";
            case PLUGIN_WORK:
                return "Work.apk";
            case PLUGIN_CLOUD:
                return "Cloud.apk";
            case PLUGIN_SEARCH:
                return "Search.apk";
            case PLUGIN_CONTACTS:
                return "Contacts.apk";
            default:
                return "";
        }
    }

    /**
     * Uses the same IDs and the same empty-string rule as getPluginApkName, but returns display
     * names.
     */
    public static final String getPluginName(String pluginId) {
        if (pluginId == null) {
            return "";
        }
        switch (pluginId) {
            case PLUGIN_CONFIG:
                return "巡查";
            case PLUGIN_REPORT:
                return "举报";
            case PLUGIN_WORK:
                return "办事";
            case PLUGIN_CLOUD:
                return "云查询";
            case PLUGIN_SEARCH:
                return "查询";
            case PLUGIN_CONTACTS:
                return "工作圈";
            default:
                return "";
        }
    }

    /**
     * Shared mutable state keyed by plugin ID. Hashtable synchronizes each call and throws on null
     * keys or values.
     */
    public static Map<String, Boolean> pluginLoaded = new Hashtable<>();

    /**
     * Each constant's value equals its own name, for use as a string key.
     */
    public static class SnapParameters {

        public static final  String PAGERSIZE = "PAGERSIZE";
        public static final  String FILTERSQL = "FILTERSQL";
    }
}
