/*
 * Stand-in for the QR scanner library's options (com.garralin.zxing, the app's own copy of a
 * zxing scanner; its sources are not in the tree). ARouterManager.startToScanQR fills these fields
 * by reflection and passes the object as the "zxingConfig" extra.
 */
package com.garralin.zxing.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    /** 扫码成功时是否响铃 */
    private boolean isPlayBeep = true;
    /** 扫描框角的颜色（颜色资源 id） */
    private int reactColor;
    /** 扫描框边线颜色（颜色资源 id） */
    private int frameLineColor;
    /** 扫描线颜色（颜色资源 id） */
    private int scanLineColor;
    private boolean isFullScreenScan = true;

    public boolean isPlayBeep() {
        return isPlayBeep;
    }

    public int getReactColor() {
        return reactColor;
    }

    public int getFrameLineColor() {
        return frameLineColor;
    }

    public int getScanLineColor() {
        return scanLineColor;
    }

    public boolean isFullScreenScan() {
        return isFullScreenScan;
    }
}
