/*
 * Shows a short Snackbar anchored on a view, optionally recolored for error or success. It falls
 * back to a Toast when the Snackbar cannot be built, and only logs the message when the view is
 * null.
 */
package com.garralin.core.util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar 提示。view 为空时不提示；找不到可承载 Snackbar 的父布局时改用 Toast。
 */
public class SnackbarUtil {

    private static final String TAG = "SnackbarUtil";
    private static final int COLOR_ERROR = Color.parseColor("#E53935");
    private static final int COLOR_SUCCESS = Color.parseColor("#43A047");


    public static void show(View view, String msg) {
        // Color 0 marks the default Snackbar look, so a fully transparent black background cannot
        // be requested.
        show(view, msg, 0);
    }

    public static void showErrorMsg(View view, String msg) {
        show(view, msg, COLOR_ERROR);
    }

    public static void showSuccessMsg(View view, String msg) {
        show(view, msg, COLOR_SUCCESS);
    }

    private static void show(View view, String msg, int backgroundColor) {
        if (msg == null) {
            msg = "";
        }
        if (view == null) {
            LogUtils.i(TAG, "没有可显示提示的界面：" + msg);
            return;
        }
        try {
            Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
            if (backgroundColor != 0) {
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(backgroundColor);
                // The message TextView is looked up by the Material library's id and turned white
                // so it stays readable on the colored background. If it is not found, only the
                // background changes.
                TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
                if (textView != null) {
                    textView.setTextColor(Color.WHITE);
                }
            }
            snackbar.show();
        } catch (RuntimeException e) {
            // 没有合适的父布局或主题不是 AppCompat 时无法创建 Snackbar
            LogUtils.e(TAG, "Snackbar 显示失败", e);
            // The fallback Toast uses the view's context and the same message text.
            Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
