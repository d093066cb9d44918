/*
 * Forwards debug, info and error messages to LogUtils under the fixed tag NiceVideoPlayer.
 */
package com.garralin.configtasklib.nicevideoplayer;

import com.garralin.core.util.LogUtils;

/**
 * 打印日志
 */
public class LogUtil {

    private static final String TAG = "NiceVideoPlayer";

    public static void d(String msg) {
        LogUtils.d(TAG, msg);
    }

    public static void i(String msg) {
        LogUtils.i(TAG, msg);
    }

    /**
     * The error form also passes the throwable through.
     */
    public static void e(String msg, Throwable tr) {
        LogUtils.e(TAG, msg, tr);
    }

}
