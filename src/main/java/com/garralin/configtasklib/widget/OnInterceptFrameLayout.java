package com.garralin.configtasklib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Container of the detail tabs inside the sliding ScrollLayout. It reports whether the content it
 * shows can still scroll, so the panel only takes a drag over once the content is at its edge.
 */
public class OnInterceptFrameLayout extends FrameLayout {

    public OnInterceptFrameLayout(Context context) {
        super(context);
    }

    public OnInterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnInterceptFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return anyCanScroll(this, direction);
    }

    private static boolean anyCanScroll(ViewGroup group, int direction) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            if (child.canScrollVertically(direction)) {
                return true;
            }
            if (child instanceof ViewGroup && anyCanScroll((ViewGroup) child, direction)) {
                return true;
            }
        }
        return false;
    }
}
