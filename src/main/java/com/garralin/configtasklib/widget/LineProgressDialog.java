/*
 * A dialog with a horizontal progress bar that shows the bytes downloaded as megabytes and a
 * percent.
 */
package com.garralin.configtasklib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garralin.configtasklib.R;

import java.util.Locale;

/**
 * Dialog with a horizontal bar for a database download: downloaded size and percent.
 */
public class LineProgressDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView tvPercent;
    private final TextView tvSize;

    public LineProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.line_progress_dialog_layout);
        progressBar = findViewById(R.id.line_progress_pb);
        tvPercent = findViewById(R.id.line_progress_percent);
        tvSize = findViewById(R.id.line_progress_size);
        // The bar runs from 0 to 100, the same range as the percent.
        progressBar.setMax(100);
        // It starts at 0% and 0.00 MB before the first update.
        uploadProgress(0, 0);
    }

    /**
     * @param downSize 已下载字节数
     * @param progress 百分比 0..100
     */
    public void uploadProgress(double downSize, int progress) {
        // Values outside the range are clamped. For example, 120 shows 100% and -5 shows 0%.
        int p = Math.max(0, Math.min(100, progress));
        progressBar.setProgress(p);
        tvPercent.setText(p + "%");
        // Bytes become MB by dividing by 1024 twice. For example, 5242880 shows "已下载 5.00 MB",
        // using the device locale's decimal sign.
        tvSize.setText(String.format(Locale.getDefault(), "已下载 %.2f MB", downSize / 1024d / 1024d));
    }
}
