/*
 * Stand-in for EasyProtector (com.lahm.library, old JCenter only, no registry serves it): the root
 * check. It looks only at an Android device's own file system (su binaries, test-keys build);
 * anywhere else (build host, Robolectric) it answers false.
 */
package com.lahm.library;

import java.io.File;

public class EasyProtectorLib {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su", "/su/bin/su",
            "/vendor/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/bin/failsafe/su", "/system/sd/xbin/su", "/system/app/Superuser.apk"};

    /** 设备已 root：存在 su 或 Superuser，或系统以 test-keys 签名 */
    public static boolean checkIsRoot() {
        if (!DeviceFiles.isAndroidDevice()) {
            return false;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        for (String line : DeviceFiles.readLines("/system/build.prop")) {
            if (line.startsWith("ro.build.tags=") && line.contains("test-keys")) {
                return true;
            }
        }
        return false;
    }
}
