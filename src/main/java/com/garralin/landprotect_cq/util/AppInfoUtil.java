/*
 * Reads an app's versionName through PackageManager, either for the installed package or for an
 * apk file on disk. The installed form falls back to an empty string. The archive form returns
 * null when the path is null, is not a regular file, or cannot be parsed, so callers can tell "no
 * usable apk" apart from a blank version.
 */
package com.garralin.landprotect_cq.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Version names of the installed app and of apk files.
 */
public class AppInfoUtil {

    /** 本应用的 versionName，取不到时为 "" */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** apk 文件的 versionName；文件不存在或无法解析时为 null */
    public static String getVersionName(Context context, String apkPath) {
        if (apkPath == null || !new File(apkPath).isFile()) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.versionName;
    }
}
