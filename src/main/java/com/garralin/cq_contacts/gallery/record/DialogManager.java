package com.garralin.cq_contacts.gallery.record;

import android.content.Context;
import android.widget.TextView;

/**
 * 录音时的浮动提示框：交给 configtasklib 的同名类。
 */
public class DialogManager {
    private final com.garralin.configtasklib.widget.record.DialogManager dialog;

    public DialogManager(Context context) {
        dialog = com.garralin.configtasklib.widget.record.DialogManager.getInstance(context);
    }

    public void showRecordingDialog() {
        dialog.showRecordingDialog();
    }

    public void recording() {
        dialog.recording();
    }

    public void wantToCancel() {
        dialog.wantToCancel();
    }

    public void tooShort() {
        dialog.tooShort();
    }

    public void dimissDialog() {
        dialog.dimissDialog();
    }

    public void updateVoiceLevel(int level) {
        dialog.updateVoiceLevel(level);
    }

    public TextView getTipsTxt() {
        return dialog.getTipsTxt();
    }
}
