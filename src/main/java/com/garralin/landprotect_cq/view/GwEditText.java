package com.garralin.landprotect_cq.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app shell's name for core's GwEditText (edit box with a clear button), used in its layouts.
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
