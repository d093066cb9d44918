/*
 * Logs through LogUtils under the fixed tag NiceVideoPlayer, so callers pass only a message and,
 * for errors, a throwable.
 */
package com.garralin.core.nicevideoplayer;

import com.garralin.core.util.LogUtils;

public class LogUtil {

    private static final String TAG = "NiceVideoPlayer";

    public static void d(String msg) {
        LogUtils.d(TAG, msg);
    }

    public static void i(String msg) {
        LogUtils.i(TAG, msg);
    }

    public static void e(String msg, Throwable e) {
        LogUtils.e(TAG, msg, e);
    }
}
