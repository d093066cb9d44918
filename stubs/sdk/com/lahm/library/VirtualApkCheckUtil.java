/*
 * Stand-in for EasyProtector (com.lahm.library, old JCenter only, no registry serves it): checks
 * that the app runs in a virtual container or as a cloned (multi-open) copy. Each check reads the
 * device's own files (/proc, the app's data and apk paths) and answers false anywhere else
 * (build host, Robolectric).
 */
package com.lahm.library;

import android.content.Context;
import android.os.Process;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One shared instance runs four separate checks, each reading the app's own paths or /proc. Each
 * check passes its verdict through report, which calls the callback's findSuspect only when the
 * verdict is positive, so a null callback or a clean result calls nothing. The same-uid check
 * walks the numeric /proc entries other than its own pid. It reads each one's Uid from status and
 * its name from cmdline.
 */
public class VirtualApkCheckUtil {
    private static final VirtualApkCheckUtil INSTANCE = new VirtualApkCheckUtil();

    private VirtualApkCheckUtil() {
    }

    public static VirtualApkCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    /** 私有目录不在 /data/data/包名 或 /data/user/N/包名 下（被容器重定向） */
    public boolean checkByPrivateFilePath(Context context, VirtualCheckCallback callback) {
        if (!DeviceFiles.isAndroidDevice() || context == null) {
            return false;
        }
        String dir = context.getFilesDir().getAbsolutePath();
        String pkg = context.getPackageName();
        boolean normal = dir.startsWith("/data/data/" + pkg + "/") || dir.matches("/data/user(_de)?/\\d+/" + java.util.regex.Pattern.quote(pkg) + "/.*");
        return report(!normal, callback);
    }

    /** 运行的 apk 不是系统为本包安装的那一份 */
    public boolean checkByOriginApkPackageName(Context context, VirtualCheckCallback callback) {
        if (!DeviceFiles.isAndroidDevice() || context == null) {
            return false;
        }
        String apk = context.getApplicationInfo().sourceDir;
        boolean normal = apk != null && (apk.startsWith("/data/app/") || apk.startsWith("/system/")
                || apk.startsWith("/product/") || apk.startsWith("/vendor/"));
        return report(!normal, callback);
    }

    /** 与本进程同 uid 的进程里有别的应用（多开容器共用一个 uid） */
    public boolean checkByHasSameUid(VirtualCheckCallback callback) {
        if (!DeviceFiles.isAndroidDevice()) {
            return false;
        }
        int myUid = Process.myUid();
        String myName = processName(Process.myPid());
        String myPkg = myName == null ? null : myName.split(":")[0];
        File[] procs = new File("/proc").listFiles();
        if (myPkg == null || procs == null) {
            return false;
        }
        for (File proc : procs) {
            String pid = proc.getName();
            if (!pid.matches("\\d+") || Integer.parseInt(pid) == Process.myPid()) {
                continue;
            }
            if (uidOf(pid) != myUid) {
                continue;
            }
            String name = processName(Integer.parseInt(pid));
            if (name != null && name.contains(".") && !name.split(":")[0].equals(myPkg)) {
                return report(true, callback);
            }
        }
        return false;
    }

    /** 本进程映射了多个应用的 base.apk（宿主容器加被多开的应用） */
    public boolean checkByMultiApkPackageName(VirtualCheckCallback callback) {
        if (!DeviceFiles.isAndroidDevice()) {
            return false;
        }
        Set<String> apkDirs = new HashSet<>();
        for (String line : DeviceFiles.readLines("/proc/self/maps")) {
            int i = line.indexOf("/data/app/");
            if (i >= 0 && line.endsWith("/base.apk")) {
                String dir = line.substring(i, line.length() - "/base.apk".length());
                // WebView 与 Play 服务的代码会被映射进任何应用，不算多开
                if (!dir.contains("webview") && !dir.contains("chrome") && !dir.contains("com.google.android.gms")) {
                    apkDirs.add(dir);
                }
            }
        }
        return report(apkDirs.size() > 1, callback);
    }

    private static String processName(int pid) {
        List<String> lines = DeviceFiles.readLines("/proc/" + pid + "/cmdline");
        if (lines.isEmpty()) {
            return null;
        }
        String name = lines.get(0);
        int end = name.indexOf('\0');
        return (end >= 0 ? name.substring(0, end) : name).trim();
    }

    private static int uidOf(String pid) {
        for (String line : DeviceFiles.readLines("/proc/" + pid + "/status")) {
            if (line.startsWith("Uid:")) {
                String[] parts = line.substring(4).trim().split("\\s+");
                try {
                    return Integer.parseInt(parts[0]);
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    private static boolean report(boolean suspect, VirtualCheckCallback callback) {
        if (suspect && callback != null) {
            callback.findSuspect();
        }
        return suspect;
    }
}
