/*
 * Shows progress for a data upload. Callers set the title, description, size visibility and
 * progress maximum before the dialog is shown, then report byte counts through updateProgress.
 * updateProgress formats the sizes, moves the bar, writes the percentage, and enables the button
 * once the upload is complete. Views are looked up in onCreate, so updateProgress and updateDescr
 * need the dialog to be created first, whereas setProgressMax, isShowUpload, setUploadDesc and the
 * cancel setters check for missing views. The close icon and the button both dismiss the dialog.
 */
package com.garralin.configtasklib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garralin.configtasklib.R;
import com.garralin.core.util.LogUtils;

import java.text.DecimalFormat;

public class UploadDialog extends Dialog {
	private TextView tv_percent, tv_title, tv_descr, tv_downloaded_size, tv_total_size, tv_type;
	private ImageView iv_close;
	private ProgressBar pb;
	private Button btn;
	private LinearLayout sizeView;
	/**
	 * Empty defaults mean the texts from the layout are kept.
	 */
	private CharSequence strTitle = "";
	private String strDescr = "";
	private boolean isShowSize = true;
	private boolean isShowUpload = false;
	/**
	 * Two decimals for sizes, for example 1536 bytes becomes 1.50KB.
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");
	/**
	 * Whole-number percentage text, which can be replaced through setProgressDf.
	 */
	private DecimalFormat progressDf = new DecimalFormat("#0");
	/**
	 * The scale of the bar, applied in onCreate or immediately by setProgressMax.
	 */
	private int progressMax = 100;


	private TextView cancelTv;

	public UploadDialog(Context context) {
		super(context);
		// Must run before setContentView, and the constructor guarantees that order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dlg_data_export);
		sizeView = (LinearLayout) findViewById(R.id.dlg_data_export_size);
		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.dlg_data_export_title);
		tv_descr = (TextView) findViewById(R.id.dlg_data_export_descr_tv);

		// This runs before the isShowSize check, so hiding the size row wins over isShowUpload
		// showing it.
		if (isShowUpload) {
			sizeView.setVisibility(View.VISIBLE);
		}

		// INVISIBLE keeps the space of the size row and title bar, and the description text grows
		// to 17 to fill the dialog.
		if (!isShowSize) {
			sizeView.setVisibility(View.INVISIBLE);
			titleLayout.setVisibility(View.INVISIBLE);
			tv_descr.setTextSize(17);
		}

		tv_title = (TextView) findViewById(R.id.dlg_data_export_title_tv);
		tv_type = (TextView) findViewById(R.id.dlg_data_export_title_type_tv);
		iv_close = (ImageView) findViewById(R.id.dlg_data_export_iv_close);
		pb = (ProgressBar) findViewById(R.id.dlg_data_export_pb);
		tv_downloaded_size = (TextView) findViewById(R.id.dlg_data_export_tv_downloadedsize);
		tv_total_size = (TextView) findViewById(R.id.dlg_data_export_tv_totalsize);
		tv_percent = (TextView) findViewById(R.id.dlg_data_export_tv_percent);
		btn = (Button) findViewById(R.id.dlg_data_export_btn);

		cancelTv = (TextView) findViewById(R.id.cancel_tv);

		// Only non-empty values replace the layout's text.
		if (!TextUtils.isEmpty(strTitle)) {
			tv_title.setText(strTitle);
		}

