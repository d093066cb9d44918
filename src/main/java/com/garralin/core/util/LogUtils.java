/*
 * Thin static wrappers over android.util.Log at debug, info and error levels, with an optional
 * Throwable for info and error. Every message passes through text() first, so a null message is
 * logged as the string "null" instead of reaching Log as null.
 */
package com.garralin.core.util;

import android.util.Log;

/**
 * android.util.Log 的封装，消息为 null 时输出 "null"。
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, text(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, text(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, text(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, text(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, text(msg), tr);
    }

    // Log.println 不接受 null 消息
    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }
}
