/*
 * Plain data holder for one blacklisted app. Each of its two string fields has a getter and setter
 * pair, and both stay null until set.
 */
package com.garralin.landprotect_cq.bean;

/**
 * An app of the virtual-location blacklist (blacklist/list.action: packagename, apkname).
 */
public class AppInfo {
    private String packagename;
    private String apkname;

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getApkname() {
        return apkname;
    }

    public void setApkname(String apkname) {
        this.apkname = apkname;
    }
}
