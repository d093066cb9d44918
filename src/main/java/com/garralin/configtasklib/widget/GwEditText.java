package com.garralin.configtasklib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This library's name for core's GwEditText (edit box with a clear button and OnClearListener).
 */
public class GwEditText extends com.garralin.core.widget.GwEditText {

    public GwEditText(Context context) {
        super(context);
    }

    public GwEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GwEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