		if (!TextUtils.isEmpty(strDescr)) {
			tv_descr.setText(strDescr);
		}
		pb.setMax(progressMax);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * 关闭窗口
				 */
				UploadDialog.this.dismiss();
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UploadDialog.this.dismiss();
			}
		});
	}

	/**
	 * 设置当前上传进度
	 * @param downloadedSize 已发送数据大小
	 * @param totalSize 待发送数据总大小
	 */
	public void updateProgress(int downloadedSize, int totalSize) {
		tv_downloaded_size.setText(formatSize(downloadedSize));
		tv_total_size.setText(formatSize(totalSize));
		// While the upload is incomplete, the button is disabled and grey.
		if (downloadedSize < totalSize) {
			btn.setClickable(false);
			btn.setBackgroundResource(R.drawable.button_gray_bg);
			// Scales to progressMax. The float factor avoids integer division, which would give 0.
			// For example, 300 of 1200 with a max of 100 gives 25.
			int progres = (int) (progressMax * 1f * downloadedSize / totalSize);
			LogUtils.i("upload-->", "上传数据大小" + formatSize(downloadedSize));
			LogUtils.i("upload-->", "上传百分" + progres);
			// The percentage is always out of 100, independent of progressMax. With a max of 1000
			// and 300 of 1200, the bar is at 250 and the text reads 25%.
			double percent = downloadedSize * 100f / totalSize;
			LogUtils.i("upload-->", progressDf.format(percent) + "%");
			tv_downloaded_size.setText(formatSize(downloadedSize));
			pb.setProgress(progres);
			tv_percent.setText(progressDf.format(percent) + "%");
		} else {
			// 完成更新
			tv_downloaded_size.setText(formatSize(downloadedSize));
			btn.setClickable(true);
			btn.setBackgroundResource(R.drawable.button_blue_bg);
			pb.setProgress(progressMax);
			tv_percent.setText("100%");
		}
	}

	/**
	 * Before onCreate the value is only stored, and onCreate applies it to the bar.
	 */
	public void setProgressMax(int progressMax) {
		this.progressMax = progressMax;
		if (pb != null) {
			pb.setMax(progressMax);
		}
	}

	public void setProgressDf(DecimalFormat progressDf) {
		this.progressDf = progressDf;
	}

	/**
	 * Zero gives "0B". Values below 1048576 are shown in KB, for example 512 gives 0.50KB. Larger
	 * values are shown in MB, for example 2097152 gives 2.00MB.
	 */
	private String formatSize(int size) {
		if (size == 0) {
			return "0B";
		} else {
			return size < (1024 * 1024) ?
					df.format(size * 1.0 / 1024) + "KB" : df.format((size * 1.0 / 1024) / 1024) + "MB";
		}
	}


	/**
	 * Only stores the title and does not call super. onCreate reads it once, so calling this after
	 * creation does not change the title view.
	 */
	@Override
	public void setTitle(CharSequence title) {
		this.strTitle = title;
	}

	/**
	 * Only stored, and read in onCreate. updateDescr also updates a view that already exists.
	 */
	public void setDescr(String descr) {
		this.strDescr = descr;
	}

	/**
	 * tv_descr is used without a null check, so this must be called after onCreate.
	 */
	public void updateDescr(String descr) {
		this.strDescr = descr;
		tv_descr.setText(descr);
	}

	/**
	 * Read only in onCreate, so the flag must be set before the dialog is first shown.
	 */
	public void isShowSize(boolean isShowSize) {
		this.isShowSize = isShowSize;
	}


	/**
	 * The flag takes effect in onCreate. If the views already exist, the description switches to
	 * the uploading text immediately.
	 */
	public void isShowUpload(boolean showUpload) {
		isShowUpload = showUpload;
		if (showUpload) {
			if (tv_descr != null) {
				tv_descr.setText("数据上传中...");
			}
		}
	}

	/**
	 * 转递进度文本信息，如"总共上传70%数据"
	 * @param desc
	 */
	public void setUploadDesc(String desc) {
		if (tv_descr != null) {
			tv_descr.setText(desc);
		}
	}

	/**
	 * Before onCreate cancelTv is null and the call has no effect. Otherwise it shows the cancel
	 * text and attaches the listener.
	 */
	public void setCancelListener(View.OnClickListener listener){
		if (cancelTv != null) {
			cancelTv.setVisibility(View.VISIBLE);
			cancelTv.setOnClickListener(listener);
		}
	}

	/**
	 * GONE also removes the space the cancel text took up.
	 */
	public void setCancelTvVisible(boolean visible){
		if (cancelTv != null) {
			if(visible){
				cancelTv.setVisibility(View.VISIBLE);
			}else {
				cancelTv.setVisibility(View.GONE);
			}
		}
	}
}
