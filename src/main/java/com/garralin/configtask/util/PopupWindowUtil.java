/*
 * Shows a popup below an anchor. On Android 7.0 and later, a popup whose height is MATCH_PARENT
 * first gets a fixed height equal to the screen space below the anchor, minus yoff.
 */
package com.garralin.configtask.util;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹窗显示在锚点下方。Android 7.0 起高度为 MATCH_PARENT 的弹窗会盖住锚点，
 * 这时把高度改为锚点下方剩余的屏幕高度。
 */
public class PopupWindowUtil {

    /**
     * @param gravity 与锚点的对齐方式（Gravity 常量）
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff, int gravity) {
        // Other heights and older versions pass through unchanged. setHeight changes the popup
        // itself, so later calls see a fixed height and skip this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && popupWindow.getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            // e.g. a 1920 px screen, an anchor bottom at 300 and yoff 10 give 1610 px.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visible.bottom - yoff;
            popupWindow.setHeight(height);
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
