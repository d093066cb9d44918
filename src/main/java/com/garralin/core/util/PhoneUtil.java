/*
 * Gathers device facts from Android services and the filesystem: app labels, a stable device id,
 * developer-options and GPS state, and environment checks. getIMEI prefers ANDROID_ID and falls
 * back to getMyUUID, which keeps a random UUID in the "device" preferences file. The root checks
 * read build tags or probe fixed file paths, and isRunInVirtual matches the app's data directory
 * against APP_DATA_DIR. Methods that take a Context return null, an empty string or false when it
 * is null.
 */
package com.garralin.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备信息与运行环境检测。
 */
public class PhoneUtil {

    private static final String SP_DEVICE = "device";
    private static final String KEY_UUID = "device_uuid";

    /**
     * 早期部分设备共用的错误 ANDROID_ID，不能作为设备标识。
     */
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";

    /**
     * Android 设备上 su 的常见安装位置（只看设备自身的目录）。
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su",
            "/system/xbin/su",
            "/system/sbin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/system/usr/we-need-root/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su",
            "/vendor/bin/su",
    };

    /**
     * 授权管理应用的安装包位置。
     */
    private static final String[] SUPERUSER_APKS = {
            "/system/app/Superuser.apk",
            "/system/app/SuperSU.apk",
            "/system/priv-app/Superuser.apk",
            "/system/priv-app/SuperSU.apk",
    };

    /**
     * 应用私有数据目录：/data/data/包名、/data/user/N/包名、/mnt/expand/卷/user/N/包名。
     */
    private static final Pattern APP_DATA_DIR =
            Pattern.compile("^(?:/data/data/|/data/user(?:_de)?/\\d+/|/mnt/expand/[^/]+/user/\\d+/)([^/]+)");


    /**
     * 按包名取应用名称，未安装时返回 null。
     */
    public static String getApknameByPkgname2(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            // A missing package raises NameNotFoundException, which maps to null, the same result
            // as a null label.
            return label == null ? null : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 设备标识：优先用系统的 ANDROID_ID，取不到时用本机保存的 UUID。
     */
    public static String getIMEI(Context context) {
        if (context == null) {
            return "";
        }
        String androidId = null;
        try {
            // A failed lookup is logged and leaves androidId null, so the fallback below still
            // runs.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty, missing or BAD_ANDROID_ID value falls through to the stored UUID.
        if (!TextUtils.isEmpty(androidId) && !BAD_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        return getMyUUID(context);
    }

    /**
     * 本机 UUID：首次调用时生成并保存，此后一直返回同一个值（卸载重装后重新生成）。
     */
    public static synchronized String getMyUUID(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        // synchronized makes concurrent first calls in this process share one generated value
        // instead of each saving its own. commit writes synchronously, so the id is on disk before
        // it is returned.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }

    /**
     * 系统设置中的开发者选项是否已打开。
     */
    public static boolean isDevelopModeOpen(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // The default 0 covers a missing setting. Any non-zero value counts as enabled, and
            // lookup errors report false.
            return Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 系统是否为测试签名（第三方 ROM、已破解系统）。
     */
    public static boolean isRoot() {
        String tags = Build.TAGS;
        // Only the build tags are checked here; isRooted probes the filesystem instead.
        return tags != null && tags.contains("test-keys");
    }

    /**
     * 设备系统目录中是否有 su 或授权管理应用。
     */
    public static boolean isRooted() {
        // Returns at the first path that exists. The su binaries are scanned first, then the
        // superuser APKs.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        for (String path : SUPERUSER_APKS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否运行在分身（多开）环境中：分身框架把应用数据放在宿主应用的数据目录里，
     * 数据目录不再是 /data/data/本应用包名 这类系统路径。
     */
    public static boolean isRunInVirtual(Context context) {
        if (context == null) {
            return false;
        }
        String dataDir = null;
        ApplicationInfo info = context.getApplicationInfo();
        if (info != null) {
            dataDir = info.dataDir;
        }
        // When dataDir is unavailable, the parent of getFilesDir is used in its place.
        if (TextUtils.isEmpty(dataDir)) {
            File filesDir = context.getFilesDir();
            if (filesDir == null || filesDir.getParent() == null) {
                return false;
            }
            dataDir = filesDir.getParent();
        }
        // The pattern is anchored with ^. group(1) is the first path segment after the prefix, so
        // "/data/user/0/pkg.host/v/..." gives "pkg.host".
        Matcher matcher = APP_DATA_DIR.matcher(dataDir);
        if (!matcher.find()) {
            // 不是 Android 的应用数据目录布局，无从判断
            return false;
        }
        String owner = matcher.group(1);
        // A different owner means the app runs inside another app's directory, for example
        // "pkg.host" for an app named pkg.app. When the owner matches, the remainder is checked
        // instead: "/data/data/pkg.app/v/data/x" leaves "/v/data/x", which contains "/data/" and
        // counts as nested.
        if (!context.getPackageName().equals(owner)) {
            // 数据目录属于另一个应用（宿主）
            return true;
        }
        // 本应用目录下又套了一层应用数据目录
        return dataDir.length() > matcher.end() && dataDir.substring(matcher.end()).contains("/data/");
    }

    /**
     * GPS 定位是否打开。
     */
    public static boolean isGPSOpen(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only GPS_PROVIDER is checked; network-based location being enabled does not make this
        // true.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
