/*
 * Screen size helpers in pixels. Width and height come from display metrics, the real height from
 * the window manager's display, the status bar height from the system dimen resource, and the
 * available height from the window's visible frame.
 */
package com.garralin.configtasklib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/**
 * This library's name for core's DensityUtil, plus the screen sizes the config-task screens use.
 */
public class DensityUtil extends com.garralin.core.util.DensityUtil {
    /**
     * 屏幕可用宽度（px，不含系统栏）。
     */
    public static int getScreenWidth(Context context) {
        // Display metrics of the context's resources, without the system bars.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕可用高度（px，不含系统栏）。
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕物理高度（px，含状态栏与导航栏）。
     */
    public static int getRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager, the height without system bars is returned instead.
        if (wm == null) {
            return getScreenHeight(context);
        }
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getRealSize includes the status and navigation bars, so this height is at least
        // getScreenHeight.
        display.getRealSize(size);
        return size.y;
    }

    /**
     * 状态栏高度（px），取不到时为 0。
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, and then the height is 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 窗口内容可用的高度（px）：窗口可见区域的底边，窗口还没布局时取屏幕可用高度。
     */
    public static int calculateAvailableHeight(Activity activity) {
        // A null activity gives 0.
        if (activity == null) {
            return 0;
        }
        Rect rect = new Rect();
        View decor = activity.getWindow().getDecorView();
        decor.getWindowVisibleDisplayFrame(rect);
        // Before the window is laid out, the visible frame is still empty with bottom 0, so the
        // metrics height is used instead.
        if (rect.bottom > 0) {
            return rect.bottom;
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
