/*
 * Subclass of the core confirm dialog whose listener receives this subclass type.
 * setOnDialogListener wraps the local listener in a core listener and passes LogoffDialog2.this in
 * place of the core argument. A null listener clears the core listener.
 */
package com.garralin.configtask.ui.widget;

import android.content.Context;

/**
 * configtask 对 core LogoffDialog2（提示内容 + 取消/确定）的称呼；监听回调拿到的是本类。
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
            // The cast selects the core overload, so passing null does not call this method again.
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
