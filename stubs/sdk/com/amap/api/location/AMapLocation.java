/*
 * Stand-in for the AMap location SDK (com.amap.api:location, a client of the device and of AMap's
 * servers that hands on no fix under Robolectric): one result. As the real class it is an
 * android.location.Location whose latitude/longitude are GCJ-02, plus an error code (0 = a fix)
 * and the source of the fix.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private int locationType;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    /** 0 定位成功；12 缺少定位权限；15 定位结果被模拟 */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /** 1 GPS 定位；5 Wi-Fi（网络）定位 */
    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }
}
