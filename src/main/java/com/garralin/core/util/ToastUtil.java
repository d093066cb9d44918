/*
 * Every Toast variant goes through one private show(). It sets duration and gravity, switches to
 * the application context, and makes and shows the Toast on the main looper, optionally after a
 * delay.
 */
package com.garralin.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 提示，可在任意线程调用，总在主线程显示。
 */
public class ToastUtil {

    /**
     * 底部短时提示。
     */
    public static void showMsg(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, false, 0L);
    }

    /**
     * 延迟 delayMillis 毫秒后底部短时提示，0 表示立即。
     */
    public static void showMsg(Context context, String msg, long delayMillis) {
        show(context, msg, Toast.LENGTH_SHORT, false, delayMillis);
    }

    /**
     * 屏幕居中长时提示。
     */
    public static void showMsgInCenterLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG, true, 0L);
    }

    /**
     * 屏幕居中短时提示。
     */
    public static void showMsgInCenterShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, true, 0L);
    }

    /**
     * 底部长时提示。
     */
    public static void showMsgLongTime(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG, false, 0L);
    }

    private static void show(Context context, final String msg, final int duration, final boolean center, long delayMillis) {
        if (context == null) {
            return;
        }
        // Using the application context keeps a delayed or queued Toast from holding on to an
        // Activity. The passed context is used only if the application context is null.
        Context appContext = context.getApplicationContext();
        final Context ctx = appContext != null ? appContext : context;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(ctx, msg == null ? "" : msg, duration);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        // A positive delay always posts, even from the main thread. A zero or negative delay runs
        // at once on the main thread, or is posted there from other threads.
        if (delayMillis > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
