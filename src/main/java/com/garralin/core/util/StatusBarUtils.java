/*
 * Switches the status bar icons between dark and light. It uses WindowInsetsController on Android
 * 11 and later, and system UI visibility flags on Android 6 to 10 or when no controller is
 * available.
 */
package com.garralin.core.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * 状态栏样式。
 */
public class StatusBarUtils {

    /**
     * dark 为 true 时状态栏文字和图标为深色（用于浅色背景），false 时为浅色。需要 Android 6.0 及以上。
     */
    public static void setTextDark(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                // The mask limits the change to the light-status-bar bit; passing 0 as the value
                // clears only that bit.
                controller.setSystemBarsAppearance(dark ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                return;
            }
        }
        View decorView = window.getDecorView();
        // Reading, changing and writing back the flags keeps every other visibility flag as it
        // was.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
