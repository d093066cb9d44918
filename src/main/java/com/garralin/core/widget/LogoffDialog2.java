/*
 * Confirm dialog built from a fixed layout. The constructor fills or hides the title and content,
 * drops the cancel button and its divider when buttons is 1, and wires both buttons. Button labels
 * and a width given as a share of screen width can be changed after construction.
 */
package com.garralin.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garralin.core.R;

/**
 * 确认对话框：标题（可空）、内容（可空）、取消与确定两个按钮（buttons 为 1 时只有确定）。
 * 设置了监听时按钮只回调监听，由调用方关闭对话框；没有监听时点击即关闭。
 */
public class LogoffDialog2 extends Dialog {

    /**
     * Both callbacks receive the dialog, so the listener can dismiss it; nothing else closes it
     * while a listener is set.
     */
    public interface OnDialogListener {
        void setConfirm(LogoffDialog2 dialog);

        void setcancel(LogoffDialog2 dialog);
    }

    private final TextView tvCancel;
    private final TextView tvConfirm;
    /**
     * Read at click time, so the listener can be set any time before the first tap.
     */
    private OnDialogListener onDialogListener;

    public LogoffDialog2(Context context, String content, String title, int buttons) {
        super(context);
        // Android requires window features to be requested before content is added, so this must
        // precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_logoff2_core);
        // A transparent window background leaves only the layout's own background visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvTitle = (TextView) findViewById(R.id.dlg_logoff2_title);
        TextView tvContent = (TextView) findViewById(R.id.dlg_logoff2_content);
        tvCancel = (TextView) findViewById(R.id.dlg_logoff2_cancel);
        tvConfirm = (TextView) findViewById(R.id.dlg_logoff2_confirm);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }
        // Any value other than 1 keeps both buttons and the divider.
        if (buttons == 1) {
            tvCancel.setVisibility(View.GONE);
            findViewById(R.id.dlg_logoff2_split).setVisibility(View.GONE);
        }

        tvCancel.setOnClickListener(v -> {
            if (onDialogListener != null) {
                onDialogListener.setcancel(LogoffDialog2.this);
            } else {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(v -> {
            if (onDialogListener != null) {
                onDialogListener.setConfirm(LogoffDialog2.this);
            } else {
                dismiss();
            }
        });
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    /**
     * @param cancel  取消按钮文字
     * @param confirm 确定按钮文字
     */
    public void setOperateStr(String cancel, String confirm) {
        tvCancel.setText(cancel);
        tvConfirm.setText(confirm);
    }

    /**
     * @param w 宽度占屏幕比例
     */
    public void setWidth(double w) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Truncated to whole pixels; for example, widthPixels 1080 with w 0.8 gives 864.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * w);
        window.setAttributes(params);
    }
}
