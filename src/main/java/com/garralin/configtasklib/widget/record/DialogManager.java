/*
 * Holds one lazily built dialog with an icon, a voice-level bar, a label and a tips text view.
 * showRecordingDialog builds it on first use and shows it in the recording state. The other state
 * methods change only the icon, bar visibility and label, and do nothing unless the dialog is
 * showing. The bar's range is fixed at MAX_LEVEL, so callers should pass levels computed for the
 * same maximum.
 */
package com.garralin.configtasklib.widget.record;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garralin.configtasklib.R;

/**
 * The floating dialog shown while a voice note is recorded: recording (with voice level), want to
 * cancel, too short.
 */
public class DialogManager {
    /**
     * The voice bar's maximum; pass the same value as maxLevel to AudioManager.getVoiceLevel so
     * levels fill the whole bar.
     */
    private static final int MAX_LEVEL = 7;

    private final Context context;
    private Dialog dialog;
    private ImageView icon;
    private ProgressBar voiceLevel;
    private TextView label;
    private TextView tipsTxt;

    public DialogManager(Context context) {
        this.context = context;
    }

    /**
     * 每个界面（Context）一个实例。
     */
    public static DialogManager getInstance(Context context) {
        return new DialogManager(context);
    }

    public void showRecordingDialog() {
        // Built once and reused on later shows; the view fields below are set only here.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_manager, null);
            dialog.setContentView(view);
            // Not cancelable, so the back key cannot dismiss the dialog while recording; it closes
            // only through dimissDialog.
            dialog.setCancelable(false);
            icon = view.findViewById(R.id.dialog_manager_icon);
            voiceLevel = view.findViewById(R.id.dialog_manager_voice);
            label = view.findViewById(R.id.dialog_manager_label);
            tipsTxt = view.findViewById(R.id.dialog_manager_tips);
            voiceLevel.setMax(MAX_LEVEL);
        }
        dialog.show();
        // Always resets to the recording state, so a dialog reused after tooShort or wantToCancel
        // does not keep the old look.
        recording();
    }

    public void recording() {
        if (isShowing()) {
            icon.setImageResource(android.R.drawable.ic_btn_speak_now);
            voiceLevel.setVisibility(View.VISIBLE);
            label.setText("手指上滑，取消发送");
        }
    }

    public void wantToCancel() {
        if (isShowing()) {
            icon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            voiceLevel.setVisibility(View.GONE);
            label.setText("松开手指，取消发送");
        }
    }

    public void tooShort() {
        if (isShowing()) {
            icon.setImageResource(android.R.drawable.ic_dialog_alert);
            voiceLevel.setVisibility(View.GONE);
            label.setText("录音时间过短");
        }
    }

    public void dimissDialog() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * level 为 1..7。
     */
    public void updateVoiceLevel(int level) {
        if (isShowing()) {
            // Out-of-range values are clamped, for example 9 becomes 7 and -1 becomes 0.
            voiceLevel.setProgress(Math.max(0, Math.min(MAX_LEVEL, level)));
        }
    }

    /**
     * 倒计时等提示文字所在的 TextView（录音框显示前为一个未显示的 TextView）。
     */
    public TextView getTipsTxt() {
        // A view handed out before the dialog is built is not attached anywhere, and the first
        // showRecordingDialog replaces this field with the layout's view, so earlier references
        // stop being updated.
        if (tipsTxt == null) {
            tipsTxt = new TextView(context);
        }
        return tipsTxt;
    }

    private boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
