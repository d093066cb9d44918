package com.garralin.configtasklib.widget;

import android.content.Context;

/**
 * This library's name for core's LogoffDialog2 (message with cancel/confirm). Its listener gets
 * this class, so callers can type the dialog with this library's name.
 */
public class LogoffDialog2 extends com.garralin.core.widget.LogoffDialog2 {

    public interface OnDialogListener {
        void setConfirm(LogoffDialog2 dialog);

        void setcancel(LogoffDialog2 dialog);
    }

    public LogoffDialog2(Context context, String content, String title, int buttons) {
        super(context, content, title, buttons);
    }

    public void setOnDialogListener(final OnDialogListener listener) {
        if (listener == null) {
            setOnDialogListener((com.garralin.core.widget.LogoffDialog2.OnDialogListener) null);
            return;
        }
        setOnDialogListener(new com.garralin.core.widget.LogoffDialog2.OnDialogListener() {
            @Override
            public void setConfirm(com.garralin.core.widget.LogoffDialog2 dialog) {
                listener.setConfirm(LogoffDialog2.this);
            }

            @Override
            public void setcancel(com.garralin.core.widget.LogoffDialog2 dialog) {
                listener.setcancel(LogoffDialog2.this);
            }
        });
    }
}
