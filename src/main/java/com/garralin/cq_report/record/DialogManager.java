package com.garralin.cq_report.record;

import android.content.Context;
import android.widget.TextView;

/**
 * The recording dialog of AudioRecordButton: the configtasklib one.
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
