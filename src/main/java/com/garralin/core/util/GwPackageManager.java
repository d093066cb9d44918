/*
 * Answers by asking PackageManager for the package's info with no flags. A thrown
 * NameNotFoundException means not installed, while a null context or an empty name return false
 * without asking.
 */
package com.garralin.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 已安装应用查询。
 */
public class GwPackageManager {

    /**
     * 包名对应的应用已安装时返回 true。
     */
    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
