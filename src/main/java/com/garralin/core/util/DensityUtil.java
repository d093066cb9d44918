/*
 * Static helpers for pixel sizes. dip2px scales by the display density. The width and height
 * getters prefer the laid-out size and otherwise fall back to a measure pass that both share
 * through measure.
 */
package com.garralin.core.util;

import android.content.Context;
import android.view.View;

/**
 * 尺寸换算与控件宽高获取。
 */
public class DensityUtil {

    /**
     * dp 转 px，四舍五入。
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel; e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 控件已布局时返回实际宽度，否则按 UNSPECIFIED 测量后返回测量宽度。
     */
    public static int getViewWidth(View view) {
        if (view == null) {
            return 0;
        }
        // A view laid out with zero width is also measured here, so it may report a non-zero
        // wanted width.
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        measure(view);
        return view.getMeasuredWidth();
    }

    /**
     * 控件已布局时返回实际高度，否则按 UNSPECIFIED 测量后返回测量高度。
     */
    public static int getViewHeight(View view) {
        if (view == null) {
            return 0;
        }
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        measure(view);
        return view.getMeasuredHeight();
    }

    private static void measure(View view) {
        // Size 0 with UNSPECIFIED lets the view report the size it wants with no limit; the result
        // replaces the view's current measured size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
